/*
 * Shows a list of CourierItem entries in a RecyclerView, with one of three row layouts chosen for
 * each position by the item's type. setNewData replaces the whole list and redraws every row.
 * setSearchText only stores the query, and courier rows read it when they are next bound to bold
 * the matching part of the name. bindItemClick stores a callback, and each bind wraps that row's
 * courier, which may be null, in a click listener handed to the holder.
 */
package com.evlato.pack.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlato.pack.databinding.ItemCourierBinding
import com.evlato.pack.databinding.ItemCourierIndexTitleBinding
import com.evlato.pack.databinding.ItemCourierTitleBinding
import com.evlato.pack.db.data.Courier
import com.evlato.pack.ui.adapter.bean.CourierItem
import com.evlato.pack.utils.QueryBoldingUtil

class CourierAdapter : RecyclerView.Adapter<CourierAdapter.BaseViewHolder>() {

    /**
     * Only setNewData replaces this list, as a whole, and the adapter never changes it in place.
     * It stays empty, so no rows show, until the first setNewData call.
     */
    private var list: List<CourierItem> = listOf()
    /**
     * Starts as a no-op, so clicks before bindItemClick do nothing.
     */
    private var itemClick: (Courier?) -> Unit = {}
    private var search: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // CourierItem.type picks the layout: an index title, a courier title, or, for any
            // other value, a courier row.
            CourierItem.TYPE_INDEX_TITLE -> IndexTitleViewHolder(
                ItemCourierIndexTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            CourierItem.TYPE_MOST_TITLE -> CourierTitleViewHolder(
                ItemCourierTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> ItemViewHolder(
                ItemCourierBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * RecyclerView passes this value to onCreateViewHolder and reuses holders only among rows of
     * the same type.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val courierItem = list[position]
        // A new listener is made on every bind so that it captures this position's courier, which
        // is null for title rows.
        holder.bind(courierItem, createListener(courierItem.courier))
    }

    private fun createListener(courier: Courier?): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                // itemClick is read when the click happens, not when the listener is made, so a
                // later bindItemClick also reaches listeners on rows that are already bound.
                itemClick(courier)
            }
        }
    }

    fun setNewData(data: List<CourierItem>) {
        list = data
        // Every visible row is rebound, which also applies the latest search text, but changes are
        // not animated.
        notifyDataSetChanged()
    }

    fun setSearchText(search: String) {
        // Nothing is redrawn here, so the new query shows only on rows that are bound after this
        // call.
        this.search = search
    }

    fun bindItemClick(listener: (Courier?) -> Unit) {
        this.itemClick = listener
    }
    /**
     * The default bind does nothing, and title holders override it but ignore the listener.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(courierItem: CourierItem, listener: View.OnClickListener) {}
    }


    /**
     * item view holder
     */
    inner class ItemViewHolder(val binding: ItemCourierBinding) : BaseViewHolder(binding.root) {
        /**
         * Declared inner so that it can read the adapter's current search text.
         */
        override fun bind(courierItem: CourierItem, listener: View.OnClickListener) {
            binding.courier = courierItem.courier
            binding.listener = listener
            binding.executePendingBindings()

            // This runs after executePendingBindings so the bolded name replaces any text the
            // layout binding set on courierNameTv. Rows of any type other than the two titles must
            // carry a non-null courier.
            binding.courierNameTv.text = QueryBoldingUtil.getNameWithQueryBolded(
                search, courierItem.courier!!.name
            )
        }
    }

    /**
     * index title view holder
     */
    class IndexTitleViewHolder(val binding: ItemCourierIndexTitleBinding) : BaseViewHolder(binding.root) {
        override fun bind(courierItem: CourierItem, listener: View.OnClickListener) {
            binding.title = courierItem.title
            binding.executePendingBindings()
        }
    }

    /**
     * courier title view holder
     */
    class CourierTitleViewHolder(val binding: ItemCourierTitleBinding) : BaseViewHolder(binding.root) {
        override fun bind(courierItem: CourierItem, listener: View.OnClickListener) {
            binding.title = courierItem.title
            binding.executePendingBindings()
        }
    }

}
