package com.evlato.pack.api.bean

/**
 * 物流查询返回的数据
 */
data class TrackPackage(
    val code: Int,
    val data: Data?,
    val message: String
)
