/*
 * Edits a saved shipment's tracking number, courier and remarks. The navigation arguments seed
 * EditTrackModel, and the data-bound layout shows its values. Continue runs number detection
 * through PackageApi: a single match sets the courier, and anything else opens the courier picker.
 * The picker and the scanner return results through onActivityResult, which writes them into the
 * model. Save sends the edit together with the cached detection details, then shows an
 * interstitial or leaves; detectNumber carries detection from continue and courier clicks to save.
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
import androidx.navigation.fragment.navArgs
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.api.PackageApi
import com.evlato.pack.api.bean.DetectResult
import com.evlato.pack.databinding.FragmentEditTrackBinding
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
import com.evlato.pack.viewmodel.model.EditTrackModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditTrackFragment : BaseFragment(), View.OnClickListener {

    /**
     * These request codes route each returning activity result to its branch in onActivityResult,
     * so the two values must differ.
     */
    private val REQUEST_CODE_SELECT = 2000
    private val REQUEST_CODE_SCANNER = 3000

    /**
     * The model is built by the app's provider factory and scoped to this fragment, so it keeps
     * the edited values across view recreation.
     */
    private val editTrackModel by viewModels<EditTrackModel> {
        AppViewModelProvider.providerEditTrackModel(requireContext())
    }

    /**
     * Holds the last detection result and stays null until continue or a courier click fetches
     * one. While it is non-null, the courier click reuses it instead of fetching again.
     */
    private var detectNumber: DetectResult? = null

    /**
     * One interstitial follows a successful save and the other follows leaving without saving.
     */
    private val editInterstitialAd = AdWrapper.InterstitialAd.EditShipmentInterstitialAd()
    private val exitInterstitialAd = AdWrapper.InterstitialAd.EditExitShipmentInterstitialAd()

    /**
     * Set by either ad's close callback; onResume then leaves the screen again once the fragment
     * is back in front after the ad.
     */
    private var isGoBack = false

    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = FragmentEditTrackBinding.inflate(inflater, container, false)

        // Created before the click listeners are attached, because every coroutine that fetches
        // detection shows and dismisses it.
        loadingDialog = LoadingDialog(requireContext())

        onSubscribeUi(binding)

        loadAd()

        return binding.root
    }

    override fun enableBackPressed(): Boolean = true

    private fun loadAd() {
        // Both close callbacks do the same thing, so either ad ends with the screen leaving.
        editInterstitialAd.setInterstitialAdClose {
            isGoBack = true
            onBack()
        }

        exitInterstitialAd.setInterstitialAdClose {
            isGoBack = true
            onBack()
        }

        // Both ads load up front, so canShowAd has a chance to be true by the time save or exit
        // needs it.
        editInterstitialAd.loadAd(requireContext())

        exitInterstitialAd.loadAd(requireContext())
    }

    private fun onSubscribeUi(binding: FragmentEditTrackBinding) {
        val args: EditTrackFragmentArgs by navArgs()

        editTrackModel.run {
            // Passes the original number and courier code separately from the editable values set
            // below, so the model can tell which shipment it is changing.
            setOldNumber(args.number, args.courierCode)
            setTrackNumber(args.number)
            setCourier(args.courierCode, args.courierName, args.courierPhoto)
            setRemark(args.remarks)
        }

        binding.run {
            // These binding variables are what the layout's expressions read; lifecycleOwner lets
            // its LiveData bindings update.
            activity = this@EditTrackFragment.activity
            editTrackModel = this@EditTrackFragment.editTrackModel
            lifecycleOwner = this@EditTrackFragment
            continueTv.setOnClickListener(this@EditTrackFragment)
            saveTv.setOnClickListener(this@EditTrackFragment)
            courierNameEt.setOnClickListener(this@EditTrackFragment)
            trackNumberEt.onRightIconClick {
                // While the confirm step is shown, the scanner icon does nothing.
                if (this@EditTrackFragment.editTrackModel.showConfirm.value!!)
                    return@onRightIconClick
                startActivityForResult(
                    ScannerActivity.getIntent(requireContext(), true),
                    REQUEST_CODE_SCANNER
                )
            }
            // Only the keyboard type changes to numeric; typed or scanned letters are still
            // accepted.
            trackNumberEt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

    /**
     * Returns true when the fragment handles back itself. Confirm step showing: the model steps
     * back. Number, courier code and remarks all blank: returns false for default back handling.
     * Otherwise the unsaved-exit dialog is shown.
     */
    override fun onBackPressed(): Boolean {
        return if (editTrackModel.showConfirm.value == true) {
            editTrackModel.goBack()
            true
        } else if (editTrackModel.number.value!!.isBlank() && editTrackModel.courierCode.isBlank()
            && editTrackModel.remarks.value!!.isBlank()
        )
            false
        else {
            // The negative button means leave without saving: if the exit ad is ready it is shown
            // and its close callback leaves, otherwise the screen leaves at once.
            ExitAddTrackDialog(requireContext()).onNegative {
                StatisticalWrapper.adEditUnSavePv()
                if (exitInterstitialAd.canShowAd())
                    exitInterstitialAd.showAd()
                else
                    onBack()

                StatisticalWrapper.editPackUnsave()
            }.show()
            true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.continueTv -> {
                // Each handler runs on the view lifecycle scope on Main, so a suspended network
                // call is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    continueClick()
                }
            }
            R.id.saveTv -> {
                // When canAddTrack fails, the error dialog replaces the save and nothing is sent.
                if (!canAddTrack()) {
                    AddErrorDialog(requireContext()).show()
                    return
                }

                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    saveClick()
                }
            }
            R.id.courierNameEt -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Detection is only fetched on the first courier click with no cached result;
                    // the loading dialog covers the network call.
                    if (detectNumber == null) {
                        loadingDialog.show()
                        detectNumber = PackageApi.detectNumber(editTrackModel.number.value!!)
                        loadingDialog.dismiss()
                    }

                    // The picker receives whether a number was entered and the detection data,
                    // which may be null.
                    startActivityForResult(
                        SelectCourierActivity.getIntent(
                            requireContext(),
                            editTrackModel.number.value!!.isNotBlank(),
                            detectNumber?.data,
                            true
                        ),
                        REQUEST_CODE_SELECT
                    )
                }
            }
        }
    }

    private suspend fun continueClick() {
        //continue按钮点击 需要进行检测
        StatisticalWrapper.autoTestSearchClick(editTrackModel.number.value!!)

        editTrackModel.goContinue()

        //开启弹窗
        loadingDialog.show()
        // The result is cached so save and later courier clicks use the same detection.
        val detectResult = PackageApi.detectNumber(editTrackModel.number.value!!)
        detectNumber = detectResult

        //关闭弹窗
        loadingDialog.dismiss()

        val couriers = detectResult?.data?.couriers
        // Exactly one detected courier is applied directly; zero couriers, several, or a failed
        // detection open the picker.
        if (couriers?.size == 1) {
            editTrackModel.setCourier(
                couriers[0].code,
                couriers[0].name,
                couriers[0].picture
            )

        } else {

            startActivityForResult(
                SelectCourierActivity.getIntent(
                    requireContext(),
                    editTrackModel.number.value!!.isNotBlank(),
                    detectResult?.data,
                    true
                ),
                REQUEST_CODE_SELECT
            )
        }

        // Joins the codes with commas, for example X and Y give "X,Y," and the trailing comma is
        // cut to "X,Y"; the non-empty check ensures there is a comma to cut.
        if (!couriers.isNullOrEmpty()) {
            var identifyResult = ""
            couriers.forEach { courier ->
                identifyResult += "${courier.code},"
            }
            identifyResult = identifyResult.substring(0, identifyResult.length - 1)
            StatisticalWrapper.autoTestCourierDetected(
                editTrackModel.number.value!!,
                identifyResult
            )
        }
    }

    private suspend fun saveClick() {
        // Both values come from the cached detection, so a save without any detection reports
        // false and an empty string.
        val isIdentify = isAutoIdentify()
        val identifyResult = getIdentifyResult()

        hideKeyboard(requireActivity())

        // Stays empty when there is no detection or no type.
        var type = ""
        detectNumber?.data?.type?.let {
            type = it.toString()
        }

        // true leads to the done ad and leaving the screen; false shows the failure toast and
        // stays. The edit runs to its end even if the view goes meanwhile; ensureActive then ends
        // the coroutine before what follows.
        val edited =
            withContext(NonCancellable) { editTrackModel.editTrack(isIdentify, type, identifyResult) }
        coroutineContext.ensureActive()

        if (!edited) {
            showToast(requireContext(), R.string.edit_shipment_fail)
        } else {
            StatisticalWrapper.adEditPv()
            showDoneAd()
        }
    }

    /**
     * True only when the selected courier code equals one of the detected codes; false when
     * nothing was detected.
     */
    private fun isAutoIdentify(): Boolean {
        val couriers = detectNumber?.data?.couriers
        if (!couriers.isNullOrEmpty()) {
            couriers.forEach { courier ->
                if (editTrackModel.courierCode == courier.code) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Same comma joining as in continueClick; returns an empty string when there are no detected
     * couriers.
     */
    private fun getIdentifyResult(): String {
        var identifyResult = ""

        val couriers = detectNumber?.data?.couriers
        if (!couriers.isNullOrEmpty()) {
            couriers.forEach { courier ->
                identifyResult += "${courier.code},"
            }
            identifyResult = identifyResult.substring(0, identifyResult.length - 1)
        }

        return identifyResult
    }

    private fun showDoneAd() {
        // When the ad is ready, its close callback does the leaving; otherwise the screen leaves
        // right away.
        if (editInterstitialAd.canShowAd())
            editInterstitialAd.showAd()
        else {
            onBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to the fragment after an ad closed, so it still leaves even if the
        // close callback's navigation did not take effect.
        if (isGoBack)
            onBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only non-null data decides whether a result is applied; a cancelled picker or scanner
        // with no data leaves the model unchanged.
        if (requestCode == REQUEST_CODE_SELECT) {
            if (data != null) {
                val courierName = data.getStringExtra(SelectCourierActivity.KEY_COURIER_NAME)
                val courierCode = data.getStringExtra(SelectCourierActivity.KEY_COURIER_CODE)
                val courierPhoto = data.getStringExtra(SelectCourierActivity.KEY_COURIER_PHOTO)
                editTrackModel.setCourier(courierCode, courierName, courierPhoto)
            }
        } else if (requestCode == REQUEST_CODE_SCANNER) {
            if (data != null) {
                // A missing scanner extra clears the number to an empty string.
                val code = data.getStringExtra(ScannerActivity.EXTRA_RESULT) ?: ""
                editTrackModel.setTrackNumber(code)
            }
        }
    }

    companion object {
        /**
         * Opens this screen from any activity hosting the nav graph, with the courier fields and
         * remark defaulting to empty.
         */
        fun showEditTrackInfo(
            activity: Activity,
            number: String,
            courierName: String = "",
            courierCode: String = "",
            courierPhoto: String = "",
            remark: String = "",
        ) {
            val navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            // The action starts from the home destination, so the back stack is first popped to
            // home, keeping home, whenever home is not current.
            if (navController.currentDestination == null || navController.currentDestination!!.id != R.id.homeFragment) {
                navController.popBackStack(R.id.homeFragment, false)
            }
            val directions= HomeFragmentDirections.actionHomeFragmentToEditTrackFragment()
                .setNumber(number)
                .setCourierName(courierName)
                .setCourierCode(courierCode)
                .setCourierPhoto(courierPhoto)
                .setRemarks(remark)

            navController.navigate(directions)
        }
    }
}
