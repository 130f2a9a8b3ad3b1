/*
 * Shows the shipments held by a SearchModel in a list and lets the user open, edit, delete,
 * archive or unarchive an entry. onCreateView inflates the binding and hands it to onSubscribeUi,
 * which binds the layout to the model, sets up the adapter's tap and long-press handlers, opens
 * the keyboard and then observes the model. Each shipments emission rebuilds the list, and each
 * search emission passes the current text to the adapter.
 */
package com.evlato.pack.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlato.pack.R
import com.evlato.pack.databinding.FragmentSearchBinding
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.adapter.NewShipmentAdapter
import com.evlato.pack.ui.adapter.bean.ShipmentItem
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.utils.createColorSpannable
import com.evlato.pack.utils.createPopupMenu
import com.evlato.pack.utils.hideKeyboard
import com.evlato.pack.utils.showKeyboard
import com.evlato.pack.viewmodel.AppViewModelProvider
import com.evlato.pack.viewmodel.model.SearchModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment() {
    /**
     * Built lazily by the factory from AppViewModelProvider, so first access needs the fragment to
     * be attached, since requireContext throws otherwise.
     */
    private val searchModel: SearchModel by viewModels {
        AppViewModelProvider.providerSearchModel(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        this.onSubscribeUi(binding)
        return binding.root
    }

    private fun onSubscribeUi(binding: FragmentSearchBinding) {
        binding.apply {
            // Without a lifecycle owner, LiveData expressions in the layout would not update.
            lifecycleOwner = this@SearchFragment
            activity = this@SearchFragment.activity
            model = this@SearchFragment.searchModel
        }
        val mAdapter = NewShipmentAdapter()
        mAdapter.bindItemClick { item ->
            findNavController().currentDestination?.let {
                // Navigating only while still on the search screen keeps a second quick tap from
                // calling an action that the new destination does not have, which would throw.
                if (it.id == R.id.searchFragment) {
                    // setIsFromHome(false) tells the detail screen that it was opened from search
                    // rather than from home.
                    val directions = SearchFragmentDirections.actionSearchFragmentToTrackInfoFragment().setShipment(item).setIsFromHome(false)
                    findNavController().navigate(directions)
                    requireActivity().hideKeyboard()
                    //统计数据
                    StatisticalWrapper.searchDetail()
                }
            }
        }


        mAdapter.bindItemLongClick { view, item ->
            //长按
            val popupMenu =
                view.createPopupMenu(
                    R.menu.menu_long_click_popup
                )
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    // Edit works as in the home list's menu.
                    R.id.edit -> {
                        // A null item makes Edit do nothing, including the statistics call.
                        item?.let { shipment ->
                            EditTrackFragment.showEditTrackInfo(
                                requireActivity(),
                                shipment.trackNumber,
                                shipment.courierName,
                                shipment.courier,
                                shipment.courierPhoto,
                                shipment.remarks,
                            )
                            StatisticalWrapper.editPackClick()
                        }
                    }
                    R.id.delete -> {
                        // The model call runs in a new coroutine on the main dispatcher, and the
                        // possibly null item is passed as is.
                        CoroutineScope(Dispatchers.Main).launch {
                            searchModel.deleteTrack(item)
                        }
                    }
                    R.id.archive -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The action toggles on archived == 1. For example, archived 1 calls
                            // unarchiveTrack, while 0 or a null item calls archiveTrack.
                            if (item?.archived == 1) {
                                searchModel.unarchiveTrack(shipment = item)
                            } else {
                                searchModel.archiveTrack(shipment = item)
                            }
                        }
                    }

                }
                // Returning true marks every menu click as handled.
                true
            }
            // Uses the same archived == 1 test as the click handler, so the label always names the
            // action that will run.
            popupMenu.menu.findItem(R.id.archive)
                .setTitle(if (item?.archived == 1) R.string.unarchive else R.string.archive)
            popupMenu.menu.findItem(R.id.delete).title =
                popupMenu.menu.findItem(R.id.delete).title.createColorSpannable("#FFFD3429")
            popupMenu.show()
        }

        binding.searchRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        binding.searchEt.showKeyboard()
        // Each emission replaces the whole list, wrapping each shipment as an ITEM row, so an
        // empty result clears it.
        searchModel.shipments.observe(viewLifecycleOwner) { shipments ->
            mAdapter.setList(shipments.map { ShipmentItem(ShipmentItem.ITEM, shipment = it) })
        }
        searchModel.search.observe(viewLifecycleOwner){search->
            mAdapter.setSearchText(search)
        }
    }
}
