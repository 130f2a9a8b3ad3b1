/*
 * Wraps a reply holding an integer code, a message and an optional list of tracking Data entries.
 */
package com.evlato.pack.api.bean

data class TrackPackageList(
    val code: Int,
    val data: List<Data>?,
    val message: String
)
