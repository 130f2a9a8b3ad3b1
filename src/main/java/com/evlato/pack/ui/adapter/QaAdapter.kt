/*
 * Shows question-and-answer rows as expansion panels, each with a header and a content area that
 * can open. Each bind sets the texts and then posts the panel work to the view's queue, so it runs
 * after the views are attached: the item's open or closed state is applied without animation. The
 * header is either linked to the panel, toggling it with animation, or turned into a plain button
 * that calls onOtherClick when the content is blank.
 */
package com.evlato.pack.ui.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evlato.pack.R
import com.evlato.pack.databinding.ItemExpansionPanelBinding
import com.evlato.pack.ui.adapter.bean.QaItem

class QaAdapter : BaseQuickAdapter<QaItem, BaseDataBindingHolder<ItemExpansionPanelBinding>>(
    R.layout.item_expansion_panel
) {

    private var onOtherClick: () -> Unit = {}

    fun setOnOtherClick(onOtherClick: () -> Unit) {
        this.onOtherClick = onOtherClick
    }

    override fun convert(holder: BaseDataBindingHolder<ItemExpansionPanelBinding>, item: QaItem) {
        holder.dataBinding?.let {
            it.expansionTitle = item.title
            it.expansionContent = item.content
            // True only on the last row: with three items, position 2 equals 3 - 1.
            it.showLine = holder.adapterPosition == data.size - 1

            // Lets links inside the answer text respond to taps.
            it.contentTv.movementMethod = LinkMovementMethod.getInstance()
            if (item.expanded) {
                it.expansionLayout.post {
                    it.expansionLayout.expand(false)
                }
            } else {
                // A reused row may still be open from its previous item.
                it.expansionLayout.post {
                    it.expansionLayout.collapse(false)
                }
            }

            // Without content the header no longer expands and forwards clicks instead
            if (item.content.isBlank()) {
                it.expansionHeader.post {
                    it.expansionHeader.setExpansionLayout(null)
                    it.expansionHeader.setExpansionHeaderIndicator(null)
                    // Resets the arrow turn, since the indicator is detached and will no longer be
                    // rotated by the header.
                    it.headerIndicator.rotation = 0f
                    it.expansionHeader.setOnClickListener {
                        onOtherClick()
                    }
                    it.expansionLayout.visibility = View.GONE
                }
            } else {
                // A reused row may come from a blank item: the panel is shown and linked again.
                it.expansionHeader.post {
                    it.expansionLayout.visibility = View.VISIBLE
                    it.expansionHeader.setExpansionHeaderIndicator(it.headerIndicator)
                    it.expansionHeader.setExpansionLayout(it.expansionLayout)
                    it.expansionHeader.setOnClickListener { _ ->
                        it.expansionLayout.toggle(true)
                    }
                }
            }
            it.executePendingBindings()
        }
    }
}
