/*
 * Row in a MultiItemEntity list; itemType has no default and is meant to be one of the TYPE_
 * constants. Other fields default to placeholders, a Shipment and a Courier built from empty
 * strings and new empty lists, so only courier can be null, and only when passed in as null.
 */
package com.evlato.pack.ui.adapter.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evlato.pack.db.data.Courier
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.SuggestionShipment

data class TrackInfoItem(
    override val itemType: Int,
    val title: String = "",
    val shipment: Shipment = Shipment("", ""),
    val courier: Courier? = Courier("", "", "", "", "", ""),
    val suggestions: List<SuggestionShipment> = mutableListOf(),
    val qaList: MutableList<QaItem> = arrayListOf(),
) : MultiItemEntity {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_COURIER = 2
        const val TYPE_TRACK = 3
        const val TYPE_EMPTY = 4
        const val TYPE_QUERY = 5
        const val TYPE_SUGGESTION = 6
        const val TYPE_QA = 7
        const val TYPE_TRANSLATE_TITLE = 8
        const val TYPE_EMPTY_TEXT = 9
    }
}
