/*
 * Groups an integer type, a source string and a list of Trackinfo checkpoints.
 */
package com.evlato.pack.api.bean

data class TranslateData(
    val type: Int,
    val source: String,
    val trackinfo: List<Trackinfo>
)
