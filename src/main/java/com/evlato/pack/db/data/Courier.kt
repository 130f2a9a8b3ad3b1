package com.evlato.pack.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "couriers")
data class Courier(
    /**
     * 快递公司拼音名称编码
     */
    val name: String,
    /**
     * 快递公司代码编码
     */
    val code: String,
    /**
     * 快递公司电话
     */
    val phone: String,
    /**
     * 快递官网
     */
    val homepage: String,
    /**
     * 快递公司分类
     */
    val type: String,
    /**
     * 图片编码reference
     */
    val picture: String,
    /**
     * 快递公司中文 名
     */
    val name_cn: String? = ""
) {
    /**
     * The id is kept out of the constructor. While it is 0 on insert, Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "code_id")
    var id: Long = 0
}
