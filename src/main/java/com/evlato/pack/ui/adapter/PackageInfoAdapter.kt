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

/**
 * Builds the package detail screen from TrackInfoItem rows, where each row's itemType picks its
 * layout. It starts with no data, so nothing shows until a list is set.
 */
class PackageInfoAdapter : BaseMultiItemQuickAdapter<TrackInfoItem, BaseViewHolder>(null) {
    /**
     * Callbacks default to no-ops, so clicks before a setter runs do nothing. The click listeners
     * read these fields when tapped, so a callback set after rows are bound still takes effect.
     */
    private var onSaveChangeClick: (SuggestionShipment) -> Unit = {}
    private var onNoneClick: () -> Unit = {}
    private var onTranslateClick: () -> Unit = {}

    /**
     * Each type number here must match a branch in onItemViewHolderCreated and in convert, or the
     * row inflates but never gets its data.
     */
    init {
        addItemType(1, R.layout.item_track_info_title)
        addItemType(8, R.layout.item_track_info_translate_title)
        addItemType(2, R.layout.item_track_info_courier)
        addItemType(3, R.layout.item_track_info_list)
        addItemType(4, R.layout.item_track_info_empty)
        addItemType(9, R.layout.item_track_info_empty_text)
        addItemType(5, R.layout.item_track_info_query)
        addItemType(6, R.layout.item_track_info_suggestion)
        addItemType(7, R.layout.item_track_info_qa)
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
     * Binds the inflated view once per holder so convert can fetch it with getBinding. A type left
     * out here makes getBinding return null, and convert then skips that row.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)

        when (viewType) {
            1 -> DataBindingUtil.bind<ItemTrackInfoTitleBinding>(viewHolder.itemView)
            2 -> DataBindingUtil.bind<ItemTrackInfoCourierBinding>(viewHolder.itemView)
            3 -> DataBindingUtil.bind<ItemTrackInfoListBinding>(viewHolder.itemView)
            4 -> DataBindingUtil.bind<ItemTrackInfoEmptyBinding>(viewHolder.itemView)
            5 -> DataBindingUtil.bind<ItemTrackInfoQueryBinding>(viewHolder.itemView)
            6 -> DataBindingUtil.bind<ItemTrackInfoSuggestionBinding>(viewHolder.itemView)
            7 -> DataBindingUtil.bind<ItemTrackInfoQaBinding>(viewHolder.itemView)
            8 -> DataBindingUtil.bind<ItemTrackInfoTranslateTitleBinding>(viewHolder.itemView)
            9 -> DataBindingUtil.bind<ItemTrackInfoEmptyTextBinding>(viewHolder.itemView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: TrackInfoItem) {
        // Every branch calls executePendingBindings so a recycled row shows its new values at once
        // rather than on the next frame.
        when (item.itemType) {
            1 -> {
                holder.getBinding<ItemTrackInfoTitleBinding>()?.let {
                    it.title = item.title
                    it.executePendingBindings()
                }
            }
            8 -> {
                holder.getBinding<ItemTrackInfoTranslateTitleBinding>()?.let {
                    it.title = item.title
                    it.translateIv.setOnClickListener {
                        onTranslateClick()
                    }
                    it.executePendingBindings()
                }
            }
            2 -> {
                holder.getBinding<ItemTrackInfoCourierBinding>()?.let {
                    it.shipment = item.shipment
                    it.courier = item.courier
                    it.executePendingBindings()
                }
            }
            // Empty, empty-text and query rows take no item data, so binding them only flushes
            // pending state.
            4 -> {
                holder.getBinding<ItemTrackInfoEmptyBinding>()?.let {
                    it.executePendingBindings()
                }
            }
            9 -> {
                holder.getBinding<ItemTrackInfoEmptyTextBinding>()?.let {
                    it.executePendingBindings()
                }
            }
            3 -> {
                holder.getBinding<ItemTrackInfoListBinding>()?.let {
                    // A fresh nested adapter and layout manager are made on every bind, so the
                    // inner list keeps no state when this row is rebound.
                    val infoAdapter = TrackInfoAdapter(item.shipment.courier)
                    it.trackInfoRv.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = infoAdapter
                    }
                    infoAdapter.setNewData(item.shipment.trackinfo)
                    it.executePendingBindings()
                }
            }
            5 -> {
                holder.getBinding<ItemTrackInfoQueryBinding>()?.run {
                    executePendingBindings()
                }
            }
            6 -> {
                holder.getBinding<ItemTrackInfoSuggestionBinding>()?.let {
                    val suggestionAdapter = SuggestionAdapter()
                    suggestionAdapter.setList(item.suggestions)
                    suggestionAdapter.setOnSuggestionClick {
                        // Here it is the tapped SuggestionShipment, passed on unchanged.
                        onSaveChangeClick(it)
                    }
                    it.noneLayout.setOnClickListener {
                        onNoneClick()
                    }
                    it.suggestRv.run {
                        layoutManager = LinearLayoutManager(context)
                        adapter = suggestionAdapter
                    }

                    it.executePendingBindings()
                }
            }
            7 -> {
                holder.getBinding<ItemTrackInfoQaBinding>()?.let {
                    val qaAdapter = QaAdapter()
                    it.qaRv.run {
                        layoutManager = LinearLayoutManager(context)
                        adapter = qaAdapter
                    }
                    qaAdapter.setList(item.qaList)
                    it.executePendingBindings()
                }
            }
        }
    }
}
