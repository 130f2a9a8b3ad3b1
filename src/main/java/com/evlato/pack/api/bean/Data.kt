/*
 * Holds one tracked parcel's carrier, latest event, update time, status and an optional trackinfo
 * list.
 */
package com.evlato.pack.api.bean

data class Data(
    val carrier_code: String,
    val carrier_name: String,
    val comment: String,
    val last_event: String,
    val last_update_time: String,
    val status: Int,
    val trackinfo: List<Trackinfo>?,
    val tracking_number: String
)
