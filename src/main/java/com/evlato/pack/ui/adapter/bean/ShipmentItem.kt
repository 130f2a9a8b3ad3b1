/*
 * Row in a MultiItemEntity list: itemType, ITEM by default, picks the layout, and title and
 * shipment are optional.
 */
package com.evlato.pack.ui.adapter.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evlato.pack.db.data.Shipment

data class ShipmentItem(
    override val itemType: Int = ITEM,
    val title: String? = "",
    val shipment: Shipment? = null,
) : MultiItemEntity {
    companion object {
        const val ITEM = 0
        const val TITLE = 1
        const val AD = 2
    }
}
