/*
 * Partial Shipment projection filled by queryShipmentTrackInfo, holding the stored track list and
 * its identification settings.
 */
package com.evlato.pack.db.data

import com.evlato.pack.api.bean.Trackinfo

data class FirstTrackInfo(
    val lastUpdateTime: Long,
    val trackinfo: MutableList<Trackinfo>?,
    val autoIdentify: Int, val number: String,
    val rule: String, val result: String, val mailAuto: Int
)
