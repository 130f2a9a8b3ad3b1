/*
 * Wraps a courier-detection reply: an integer code, optional DetectData and a message.
 */
package com.evlato.pack.api.bean

data class DetectResult(
    val code: Int,
    val data: DetectData?,
    val message: String
)
