/*
 * Lists suggested shipments and reports which one the user taps. Each bind gives the row its
 * SuggestionShipment and a click listener built for that item, and the listener passes the item to
 * the callback set through setOnSuggestionClick.
 */
package com.evlato.pack.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evlato.pack.R
import com.evlato.pack.databinding.ItemSuggestionBinding
import com.evlato.pack.db.data.SuggestionShipment

class SuggestionAdapter :
    BaseQuickAdapter<SuggestionShipment, BaseDataBindingHolder<ItemSuggestionBinding>>(
        R.layout.item_suggestion
    ) {

    private var onSuggestionClick: (SuggestionShipment) -> Unit = {}

    fun setOnSuggestionClick(onSuggestionClick: (SuggestionShipment) -> Unit) {
        this.onSuggestionClick = onSuggestionClick
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemSuggestionBinding>,
        item: SuggestionShipment
    ) {
        holder.dataBinding?.let {
            it.suggestion = item
            it.listener = createListener(item)
            it.executePendingBindings()
        }
    }

    /**
     * The listener captures this item but reads the callback field only when clicked, so the no-op
     * default applies until a callback is set.
     */
    private fun createListener(suggestionShipment: SuggestionShipment): View.OnClickListener {
        return View.OnClickListener {
            onSuggestionClick(suggestionShipment)
        }
    }
}
