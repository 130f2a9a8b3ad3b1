/*
 * Row in a courier list: type picks a courier entry (the default) or one of two title rows.
 */
package com.evlato.pack.ui.adapter.bean

import com.evlato.pack.db.data.Courier

data class CourierItem(
    val type: Int = TYPE_ITEM,
    val courier: Courier? = null,
    val title: String = "",
) {
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_MOST_TITLE = 2
        const val TYPE_INDEX_TITLE = 3
    }
}
