/*
 * Runs the home screen: a list of shipments with a side drawer, a toolbar menu, a status filter
 * popup, pull-to-refresh, a Gmail-sync banner and a prompt when the clipboard holds a number.
 * onCreateView inflates the binding and calls onSubscribeUi, which sets up the drawer, toolbar and
 * clicks and then calls bindRecycler to attach the adapter, the refresh layout and the observer of
 * homeModel.items. drawerLayout and refreshLayout are set during that setup, so the menu, click
 * and back handlers depend on onCreateView having run first. The toolbar refresh item and the
 * refresh listener share isAutoRefresh, and onBackPressed keeps its own press timestamps in hits.
 */
package com.evlato.pack.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evlato.pack.AppContext
import com.evlato.pack.R
import com.evlato.pack.databinding.FragmentHomeBinding
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.activity.GmailAuthActivity
import com.evlato.pack.ui.adapter.NewShipmentAdapter
import com.evlato.pack.ui.adapter.refresh.LottieHeader
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.ui.dialog.ClipboardDetectDialog
import com.evlato.pack.ui.dialog.LoadingDialog
import com.evlato.pack.ui.view.SimpleDrawerListener
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.GmailOperationUtil
import com.evlato.pack.utils.createColorSpannable
import com.evlato.pack.utils.createPopupMenu
import com.evlato.pack.utils.getClipNumber
import com.evlato.pack.utils.showRatingDialog
import com.evlato.pack.utils.showToast
import com.evlato.pack.viewmodel.AppViewModelProvider
import com.evlato.pack.viewmodel.model.HomeModel
import com.evlato.pack.viewmodel.model.RefreshType
import com.evlato.pack.worker.AppWorks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moe.shizuku.preference.widget.SimpleMenuPopupWindow

class HomeFragment : BaseFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Built lazily through the AppViewModelProvider factory; the first access calls
     * requireContext, so it must not happen before the fragment is attached.
     */
    private val homeModel by viewModels<HomeModel> { AppViewModelProvider.providerHomeModel(requireContext()) }
    /**
     * Assigned in bindRecycler; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Set to true only by the toolbar refresh item just before autoRefresh; the refresh listener
     * reports it and resets it, so a manual pull reports false.
     */
    private var isAutoRefresh: Boolean = false
    /**
     * Timestamps of the two most recent back presses, oldest first; both start at 0.
     */
    private val hits = LongArray(2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        onSubscribeUi(binding)
        return binding.root
    }

    override fun enableBackPressed(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Posting to the decor view runs the clipboard check after resume has finished. The
        // fragment may detach before the runnable runs, so a null context ends it.
        activity?.window?.decorView?.post {
            val context = context ?: return@post
            val clipNumber = context.getClipNumber()
            if (AppPrefs.detectClipboard() && clipNumber.isNotBlank()) {
                // A number already answered is never offered again, because both buttons record it
                // as lastClipNumber; declining also suppresses it.
                if (AppPrefs.lastClipNumber != clipNumber) {
                    ClipboardDetectDialog(context, clipNumber)
                        .onPositive {
                            AppPrefs.lastClipNumber = clipNumber
                            AddTrackFragment.showAddTrackInfo(
                                requireActivity(), clipNumber, StatisticalWrapper.EVENT_VALUE_CLIPBOARD,
                            )
                            StatisticalWrapper.clipboardDetect(true)
                        }
                        .onNegative {
                            AppPrefs.lastClipNumber = clipNumber
                            StatisticalWrapper.clipboardDetect(false)
                        }
                        .show()
                }
            }
        }
    }

    private fun onSubscribeUi(binding: FragmentHomeBinding) {
        // The args delegate is local, so each time the view is created it reads the fragment's
        // current arguments.
        val args by navArgs<HomeFragmentArgs>()
        binding.homeModel = homeModel
        binding.lifecycleOwner = this
        drawerLayout = binding.drawerLayout

        // Links the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle(
            activity, drawerLayout, binding.homeLayout.toolBar, R.string.app_name, R.string.app_name,
        ).let {
            drawerLayout.addDrawerListener(it)
            it.syncState()
        }
        binding.homeLayout.toolBar.inflateMenu(R.menu.menu_home)
        binding.homeLayout.toolBar.setOnMenuItemClickListener(this)
        binding.homeLayout.floatButton.setOnClickListener(this)
        binding.navLayout.navSetting.setOnClickListener(this)
        binding.navLayout.navFeedback.setOnClickListener(this)
        binding.navLayout.navAbout.setOnClickListener(this)

        binding.homeLayout.titleLayout.let { view ->
            view.setOnClickListener(View.OnClickListener {
                SimpleMenuPopupWindow(requireContext()).apply {
                    setEntries(resources.getStringArray(R.array.package_status_filter_entries))
                    // Uses !!, which assumes refreshType already holds a value when the title is
                    // tapped.
                    setSelectedIndex(homeModel.refreshType.value!!.index)
                    setOnItemClickListener { position ->
                        StatisticalWrapper.tabChange(homeModel.refreshType.value!!.index, position)
                        // Positions must follow the order of package_status_filter_entries: 0 is
                        // in shipping, 1 is archived, 2 is all. Any other position changes
                        // nothing.
                        when (position) {
                            0 -> homeModel.updateRefreshType(RefreshType.IN_SHIPPING)
                            1 -> homeModel.updateRefreshType(RefreshType.ARCHIVED)
                            2 -> homeModel.updateRefreshType(RefreshType.ALL)
                        }
                    }
                    show(view, binding.homeLayout.rootView, view.x.toInt())
                }
            })
        }

        bindRecycler(binding)

        // The flag is written back as false into a new arguments bundle, so when the view is
        // created again, for example on return from the back stack, the snackbar is not shown
        // twice.
        if (args.needShowTip) {
            val bundle = args.toBundle()
            bundle.putBoolean("needShowTip", false)
            arguments = bundle
            Snackbar.make(binding.homeLayout.rootView, R.string.add_success_tip, Snackbar.LENGTH_LONG).show()
        }

        if (args.needShowRating) {
            // Changes the existing arguments bundle in place, so the rating dialog also shows only
            // once per flag.
            requireArguments().putBoolean("needShowRating", false)
            showRatingDialog(requireContext())
        }
    }

    private fun bindRecycler(binding: FragmentHomeBinding) {
        // A new adapter is made for each view creation; the observer and the refresh listener both
        // capture this instance.
        val adapter = NewShipmentAdapter()
        binding.homeLayout.dataRecycler.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            adapter.bindItemClick {
                // Checks that the current destination is still home. A second tap that arrives
                // after navigation has left home would otherwise call an action that the new
                // destination does not have.
                findNavController().currentDestination?.let { currentDes ->
                    if (currentDes.id == R.id.homeFragment) {
                        val action = HomeFragmentDirections.actionHomeFragmentToTrackInfoFragment()
                            .setShipment(it)
                            .setIsFromHome(true)
                        findNavController().navigate(action)
                    }
                }
            }
            adapter.bindItemLongClick { view, shipment ->
                showLongClickMenu(view, shipment)
                StatisticalWrapper.listLongPress()
            }
        }
        refreshLayout = binding.homeLayout.refreshLayout.apply {
            setRefreshHeader(LottieHeader(requireContext()))
            setHeaderMaxDragRate(1.1f)
            setDragRate(1.6f)
            // A refresh checks the Gmail permission again, reloads the ad and asks the model to
            // refresh; the animation stops only in the model's completion callback.
            setOnRefreshListener {
                checkGmailPermission(binding.homeLayout.dataRecycler, adapter)
                adapter.reloadAd()
                homeModel.refreshShipments {
                    finishRefresh()
                }
                StatisticalWrapper.listRefresh(isAutoRefresh)
                isAutoRefresh = false
            }
        }
        homeModel.items.observe(viewLifecycleOwner, Observer {
            // When the list is empty, pull-to-refresh is turned off and the empty placeholder is
            // shown; one item brings back both the list and the pull gesture.
            refreshLayout.setEnableRefresh(it.isNotEmpty())
            binding.homeLayout.emptyGroup.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.setList(it)
        })
        // Runs the banner check once at bind time; each refresh repeats it.
        checkGmailPermission(binding.homeLayout.dataRecycler, adapter)
    }

    /**
     * Shows the Gmail banner while permission is missing and removes it once permission is
     * granted. Nothing happens while auto sync is off.
     */
    private fun checkGmailPermission(recyclerView: RecyclerView, adapter: NewShipmentAdapter) {
        if (AppPrefs.isGmailAutoSync.not()) {
            return
        }
        // This scope is not tied to the fragment's lifecycle, so the fragment may be detached when
        // the check returns; context?.let skips adding the header in that case.
        CoroutineScope(Dispatchers.Main).launch {
            val hasPermission = GmailOperationUtil.checkAccountPermissionSync()
            // The header is added only when none exists, so repeated refreshes cannot stack
            // banners.
            if (hasPermission.not() && adapter.hasHeaderLayout().not()) {
                context?.let {
                    adapter.addHeaderView(createHeader(it, recyclerView, adapter))
                }
            } else if (hasPermission) {
                adapter.removeAllHeaderView()
            }
        }
    }

    /**
     * Builds the banner with two actions: enable starts Gmail auth, and later turns sync off.
     */
    private fun createHeader(context: Context, recyclerView: RecyclerView, adapter: NewShipmentAdapter): View {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_shipment_header, recyclerView, false)
        val enableTv = layout.findViewById<View>(R.id.enableTv)
        val laterTv = layout.findViewById<View>(R.id.laterTv)
        enableTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                GmailAuthActivity.startAuth(
                    context,
                    object : GmailAuthActivity.GmailAutoResultListener {
                        override fun onSuccess() {
                            // After auth succeeds the banner is removed before reading starts, so
                            // it does not stay visible during the loading dialog.
                            adapter.removeAllHeaderView()
                            readGmail()
                            StatisticalWrapper.gmailSyncEnableResult(true)
                        }

                        override fun onFail() {
                            showToast(context, R.string.auth_fail)
                            StatisticalWrapper.gmailSyncEnableResult(false)
                        }
                    },
                )
                StatisticalWrapper.gmailSyncBannerClick(StatisticalWrapper.EVENT_VALUE_ENABLE)
            }
        })
        laterTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Turning the preference off makes checkGmailPermission return early from then on,
                // so the banner does not come back on refresh.
                AppPrefs.isGmailAutoSync = false
                adapter.removeAllHeaderView()
                StatisticalWrapper.gmailSyncBannerClick(StatisticalWrapper.EVENT_VALUE_LATER)
            }
        })
        return layout
    }

    /**
     * With no recorded last read time, the mailbox is checked once in the foreground; otherwise
     * reading is handed to scheduled background work using the application context.
     */
    private fun readGmail() {
        if (AppPrefs.lastReadMailTime.isEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                // The dialog stays up until the suspending check returns and is then dismissed
                // before the result toast appears.
                val dialog = LoadingDialog(requireContext())
                dialog.show()
                val result = homeModel.checkGMailTrackNumber()
                dialog.dismiss()
                if (result) {
                    showToast(requireContext(), R.string.gmail_sync_success)
                } else {
                    showToast(requireContext(), R.string.gmail_sync_fail)
                }
            }
        } else {
            AppWorks.scheduleReadGMailWork(AppContext.context)
        }
    }

    /**
     * shipment may be null. Edit then does nothing, and archive or delete pass the null on to the
     * model.
     */
    private fun showLongClickMenu(view: View, shipment: Shipment?) {
        val menu = view.createPopupMenu(R.menu.menu_long_click_popup)
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit -> {
                    shipment?.let {
                        EditTrackFragment.showEditTrackInfo(
                            requireActivity(),
                            it.trackNumber,
                            it.courierName,
                            it.courier,
                            it.courierPhoto,
                            it.remarks,
                        )
                        StatisticalWrapper.editPackClick()
                    }
                }

                R.id.archive -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        // An archived value of 1 means archived, so this item unarchives it; any
                        // other value, including a null shipment, goes to archiveTrack.
                        if (shipment?.archived == 1) {
                            homeModel.unarchiveTrack(shipment)
                            StatisticalWrapper.listLongPressUnarchive()
                        } else {
                            homeModel.archiveTrack(shipment)
                            StatisticalWrapper.listLongPressArchive()
                        }
                    }
                }

                R.id.delete -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        homeModel.deleteTrack(shipment)
                    }
                    // The delete event is recorded at once, without waiting for the launched
                    // deletion to finish.
                    StatisticalWrapper.listLongPressDelete()
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
        // The archive item's title is set before show to match the shipment's current state.
        val archivedMenu = menu.menu.findItem(R.id.archive)
        archivedMenu.setTitle(if (shipment?.archived == 1) R.string.unarchive else R.string.archive)
        val deleteMenu = menu.menu.findItem(R.id.delete)
        // The delete title is recoloured by a colour span in red.
        deleteMenu.setTitle(deleteMenu.title.createColorSpannable("#FFFD3429"))
        menu.show()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.search -> {
                findNavController().navigate(R.id.action_homeFragment_to_searchFragment)
                StatisticalWrapper.searchClick()
            }

            R.id.refresh -> {
                // The flag must be set before autoRefresh, because autoRefresh fires the same
                // refresh listener that reads it.
                isAutoRefresh = true
                refreshLayout.autoRefresh()
            }
        }
        // Returns true even for items it does not handle.
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.floatButton -> {
                // Pops back to home first, so the action defined on home can be used from wherever
                // the user is.
                if (findNavController().currentDestination?.id != R.id.homeFragment) {
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
                val action = HomeFragmentDirections.actionHomeFragmentToAddTrackFragment()
                    .setFrom(StatisticalWrapper.EVENT_VALUE_ADD_BUTTON)
                findNavController().navigate(action)
                StatisticalWrapper.addPackClick()
            }

            else -> {
                // Navigation waits until the drawer has finished closing. The one-time listener
                // does the navigation in onDrawerClosed and then removes itself, so each click
                // navigates once.
                drawerLayout.closeDrawers()
                drawerLayout.addDrawerListener(object : SimpleDrawerListener() {
                    override fun onDrawerClosed(drawerView: View) {
                        super.onDrawerClosed(drawerView)
                        // Again returns to home first, so the home actions below can be used from
                        // the current destination.
                        if (findNavController().currentDestination?.id != R.id.homeFragment) {
                            findNavController().popBackStack(R.id.homeFragment, false)
                        }
                        // v is captured from the click, so the listener knows which drawer entry
                        // was chosen.
                        when (v?.id) {
                            R.id.nav_setting -> findNavController().navigate(R.id.action_homeFragment_to_settingFragment)

                            R.id.nav_feedback -> {
                                findNavController().navigate(R.id.action_homeFragment_to_feedbackFragment)
                                StatisticalWrapper.feedbackClick()
                            }

                            R.id.nav_about -> {
                                findNavController().navigate(R.id.action_homeFragment_to_aboutFragment)
                                StatisticalWrapper.aboutClick()
                            }
                        }
                        drawerLayout.removeDrawerListener(this)
                    }
                })
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // An open drawer takes the first back press and only closes.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
            return true
        }
        // Exit only when back is pressed twice within two seconds
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)
        hits[hits.size - 1] = SystemClock.uptimeMillis()
        // The older timestamp is compared with the current time minus 2000 ms. For presses at 1000
        // and 2500, hits is [1000, 2500] and 1000 > 500, so the app exits. For 1000 and 3500, 1000
        // > 1500 is false, so only the toast appears.
        if (hits[0] > SystemClock.uptimeMillis() - 2000) {
            onBack()
        } else {
            showToast(requireContext(), R.string.main_press_again_to_exit)
        }
        // Always returns true, so the host never handles back itself; leaving the app happens only
        // through onBack.
        return true
    }

    override fun onBack() {
        // Finishes the host activity rather than popping the navigation stack.
        activity?.finish()
    }

    private fun finishRefresh() {
        // Called from the model's refresh callback to stop the header animation that the refresh
        // listener started.
        refreshLayout.finishRefresh()
    }
}
