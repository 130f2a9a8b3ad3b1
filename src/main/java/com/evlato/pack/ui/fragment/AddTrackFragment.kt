/*
 * Runs the add-shipment screen. The user types or scans a tracking number, the number is sent for
 * courier detection, and the courier is either set automatically or chosen in a separate picker
 * activity. The entry is then saved through AddTrackModel. Scanner and picker results come back in
 * onActivityResult, keyed by two request codes, and are written into the model. Two interstitial
 * ads stand between the user and leaving the screen, one after a successful save and one after
 * discarding input, and their close callbacks do the navigation. The detectNumber field keeps the
 * last detection result, and the save path reads it to build analytics events.
 */
package com.evlato.pack.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.api.PackageApi
import com.evlato.pack.api.bean.DetectResult
import com.evlato.pack.databinding.FragmentAddTrackBinding
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.activity.ScannerActivity
import com.evlato.pack.ui.activity.SelectCourierActivity
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.ui.dialog.AddErrorDialog
import com.evlato.pack.ui.dialog.ExitAddTrackDialog
import com.evlato.pack.ui.dialog.LoadingDialog
import com.evlato.pack.utils.canAddTrack
import com.evlato.pack.utils.hideKeyboard
import com.evlato.pack.utils.showToast
import com.evlato.pack.viewmodel.AppViewModelProvider
import com.evlato.pack.viewmodel.model.AddTrackModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Back presses come through onBackPressed, and clicks come through onClick for the continue
 * button, the save button and the courier field.
 */
class AddTrackFragment : BaseFragment(), View.OnClickListener {

    companion object {

        private const val REQUEST_CODE_SELECT = 2000

        private const val REQUEST_CODE_SCANNER = 3000

        /**
         * Opens this screen from the activity's nav host. The action used starts at the home
         * destination, so when the current destination is something else, or there is none, the
         * back stack is first popped to home while home itself is kept. number fills the track
         * field, and from is reported as the page-view source in onSubscribeUi.
         */
        fun showAddTrackInfo(activity: Activity, number: String, from: String) {
            val navController = Navigation.findNavController(
                activity, R.id.my_nav_host_fragment
            )
            val currentDestination = navController.currentDestination
            if (currentDestination == null || currentDestination.id != R.id.homeFragment) {
                navController.popBackStack(R.id.homeFragment, false)
            }

            val action =
                HomeFragmentDirections.actionHomeFragmentToAddTrackFragment().setNumber(number)
                    .setFrom(from)
            navController.navigate(action)
        }
    }

    /**
     * Built by the AppViewModelProvider factory and scoped to this fragment, so the entered values
     * last as long as the fragment does.
     */
    private val addTrackModel: AddTrackModel by viewModels {
        AppViewModelProvider.providerAddTrackModel(requireContext())
    }

    /**
     * Holds the most recent courier detection for the entered number and is null until a detection
     * has run. The courier field reuses it instead of detecting again, and isAutoIdentify,
     * getIdentifyResult and sendSaveEvent all read it at save time.
     */
    private var detectNumber: DetectResult? = null

    /**
     * Makes sure the scan event is logged at most once per fragment instance, on the first scan
     * that returns a non-blank number.
     */
    private var isFirstScan = true

    private val interstitialAd = AdWrapper.InterstitialAd.AddShipmentInterstitialAd()

    private val exitInterstitialAd = AdWrapper.InterstitialAd.AddExitShipmentInterstitialAd()

    /**
     * Set by the exit ad's close callback so that onResume can call onBack again.
     */
    private var isGoBack: Boolean = false

    /**
     * Set by goNext after it navigates home, and read by onResume to navigate home again.
     */
    private var isGoNext: Boolean = false

    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAddTrackBinding.inflate(inflater, container, false)
        // Must be created before onSubscribeUi wires up the click handlers, because the continue
        // and courier handlers show and dismiss it.
        this.loadingDialog = LoadingDialog(requireContext())
        onSubscribeUi(binding)
        loadAd()
        return binding.root
    }

    /**
     * The close callbacks are registered before loading, so any later showAd ends in navigation.
     * The save ad leads home, and the exit ad leaves the screen.
     */
    private fun loadAd() {
        this.interstitialAd.setInterstitialAdClose {
            goNext()
        }
        this.exitInterstitialAd.setInterstitialAdClose {
            isGoBack = true
            onBack()
        }
        this.interstitialAd.loadAd(requireContext())
        this.exitInterstitialAd.loadAd(requireContext())
    }

    private fun onSubscribeUi(binding: FragmentAddTrackBinding) {
        // The navArgs delegate reads the arguments passed by showAddTrackInfo. The number argument
        // pre-fills the model, and from feeds the page-view event.
        val args: AddTrackFragmentArgs by navArgs()
        this.addTrackModel.setTrackNumber(args.number)
        binding.activity = activity
        binding.addTrackModel = this.addTrackModel
        binding.lifecycleOwner = this

        binding.continueTv.setOnClickListener(this)
        binding.saveTv.setOnClickListener(this)
        binding.courierNameEt.setOnClickListener(this)

        binding.trackNumberEt.onRightIconClick {
            startActivityForResult(
                ScannerActivity.getIntent(requireContext()), REQUEST_CODE_SCANNER
            )
        }
        // Sets a numeric input type so a number keyboard is requested for the track field.
        binding.trackNumberEt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        StatisticalWrapper.addPackPv(args.from)
    }

    /**
     * Returning true consumes the back press. If the model is on its confirm step, back only steps
     * the model back. If the number, courier code or remarks hold any text, a discard dialog is
     * shown, and choosing discard either shows the exit ad or leaves directly. Otherwise false
     * lets the default back happen. The !! calls require the number and remarks LiveData to hold
     * values.
     */
    override fun onBackPressed(): Boolean {
        if (this.addTrackModel.showConfirm.value == true) {
            this.addTrackModel.goBack()
            return true
        }
        if (addTrackModel.number.value!!.isNotBlank() || addTrackModel.courierCode.isNotBlank() || addTrackModel.remarks.value!!.isNotBlank()) {
            ExitAddTrackDialog(requireContext()).onNegative {
                StatisticalWrapper.adUnSavePv()
                if (this.exitInterstitialAd.canShowAd()) {
                    this.exitInterstitialAd.showAd()
                } else {
                    onBack()
                }
                StatisticalWrapper.addPackUnsave()
            }.show()
            return true
        }

        return false
    }

    override fun enableBackPressed(): Boolean = true

    override fun onClick(v: View?) {
        when (v?.id) {
            // Runs in the view lifecycle scope, so it stops when the view is destroyed. When
            // exactly one courier is detected, it is set directly. With zero couriers, several
            // couriers or no result, the picker opens with whatever detection data exists.
            R.id.continueTv -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    StatisticalWrapper.addPackStep1Continue()
                    StatisticalWrapper.autoTestSearchClick(addTrackModel.number.value!!)
                    addTrackModel.goContinue()
                    loadingDialog.show()
                    detectNumber = PackageApi.detectNumber(addTrackModel.number.value!!)
                    loadingDialog.dismiss()
                    if (detectNumber != null && detectNumber?.data?.couriers?.size == 1) {
                        detectNumber!!.data!!.couriers!![0].apply {
                            addTrackModel.setCourier(code, name, picture)
                        }
                    } else {
                        startActivityForResult(
                            SelectCourierActivity.getIntent(
                                requireContext(),
                                addTrackModel.number.value!!.isNotBlank(),
                                detectNumber?.data
                            ),
                            REQUEST_CODE_SELECT
                        )
                    }

                    // Builds the detected codes as a comma list for analytics. For codes a and b,
                    // the loop makes "a,b," and substring drops the last comma to give "a,b".
                    if (detectNumber != null && detectNumber?.data?.couriers != null && detectNumber?.data?.couriers!!.isNotEmpty()) {
                        var couriersCode = ""
                        for (courier in detectNumber?.data?.couriers!!) {
                            couriersCode += courier.code + ","
                        }
                        couriersCode = couriersCode.substring(0, couriersCode.length - 1)
                        StatisticalWrapper.addPackAutoIdentify(
                            true, addTrackModel.number.value!!, couriersCode, detectNumber!!.data!!.type.toString()
                        )

                        StatisticalWrapper.autoTestCourierDetected(addTrackModel.number.value!!, couriersCode)
                    } else {
                        StatisticalWrapper.addPackAutoIdentify(false, addTrackModel.number.value!!)
                    }
                }
            }

            R.id.saveTv -> {
                // Both flags are computed before the save from the current detectNumber. The
                // detected type is sent as an empty string when no detection has run.
                if (canAddTrack()) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val isAutoIdentify = isAutoIdentify()
                        val identifyResult = getIdentifyResult()
                        hideKeyboard(requireActivity())
                        // The save runs to its end even if the view goes meanwhile; ensureActive
                        // then ends the coroutine before what follows.
                        val added = withContext(NonCancellable) {
                            addTrackModel.addTrack(isAutoIdentify, detectNumber?.data?.type?.toString() ?: "", identifyResult)
                        }
                        ensureActive()
                        // On success, the done ad is shown or home is opened right away, and the
                        // save event is sent. On failure, only a toast appears and the user stays
                        // on the screen.
                        if (added) {
                            StatisticalWrapper.adSavePv()
                            showDoneAd()
                            sendSaveEvent(isAutoIdentify)
                        } else {
                            requireContext().showToast(R.string.edit_shipment_fail)
                        }
                    }
                } else {
                    AddErrorDialog(requireContext()).show()
                }
            }

            // Detects only when no result exists yet, then always opens the picker with that data.
            R.id.courierNameEt -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (detectNumber == null) {
                        loadingDialog.show()
                        detectNumber = PackageApi.detectNumber(addTrackModel.number.value!!)
                        loadingDialog.dismiss()
                    }

                    startActivityForResult(
                        SelectCourierActivity.getIntent(
                            requireContext(),
                            addTrackModel.number.value!!.isNotBlank(),
                            detectNumber?.data
                        ),
                        REQUEST_CODE_SELECT
                    )
                }
                // Dispatchers.Main posts the coroutine body, so this change-click event is logged
                // right away, before detection and before the picker opens. It is logged only when
                // a courier was already chosen.
                if (addTrackModel.courierCode.isNotBlank()) {
                    StatisticalWrapper.addPackCourierChangeClick()
                }
            }
        }
    }

    /**
     * Runs the same sequence as the continue branch in onClick, as a suspend function called from
     * a coroutine. It shows the loading dialog around detection, auto-sets a single courier or
     * opens the picker, and then logs the detection outcome.
     */
    private suspend inline fun continueClick() {
        StatisticalWrapper.addPackStep1Continue()
        StatisticalWrapper.autoTestSearchClick(addTrackModel.number.value!!)
        addTrackModel.goContinue()
        loadingDialog.show()
        detectNumber = PackageApi.detectNumber(addTrackModel.number.value!!)
        loadingDialog.dismiss()
        if (detectNumber != null && detectNumber?.data?.couriers?.size == 1) {
            detectNumber!!.data!!.couriers!![0].apply {
                addTrackModel.setCourier(code, name, picture)
            }
        } else {
            startActivityForResult(
                SelectCourierActivity.getIntent(
                    requireContext(),
                    addTrackModel.number.value!!.isNotBlank(),
                    detectNumber?.data
                ),
                REQUEST_CODE_SELECT
            )
        }

        if (detectNumber != null && detectNumber?.data?.couriers != null && detectNumber?.data?.couriers!!.isNotEmpty()) {
            var couriersCode = ""
            for (courier in detectNumber?.data?.couriers!!) {
                couriersCode += courier.code + ","
            }
            couriersCode = couriersCode.substring(0, couriersCode.length - 1)
            StatisticalWrapper.addPackAutoIdentify(
                true, addTrackModel.number.value!!, couriersCode, detectNumber!!.data!!.type.toString()
            )

            StatisticalWrapper.autoTestCourierDetected(addTrackModel.number.value!!, couriersCode)
        } else {
            StatisticalWrapper.addPackAutoIdentify(false, addTrackModel.number.value!!)
        }
    }

    /**
     * Performs the same steps as the save branch in onClick, except that addTrack runs directly in
     * the caller's context. On failure it shows a toast and returns before any ad, navigation or
     * save event.
     */
    private suspend inline fun saveClick() {
        val isAutoIdentify = isAutoIdentify()
        val identifyResult = getIdentifyResult()
        hideKeyboard(requireActivity())
        if (!addTrackModel.addTrack(
                isAutoIdentify, detectNumber?.data?.type?.toString() ?: "", identifyResult
            )
        ) {
            requireContext().showToast(R.string.edit_shipment_fail)
            return
        }
        StatisticalWrapper.adSavePv()
        showDoneAd()
        sendSaveEvent(isAutoIdentify)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is null, as it is when the picker or scanner is closed without a result,
        // nothing changes, and the earlier courier or number stays.
        if (requestCode == REQUEST_CODE_SELECT) {
            if (data != null) {
                val name = data.getStringExtra(SelectCourierActivity.KEY_COURIER_NAME)
                val code = data.getStringExtra(SelectCourierActivity.KEY_COURIER_CODE)
                val photoUrl = data.getStringExtra(SelectCourierActivity.KEY_COURIER_PHOTO)
                // Only a change from an existing courier is logged. code!! needs the picker to
                // always return KEY_COURIER_CODE.
                if (addTrackModel.courierCode.isNotBlank()) {
                    StatisticalWrapper.addPackCourierChange(addTrackModel.courierCode, code!!)
                }
                addTrackModel.setCourier(
                    code, name, photoUrl
                )
            }
        } else if (requestCode == REQUEST_CODE_SCANNER) {
            if (data != null) {
                // A missing scan result becomes an empty string, which replaces the current number
                // in the model.
                val result = data.getStringExtra(ScannerActivity.EXTRA_RESULT) ?: ""
                addTrackModel.setTrackNumber(result)
                if (isFirstScan && result.isNotBlank()) {
                    isFirstScan = false
                    StatisticalWrapper.addPackScanNumber()
                }
            }
        }
    }

    /**
     * Returns true when the chosen courier code matches any detected code. For example, with
     * detected codes x and y and chosen code y, the result is true. It returns false when nothing
     * was detected or the courier was picked outside the detected list.
     */
    private fun isAutoIdentify(): Boolean {
        var isAutoIdentify = false
        if (detectNumber?.data?.couriers != null && detectNumber!!.data!!.couriers!!.isNotEmpty()) {
            detectNumber!!.data!!.couriers!!.forEach {
                if (addTrackModel.courierCode == it.code) {
                    isAutoIdentify = true
                    return@forEach
                }
            }
        }
        return isAutoIdentify
    }

    /**
     * Returns the detected courier codes joined with commas, or an empty string when there is no
     * detection or the list is empty. For codes a, b and c the result is "a,b,c".
     */
    private fun getIdentifyResult(): String {
        var couriersCode = ""
        if (detectNumber?.data?.couriers != null && detectNumber?.data?.couriers!!.isNotEmpty()) {
            for (courier in detectNumber?.data?.couriers!!) {
                couriersCode += courier.code + ","
            }
            couriersCode = couriersCode.substring(0, couriersCode.length - 1)
        }
        return couriersCode
    }

    /**
     * Sends an event only when detection returned at least one courier. An auto-identified save
     * reports just the detected type. A manual choice also reports the number, the detected code
     * list and the chosen code.
     */
    private fun sendSaveEvent(autoIdentify: Boolean) {
        if (detectNumber != null && detectNumber?.data?.couriers != null && detectNumber?.data?.couriers!!.isNotEmpty()) {
            if (autoIdentify) {
                StatisticalWrapper.addPackAutoSave(
                    true, detectNumber!!.data!!.type.toString()
                )
            } else {
                var couriersCode = ""
                for (courier in detectNumber?.data?.couriers!!) {
                    couriersCode += courier.code + ","
                }

                StatisticalWrapper.addPackAutoSave(
                    false, detectNumber!!.data!!.type.toString(),
                    addTrackModel.number.value!!,
                    couriersCode.substring(0, couriersCode.length - 1),
                    addTrackModel.courierCode
                )
            }
        }
    }

    /**
     * When the ad can show, navigation waits for its close callback from loadAd. Otherwise the
     * fragment goes home immediately.
     */
    private fun showDoneAd() {
        if (this.interstitialAd.canShowAd()) {
            this.interstitialAd.showAd()
        } else {
            goNext()
        }
    }

    /**
     * Repeats whatever navigation is pending when the fragment resumes, for example after an ad's
     * activity returns. A pending move home is checked before a pending back.
     */
    override fun onResume() {
        super.onResume()
        if (isGoNext) {
            goNext()
        } else if (isGoBack) {
            onBack()
        }
    }

    /**
     * Navigates home and asks the home screen to show its tip. The flag is set after navigating so
     * that onResume navigates home again when this fragment resumes.
     */
    private fun goNext() {
        findNavController().navigate(
            AddTrackFragmentDirections.actionAddTrackFragmentToHomeFragment().setNeedShowTip(true)
        )
        isGoNext = true
    }
}
