/*
 * Shows one shipment's tracking detail and handles refreshing, editing, archiving, deleting and
 * leaving it. onSubscribeUi reads the shipment from the navigation arguments, seeds
 * TrackInfoModel's data with it and observes that data. Each value rebuilds the adapter list and
 * reports auto-refresh failure or success statistics. Pull-to-refresh, the toolbar refresh item
 * and the automatic refresh all go through one refresh listener, which asks the model to refresh
 * and stops the indicator in its callback. Leaving goes through onBackPressed, which navigates
 * home for a rating, shows an interstitial whose close calls onBack, or calls onBack directly.
 */
package com.evlato.pack.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.databinding.FragmentTrackInfoBinding
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.adapter.PackageInfoAdapter
import com.evlato.pack.ui.adapter.refresh.LottieHeader
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.ui.dialog.SimpleDialog
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.showToast
import com.evlato.pack.viewmodel.AppViewModelProvider
import com.evlato.pack.viewmodel.model.TrackInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackInfoFragment : BaseFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onSubscribeUi, so finishRefresh and the menu handlers must only run after
     * onCreateView.
     */
    private lateinit var refreshLayout: RefreshLayout

    /**
     * Set only by the toolbar refresh item. The refresh listener reports it and then resets it, so
     * a pull by hand reports false.
     */
    private var isAutoRefresh = false

    private var shipment: Shipment? = null

    /**
     * True when the shipment is unread and has non-empty track info, or after a suggestion change
     * succeeds. It chooses between the rating route and the ad.
     */
    private var isTrackSuccess = false

    /**
     * Set by onBack, so that onResume calls onBack again when the user comes back from the
     * interstitial.
     */
    private var isBack = false

    private val interstitialAd = AdWrapper.InterstitialAd.InfoBackInterstitialAd()

    /**
     * Set just before the automatic refresh and cleared on the listener's first run. That first
     * refresh is then not reported as a detail refresh or as a retry.
     */
    private var isFirstAdd = false

    internal var isFirstAddRefreshFail = false

    internal var isFirstAddRefreshSuccess = false

    companion object{
        /**
         * Pops back to homeFragment, keeping it, when another screen is current. The
         * home-to-track-info action is therefore always taken from home. From the edit screen, for
         * example, it pops to home and then navigates.
         */
        fun showTrackInfo(activity: Activity, shipment: Shipment, autoRefresh: Boolean = false) {
                val controller = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
                val id = controller.currentDestination?.id
                if (id != R.id.homeFragment) {
                    controller.popBackStack(R.id.homeFragment, false)
                }
                controller.navigate(
                    HomeFragmentDirections.actionHomeFragmentToTrackInfoFragment()
                        .setShipment(shipment)
                        .setAutoRefresh(autoRefresh)
                        .setIsFromHome(true)
                )
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTrackInfoBinding.inflate(inflater, container, false)
        onSubscribeUi(binding)
        // Runs after onSubscribeUi because it reads isTrackSuccess, which that method sets.
        loadAd()
        // PENDING and 0 are the fallbacks when the arguments carry no shipment.
        StatisticalWrapper.trackingDetailPv(shipment?.trackStatus ?: Shipment.PENDING, shipment?.lastUpdateTime ?: 0)
        return binding.root
    }


    private fun loadAd(){
        val navArgs: TrackInfoFragmentArgs by navArgs()
        interstitialAd.setInterstitialAdClose {
            onBack()
        }
        // This is the negation of the rating condition in onBackPressed. The ad is loaded only
        // when the back press will not take the rating route.
        if(!navArgs.isFromHome || !AppPrefs.isShowRating() || !isTrackSuccess){
            interstitialAd.loadAd(requireContext())
        }
    }

    private val trackInfoModel by viewModels<TrackInfoModel>(factoryProducer = { AppViewModelProvider.providerTrackInfoModel(requireContext()) })

    private fun onSubscribeUi(binding: FragmentTrackInfoBinding) {
        val navArgs: TrackInfoFragmentArgs by navArgs()
        shipment = navArgs.shipment

        // takeIf turns a read shipment into null, so a read shipment gives false whatever its
        // track info. An unread one with two entries gives true.
        isTrackSuccess = !shipment?.takeIf { !it.isRead }?.trackinfo.isNullOrEmpty()

        binding.activity = activity
        binding.lifecycleOwner = this
        binding.toolBar.inflateMenu(R.menu.menu_track_info)
        binding.toolBar.menu.findItem(R.id.archive).setTitle(if (shipment?.archived == 1) R.string.unarchive else R.string.archive)
        binding.toolBar.setOnMenuItemClickListener(this)

        refreshLayout = binding.refreshLayout
        refreshLayout.setRefreshHeader(LottieHeader(requireContext()))
        refreshLayout.setHeaderMaxDragRate(1.1f)
        refreshLayout.setDragRate(1.6f)
        // Fires for a pull by hand and for every autoRefresh() call, including the automatic one
        // at start and the toolbar refresh item.
        refreshLayout.setOnRefreshListener {
            trackInfoModel.refresh(shipment) {
                finishRefresh()
            }
            if (!isFirstAdd) {
                StatisticalWrapper.trackingDetailRefresh(isAutoRefresh)
            }
            // A retry is reported only on a later refresh, after the observer has marked the
            // automatic first refresh as failed.
            if (!isFirstAdd && isFirstAddRefreshFail) {
                StatisticalWrapper.addPackAutoFailRetry(shipment?.courier ?: "")
            }
            isAutoRefresh = false
            isFirstAdd = false
        }
        val adapter = PackageInfoAdapter()
        adapter.setOnNoneClick {
            SimpleDialog(requireContext(),
                getString(R.string.dialog_none_courier_title),
                getString(R.string.dialog_none_courier_des),
                getString(R.string.dialog_none_courier_neg),
                getString(R.string.dialog_none_courier_pos)
            ).onPositive {
                changeSuggestion(false)
            }.show()
        }
        adapter.setOnSaveChangeClick {
            SimpleDialog(requireContext(),
                getString(R.string.dialog_change_courier_title),
                getString(R.string.dialog_change_courier_des, it.suggestionCourierName),
                getString(R.string.dialog_change_courier_neg),
                getString(R.string.dialog_change_courier_pos)
            ).onPositive {
                changeSuggestion(true, it)
            }.show()
        }
        adapter.setOnTranslateClick {
            trackInfoModel.translate(shipment)
        }
        binding.packageInfoRv.layoutManager = LinearLayoutManager(requireContext())
        binding.packageInfoRv.adapter = adapter
        // Lets the model open the edit screen through the same path as the toolbar edit item.
        trackInfoModel.editFun = {
            editClick()
        }
        // Keeps the track info as it came from the arguments before any refresh or translation
        // replaces the data.
        trackInfoModel.originalTrackInfo = shipment?.trackinfo
        trackInfoModel.data.value = shipment
        trackInfoModel.data.observe(viewLifecycleOwner) {
            CoroutineScope(Dispatchers.Main).launch {
                adapter.setList(trackInfoModel.generateAdapterData(it))
            }
            // With autoRefresh, empty track info marks the first refresh as failed until a success
            // has been recorded. After that, empty results no longer report a failure. The seeded
            // value arrives while isFirstAdd is still set, before that refresh has run, and is not
            // counted.
            if(it.trackinfo.isNullOrEmpty()) {
                if (navArgs.autoRefresh && !isFirstAdd && !isFirstAddRefreshSuccess) {
                    isFirstAddRefreshFail = true
                    StatisticalWrapper.addPackAutoFreshFail(it.courier)
                }
            } else {//不为空
                if (navArgs.autoRefresh && isFirstAddRefreshFail && it.trackinfo?.isNotEmpty() == true) {
                    isFirstAddRefreshFail = false
                    isFirstAddRefreshSuccess = true
                    StatisticalWrapper.addPackAutoFailRetrySuccess(it.courier)
                }
            }

        }
        // isFirstAdd must be set before autoRefresh() so that the listener's first run sees it.
        if (navArgs.autoRefresh) {
            isFirstAdd = true
            refreshLayout.autoRefresh()
        }
        CoroutineScope(Dispatchers.Main).launch {
            trackInfoModel.updateReadStatus(shipment)
        }

    }

    override fun onBackPressed(): Boolean {
        StatisticalWrapper.trackingDetailBack()
        StatisticalWrapper.adDetailBackPv()

        val navArgs: TrackInfoFragmentArgs by navArgs()
        // Rating route: the ad is destroyed and home is opened with needShowRating. If not, the ad
        // is shown when ready, and its close listener calls onBack. Otherwise onBack runs at once.
        // All three branches return true.
        if(navArgs.isFromHome && AppPrefs.isShowRating() && isTrackSuccess){
            interstitialAd.onDestroy()
            val action = TrackInfoFragmentDirections.actionTrackInfoFragmentToHomeFragment().setNeedShowRating(true)
            findNavController().navigate(action)
        }else if(interstitialAd.canShowAd()){
            interstitialAd.showAd()
        } else {
            onBack()
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Finish leaving the screen once the user returns from the ad
        if(isBack){
            onBack()
        }
    }

    override fun enableBackPressed(): Boolean {
        return true
    }

    override fun onBack() {
        super.onBack()

        // Set after the base class's onBack, so a later onResume repeats the exit.
        isBack = true
    }

    internal fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.refresh -> {
                // Marks the coming refresh as started from the menu for the refresh statistic.
                isAutoRefresh = true
                refreshLayout.autoRefresh()
            }

            R.id.delete -> {
                // Runs in the view's lifecycle scope, so navigateUp happens only after deleteTrack
                // finishes and while the view still exists.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    trackInfoModel.deleteTrack(shipment)
                    findNavController().navigateUp()
                }
                StatisticalWrapper.trackingDetailDelete()
            }

            R.id.archive -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // A null shipment, or any archived value other than 1, takes the archive path.
                    // This matches the menu title chosen in onSubscribeUi.
                    if (shipment == null || shipment?.archived != 1) {
                        trackInfoModel.archiveTrack(shipment)
                        StatisticalWrapper.trackingDetailArchive()
                    } else {
                        trackInfoModel.unarchiveTrack(shipment)
                        StatisticalWrapper.trackingDetailUnarchive()
                    }
                    // Leaves the screen after either change, so the menu title never has to be
                    // updated here.
                    findNavController().navigateUp()
                }
            }

            R.id.edit -> {
                editClick()
            }
        }
        return true
    }

    private fun editClick() {
        shipment?.let {
            EditTrackFragment.showEditTrackInfo(requireActivity(),
                it.trackNumber,
                it.courierName,
                it.courier,
                it.courierPhoto,
                it.remarks
            )
        }
    }

    /**
     * With isSave false the suggestion argument is not read. The default empty SuggestionShipment
     * only fills that parameter.
     */
    internal fun changeSuggestion(isSave: Boolean, suggestionShipment: SuggestionShipment = SuggestionShipment("", "", "")) {
        CoroutineScope(Dispatchers.Main).launch {
            if (!isSave) {
                // Declining the suggested courier removes the suggestion, and no result is
                // checked.
                trackInfoModel.deleteSuggestion(shipment)
                return@launch
            }
            if (!trackInfoModel.changeSuggestion(shipment, suggestionShipment)) {
                // The change runs to its end even if the screen is left meanwhile; the toast needs
                // the screen still attached.
                context?.let { showToast(it, R.string.edit_shipment_fail) }
            }else{
                // A successful change counts as a tracking success, so a later back press may take
                // the rating route.
                isTrackSuccess = true
            }
        }
    }
}
