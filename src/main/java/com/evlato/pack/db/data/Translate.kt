/*
 * Carries one shipment's event list with its source language and a target language that defaults
 * to the device locale.
 */
package com.evlato.pack.db.data

import com.evlato.pack.api.bean.Trackinfo
import java.util.Locale

data class Translate(
    val trackNumber: String,
    val courier: String,
    val fromLan: String,
    val lastUpdateTime: Long,
    val trackinfo: List<Trackinfo>,
    val toLan: String = Locale.getDefault().language
)
