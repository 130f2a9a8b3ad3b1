/*
 * Backs a screen for editing a tracked shipment: form fields live in LiveData, and each input
 * callback recomputes which buttons are enabled. setOldNumber and setRemark capture the original
 * number, courier code and remarks, so call them before editTrack. editTrack builds a Shipment
 * from the current fields and aborts if the repository reports a conflict. Otherwise it saves the
 * edit, schedules a refresh worker and records statistics.
 */
package com.evlato.pack.viewmodel.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlato.pack.AppContext
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.stringFilter
import com.evlato.pack.worker.AppWorks

class EditTrackModel(
    private val repository: ShipmentRepository
) : ViewModel() {

    val number = MutableLiveData<String>("")

    // 不用LiveData应该不用担心空
    var courierCode = ""

    val courierPhoto = MutableLiveData<String>("")

    val courierName = MutableLiveData<String>("")

    val remarks = MutableLiveData<String>("")

    val continueEnable = MutableLiveData<Boolean>(false)

    val trackEnable = MutableLiveData<Boolean>(false)

    /**
     * 是否显示确认页面
     */
    val showConfirm = MutableLiveData<Boolean>(false)

    /**
     * Original keys of the edited shipment, passed to the existence check and the edit; they stay
     * "" if setOldNumber is never called or gets nulls.
     */
    private var oldNumber: String = ""

    private var oldCourierCode: String = ""

    private var oldRemarks: String = ""

    private var isFromScan = false

    /**
     * Makes remarksClick fire only on the first remarks change for this ViewModel instance.
     */
    private var isFirstRemarks = true

    fun onTrackNumberChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        number.value = s.toString()

        judgeEnable()
    }

    fun onRemarksChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        remarks.value = s.toString()

        if (isFirstRemarks) {
            isFirstRemarks = false

            StatisticalWrapper.remarksClick(number.value!!.isNotBlank(), courierCode.isNotBlank())
        }
    }

    /**
     * A null track number leaves the form unchanged.
     */
    fun setTrackNumber(trackNumber: String?) {
        if (trackNumber != null) {
            isFromScan = true
            number.value = trackNumber

            judgeEnable()
        }
    }

    fun setRemark(remark: String?) {
        if (remark != null) {
            remarks.value = remark

            // Kept so editPackSave can compare the old remarks with the new ones.
            oldRemarks = remark
            judgeEnable()
        }
    }

    fun setOldNumber(oldNum: String?, oldCourier: String?) {
        if (oldNum != null) {
            oldNumber = oldNum
        }

        if (oldCourier != null) {
            oldCourierCode = oldCourier
        }
    }

    /**
     * Each null argument keeps the previous value; courierCode is not LiveData, so judgeEnable
     * must run here to refresh the flags.
     */
    fun setCourier(courierCode: String?, courierName: String?, courierPhoto: String?) {
        if (courierCode != null) {
            this.courierCode = courierCode
        }

        if (courierPhoto != null) {
            this.courierPhoto.value = courierPhoto
        }

        if (courierName != null) {
            this.courierName.value = courierName
        }

        judgeEnable()
    }

    fun goContinue() {
        showConfirm.value = true
    }

    fun goBack() {
        showConfirm.value = false
    }

    /**
     * trackEnable is switched off first so the button stays disabled while this suspends, and is
     * switched back on only on a conflict. Returns true after saving.
     */
    suspend fun editTrack(autoIdentify: Boolean, rule: String?, result: String?): Boolean {
        trackEnable.value = false

        val shipment = Shipment(
            stringFilter(number.value!!),
            courierCode,
            courierName.value!!,
            courierPhoto.value!!,
            remarks = remarks.value!!,
            autoIdentify = if (autoIdentify) 1 else 0,
            rule = rule ?: "",
            result = result ?: ""
        )

        // On a conflict nothing is written and no worker or statistic runs.
        if (repository.isShipmentExist(oldNumber, oldCourierCode, shipment.trackNumber, shipment.courier)) {
            trackEnable.value = true

            return false
        }

        repository.editShipment(
            oldNumber, oldCourierCode,
            shipment.trackNumber, shipment.courier, shipment.courierName, shipment.courierPhoto,
            shipment.remarks,
            shipment.autoIdentify, shipment.rule, shipment.result
        )
        // The refresh worker is told this is an edit, using the filtered track number.
        AppWorks.scheduleRefreshTrackWorker(
            AppContext.context,
            shipment.trackNumber, shipment.courier, shipment.courierName, shipment.remarks,
            shipment.result,
            autoIdentify = autoIdentify,
            isEdit = true,
        )

        StatisticalWrapper.editPackSave(
            oldNumber, oldCourierCode, oldRemarks,
            shipment.trackNumber, shipment.courier, shipment.remarks
        )
        if (autoIdentify) {
            StatisticalWrapper.autoTestAddWithDetectedCourier(shipment.trackNumber, shipment.courier)
        }

        return true
    }

    /**
     * Continue needs only a number, while saving also needs a courier: number "123" with
     * courierCode "" gives continueEnable true and trackEnable false.
     */
    private fun judgeEnable() {
        trackEnable.value = number.value!!.isNotEmpty() && courierCode.isNotEmpty()
        continueEnable.value = number.value!!.isNotEmpty()
    }
}
