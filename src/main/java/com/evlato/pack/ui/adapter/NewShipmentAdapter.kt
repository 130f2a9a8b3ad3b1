/*
 * Backs a shipment list with BaseMultiItemQuickAdapter. The init block maps three item types to
 * layouts, onItemViewHolderCreated attaches a data binding to each new row view, and convert fills
 * that binding according to the item type. Shipment rows show the remarks, or the track number
 * when remarks are blank, with the search text bolded, and send clicks and long clicks to
 * callbacks set through bindItemClick and bindItemLongClick. A single native ad object per adapter
 * fills ad rows, and needReloadAd decides whether the next ad bind fetches a new ad.
 */
package com.evlato.pack.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.databinding.ItemShipmentAdBinding
import com.evlato.pack.databinding.ItemShipmentBinding
import com.evlato.pack.databinding.ItemShipmentTitleBinding
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.adapter.bean.ShipmentItem
import com.evlato.pack.utils.QueryBoldingUtil

/**
 * The adapter starts with no data.
 */
class NewShipmentAdapter : BaseMultiItemQuickAdapter<ShipmentItem, BaseViewHolder>(null) {

    private var shipmentItemClick: (Shipment?) -> Unit = { }
    private var shipmentItemLongClick: (View, Shipment?) -> Unit = { _, _ -> }
    private val nativeAd = AdWrapper.NativeAd.HomeListNativeAd()

    init {
        // These ids are the values of ShipmentItem.itemType.
        addItemType(ShipmentItem.ITEM, R.layout.item_shipment)
        addItemType(ShipmentItem.TITLE, R.layout.item_shipment_title)
        addItemType(ShipmentItem.AD, R.layout.item_shipment_ad)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        when(viewType) {
            // Binding the view here lets holder.getBinding in convert find the binding later. A
            // view type not listed here gets no binding, so convert leaves its row unfilled.
            ShipmentItem.ITEM -> DataBindingUtil.bind<ItemShipmentBinding>(viewHolder.itemView)
            ShipmentItem.TITLE -> DataBindingUtil.bind<ItemShipmentTitleBinding>(viewHolder.itemView)
            ShipmentItem.AD -> DataBindingUtil.bind<ItemShipmentAdBinding>(viewHolder.itemView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ShipmentItem) {
        when (item.itemType) {
            ShipmentItem.ITEM -> {
                holder.getBinding<ItemShipmentBinding>()?.let {
                    it.shipment = item.shipment
                    it.listener = createListener(item.shipment)
                    item.shipment?.let { shipment ->
                        it.trackNumberTv.text = if (shipment.remarks.isNullOrBlank())
                            QueryBoldingUtil.getNameWithQueryBolded(search, shipment.trackNumber)
                        else {
                            QueryBoldingUtil.getNameWithQueryBolded(search, shipment.remarks)
                        }
                    }
                    // A new listener replaces the old one on each bind of a recycled view, and
                    // returning true consumes the long press so the click listener does not also
                    // fire.
                    it.root.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(view: View?): Boolean {
                            shipmentItemLongClick(view!!, item.shipment)
                            return true
                        }

                    })
                    it.executePendingBindings()
                }
            }
            ShipmentItem.TITLE -> {
                holder.getBinding<ItemShipmentTitleBinding>()?.let {
                    it.title = item.title
                    it.executePendingBindings()
                }
            }
            ShipmentItem.AD -> {
                holder.getBinding<ItemShipmentAdBinding>()?.let {
                    // keep the already loaded ad unless a reload was requested
                    nativeAd.loadAd(context, it.adRootView, !needReloadAd)
                    // Cleared after the load, so later binds of the ad row, such as scrolling back
                    // to it, keep the ad that is already shown.
                    needReloadAd = false
                    it.executePendingBindings()
                }
            }
        }
    }

    private var search: String = ""
    /**
     * Starts true so that the first ad bind loads an ad.
     */
    private var needReloadAd = true

    fun reloadAd() {
        // Nothing is redrawn here, so the reload happens only when an ad row is next bound.
        needReloadAd = true
    }

    fun setSearchText(search: String) {
        // Like reloadAd, this does not refresh rows, and the new query shows only on rows bound
        // afterwards.
        this.search = search
    }

    fun bindItemClick(listener: (Shipment?) -> Unit) {
        this.shipmentItemClick = listener
    }

    fun bindItemLongClick(listener: (View, Shipment?) -> Unit) {
        this.shipmentItemLongClick = listener
    }

    private fun createListener(shipment: Shipment?): View.OnClickListener {
        // shipmentItemClick is read at click time, so a later bindItemClick also reaches rows that
        // are already bound.
        return View.OnClickListener {
            shipmentItemClick(shipment)
        }
    }
}
