/*
 * Renders a package's tracking detail as one list of mixed rows, where each TrackInfoItem picks
 * its layout through its itemType. A data binding is attached to each row view once, when its
 * holder is created, and convert later fetches it back from the holder to fill it for the item now
 * at that position. Track, suggestion and QA rows each host a nested list with its own adapter,
 * and that adapter is built anew on every bind. The click callbacks live in fields that start as
 * no-ops, and the bound listeners read those fields only when clicked, so the setters may be
 * called before or after the data arrives.
 */
package com.evlato.pack.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlato.pack.R
import com.evlato.pack.databinding.ItemTrackInfoCourierBinding
import com.evlato.pack.databinding.ItemTrackInfoEmptyBinding
import com.evlato.pack.databinding.ItemTrackInfoEmptyTextBinding
import com.evlato.pack.databinding.ItemTrackInfoListBinding
import com.evlato.pack.databinding.ItemTrackInfoQaBinding
import com.evlato.pack.databinding.ItemTrackInfoQueryBinding
import com.evlato.pack.databinding.ItemTrackInfoSuggestionBinding
import com.evlato.pack.databinding.ItemTrackInfoTitleBinding
import com.evlato.pack.databinding.ItemTrackInfoTranslateTitleBinding
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.ui.adapter.bean.TrackInfoItem

class PackageInfoAdapter : BaseMultiItemQuickAdapter<TrackInfoItem, BaseViewHolder>(null) {
    /**
     * These three callbacks default to empty lambdas, so a tap before any setter is called does
     * nothing instead of failing.
     */
    private var onSaveChangeClick: (SuggestionShipment) -> Unit = {}
    private var onNoneClick: () -> Unit = {}
    private var onTranslateClick: () -> Unit = {}

    /**
     * Each type here must match a branch in onItemViewHolderCreated and in convert, or the row
     * inflates but never gets its data.
     */
    init {
        addItemType(TrackInfoItem.TYPE_TITLE, R.layout.item_track_info_title)
        addItemType(TrackInfoItem.TYPE_TRANSLATE_TITLE, R.layout.item_track_info_translate_title)
        addItemType(TrackInfoItem.TYPE_COURIER, R.layout.item_track_info_courier)
        addItemType(TrackInfoItem.TYPE_TRACK, R.layout.item_track_info_list)
        addItemType(TrackInfoItem.TYPE_EMPTY, R.layout.item_track_info_empty)
        addItemType(TrackInfoItem.TYPE_EMPTY_TEXT, R.layout.item_track_info_empty_text)
        addItemType(TrackInfoItem.TYPE_QUERY, R.layout.item_track_info_query)
        addItemType(TrackInfoItem.TYPE_SUGGESTION, R.layout.item_track_info_suggestion)
        addItemType(TrackInfoItem.TYPE_QA, R.layout.item_track_info_qa)
    }

    fun setOnSaveChangeClick(onSaveChangeClick: (SuggestionShipment) -> Unit) {
        this.onSaveChangeClick = onSaveChangeClick
    }

    fun setOnNoneClick(onNoneClick: () -> Unit) {
        this.onNoneClick = onNoneClick
    }

    fun setOnTranslateClick(onTranslateClick: () -> Unit) {
        this.onTranslateClick = onTranslateClick
    }

    /**
     * Attaches the generated binding class to the freshly inflated row view once per holder, so
     * later binds reuse it instead of looking up views again; convert fetches it back with
     * holder.getBinding, and its ?.let skips the row when no binding was attached.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)

        when (viewType) {
            TrackInfoItem.TYPE_TITLE -> DataBindingUtil.bind<ItemTrackInfoTitleBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_COURIER -> DataBindingUtil.bind<ItemTrackInfoCourierBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_TRACK -> DataBindingUtil.bind<ItemTrackInfoListBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_EMPTY -> DataBindingUtil.bind<ItemTrackInfoEmptyBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_QUERY -> DataBindingUtil.bind<ItemTrackInfoQueryBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_SUGGESTION -> DataBindingUtil.bind<ItemTrackInfoSuggestionBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_QA -> DataBindingUtil.bind<ItemTrackInfoQaBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_TRANSLATE_TITLE -> DataBindingUtil.bind<ItemTrackInfoTranslateTitleBinding>(viewHolder.itemView)
            TrackInfoItem.TYPE_EMPTY_TEXT -> DataBindingUtil.bind<ItemTrackInfoEmptyTextBinding>(viewHolder.itemView)
        }
    }

    /**
     * Fills the row for the item's type: each branch sets that layout's variables, then
     * executePendingBindings applies them at once, so the row is measured with its new content
     * rather than on the next frame.
     */
    override fun convert(holder: BaseViewHolder, item: TrackInfoItem) {
        when (item.itemType) {
            TrackInfoItem.TYPE_TITLE -> {
                holder.getBinding<ItemTrackInfoTitleBinding>()?.let {
                    it.title = item.title
                    it.executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_TRANSLATE_TITLE -> {
                holder.getBinding<ItemTrackInfoTranslateTitleBinding>()?.let {
                    it.title = item.title
                    // The listener calls the field when clicked, not when bound, so a callback set
                    // after this bind is still used.
                    it.translateIv.setOnClickListener {
                        onTranslateClick()
                    }
                    it.executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_COURIER -> {
                holder.getBinding<ItemTrackInfoCourierBinding>()?.let {
                    it.shipment = item.shipment
                    it.courier = item.courier
                    it.executePendingBindings()
                }
            }
            // Empty, empty-text and query rows set no variables; their layouts show fixed content.
            TrackInfoItem.TYPE_EMPTY -> {
                holder.getBinding<ItemTrackInfoEmptyBinding>()?.let {
                    it.executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_EMPTY_TEXT -> {
                holder.getBinding<ItemTrackInfoEmptyTextBinding>()?.let {
                    it.executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_TRACK -> {
                holder.getBinding<ItemTrackInfoListBinding>()?.let {
                    // A fresh TrackInfoAdapter is made on every bind and given this shipment's
                    // courier, so a recycled row never keeps events or a courier from its previous
                    // item.
                    val infoAdapter = TrackInfoAdapter(item.shipment.courier)
                    it.trackInfoRv.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = infoAdapter
                    }
                    // The events are handed over after the adapter is attached to the nested list.
                    infoAdapter.setNewData(item.shipment.trackinfo)
                    it.executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_QUERY -> {
                holder.getBinding<ItemTrackInfoQueryBinding>()?.run {
                    executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_SUGGESTION -> {
                holder.getBinding<ItemTrackInfoSuggestionBinding>()?.let {
                    // A tap on a suggestion travels through SuggestionAdapter to onSaveChangeClick
                    // with the chosen SuggestionShipment, while a tap on noneLayout goes to
                    // onNoneClick with no argument.
                    val suggestionAdapter = SuggestionAdapter()
                    suggestionAdapter.setList(item.suggestions)
                    suggestionAdapter.setOnSuggestionClick {
                        onSaveChangeClick(it)
                    }
                    it.noneLayout.setOnClickListener {
                        onNoneClick()
                    }
                    // The nested list gets its own vertical layout manager, since a RecyclerView
                    // shows nothing without one.
                    it.suggestRv.run {
                        layoutManager = LinearLayoutManager(context)
                        adapter = suggestionAdapter
                    }

                    it.executePendingBindings()
                }
            }
            TrackInfoItem.TYPE_QA -> {
                holder.getBinding<ItemTrackInfoQaBinding>()?.let {
                    // Each bind builds a new QaAdapter, so panel state from a recycled row does
                    // not carry over.
                    val qaAdapter = QaAdapter()
                    it.qaRv.run {
                        layoutManager = LinearLayoutManager(context)
                        adapter = qaAdapter
                    }
                    // The list is set after the adapter is attached; QaAdapter compares each row
                    // with its data size to pick the last one.
                    qaAdapter.setList(item.qaList)
                    it.executePendingBindings()
                }
            }
        }
    }
}
