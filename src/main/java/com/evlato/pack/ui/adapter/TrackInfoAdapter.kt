/*
 * Shows tracking checkpoints as a vertical step timeline, one row per Trackinfo. setNewData swaps
 * in a whole new list and redraws every row. Each bind sets the binding's data, builds the title
 * from details plus status description, and picks the line segments and icon from the row's
 * position and from the previous row's status. Binding also reports, at most once per adapter
 * instance and tagged with courierCode, the first title seen that contains Chinese characters.
 */
package com.evlato.pack.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.databinding.ItemTrackInfoBinding
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.QueryBoldingUtil
import com.evlato.pack.utils.getTrackStatusIconRes

class TrackInfoAdapter(private val courierCode: String) : RecyclerView.Adapter<TrackInfoAdapter.ViewHolder>() {

    private var list: List<Trackinfo> = listOf()

    /**
     * Stays true until the first matching title is reported; setNewData does not reset it, so
     * later lists never trigger a second report.
     */
    private var firstFindCN = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTrackInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, list[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: List<Trackinfo>?) {
        // Null or empty input is ignored and the old rows stay shown, so this method cannot clear
        // the list.
        if (list.isNullOrEmpty()) return
        this.list = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemTrackInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, trackInfo: Trackinfo) {
            binding.trackinfo = trackInfo
            // Applies the layout's bindings right away, so anything bound from trackinfo lands
            // before the title is set by hand below.
            binding.executePendingBindings()
            binding.tvTitle.text = QueryBoldingUtil.getNameWithQueryMedium(
                trackInfo.details,
                "${trackInfo.details} - ${trackInfo.status_description}"
            )
            // Both flags are set per row: the first row gets false first, the last row gets false
            // second. For three rows that gives (false, true), (true, true), (true, false); a
            // single row gets (false, false).
            if (position == 0) {
                binding.stepLineView.setLineShouldDraw(false, true)
            } else {
                binding.stepLineView.setLineShouldDraw(true, true)
            }
            if (list.isNotEmpty() && position == list.size - 1) {
                binding.stepLineView.setLineShouldDraw(list.size > 1, false)
            }
            // Compared with the row above, so rows bound out of order get the same icons. A run of
            // one status gets one full icon, then mini rows with no icon.
            if (position == 0 || list[position - 1].checkpoint_status != trackInfo.checkpoint_status) {
                binding.stepIconView.setIsMini(false)
                binding.stepIconView.setCenterIcon(getTrackStatusIconRes(trackInfo.checkpoint_status))
            } else {
                binding.stepIconView.setIsMini(true)
                binding.stepIconView.setCenterIcon(null)
            }
            // Reported once per adapter, for the first title containing Chinese characters
            val regex = Regex(".*[\u4e00-\u9fa5]+.*")
            // Tests the built title, details and status description together, so Chinese text in
            // either part counts.
            if (firstFindCN && regex.matches(binding.tvTitle.text.toString())) {
                firstFindCN = false
                StatisticalWrapper.trackingDetailCN(courierCode)
            }
        }
    }
}
