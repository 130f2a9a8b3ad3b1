/*
 * Pairs an integer code and a message with TranslateData, which may be null.
 */
package com.evlato.pack.api.bean

data class TranslateResult(
    val code:Int,
    val data:TranslateData?,
    val message:String
)
