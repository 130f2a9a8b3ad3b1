package com.evlato.pack.api.bean

import com.evlato.pack.db.data.Courier

/**
 * 快递公司用到的bean
 */
data class CourierResult(
    val code: Int,
    val data: MutableList<Courier>?,
    val message: String
)
