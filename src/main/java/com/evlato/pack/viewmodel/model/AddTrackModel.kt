/*
 * Holds the form state for adding a tracked shipment. Text watchers and setters write the number,
 * courier and remarks LiveData, and judgeEnable recomputes the two enable flags after each change.
 * goContinue and goBack toggle the confirm step. addTrack builds a Shipment from the current
 * values, rejects an existing number and courier pair, and otherwise stores it, schedules a
 * refresh worker and records statistics.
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

class AddTrackModel(private val repository: ShipmentRepository) : ViewModel() {

    val number = MutableLiveData("")

    /**
     * Plain var rather than LiveData, so the UI sees courier changes only through trackEnable,
     * which setCourier refreshes via judgeEnable.
     */
    var courierCode: String = ""
    val courierPhoto = MutableLiveData("")
    val courierName = MutableLiveData("")

    val remarks = MutableLiveData("")

    val continueEnable = MutableLiveData(false)
    val trackEnable = MutableLiveData(false)

    val showConfirm = MutableLiveData(false)
    private var isFirstInput = true
    private var isFirstRemarks = true
    /**
     * Set by setTrackNumber and never cleared, so once a number is filled in this way the
     * manual-input statistic is not sent for the rest of this model's life.
     */
    private var isFromScan = false

    fun onTrackNumberChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        number.value = s.toString()
        judgeEnable()
        // Reports at most once per model, on the first typed change, and only when no number was
        // set programmatically before it.
        if (isFirstInput && !isFromScan) {
            isFirstInput = false
            StatisticalWrapper.addPackInputNumber()
        }
    }

    fun onRemarksChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        remarks.value = s.toString()
        if (isFirstRemarks) {
            isFirstRemarks = false
            // Sent only on the first remarks edit, recording whether a number and a courier were
            // already filled in at that moment.
            StatisticalWrapper.remarksClick(number.value!!.isNotBlank(), courierCode.isNotBlank())
        }
    }

    fun setTrackNumber(trackNumber: String?) {
        if (trackNumber != null) {
            isFromScan = true
            number.value = trackNumber
            judgeEnable()
        }
    }

    fun setCourier(courierCode: String?, courierName: String?, courierPhoto: String?) {
        if (courierCode != null)
            this.courierCode = courierCode
        if (courierPhoto != null)
            this.courierPhoto.value = courierPhoto
        if (courierName != null)
            this.courierName.value = courierName
        judgeEnable()
    }

    fun goContinue() {
        showConfirm.value = true
        StatisticalWrapper.addPackConfirmCourierPv()
    }

    fun goBack() {
        showConfirm.value = false
        StatisticalWrapper.addPackStep2Back()
    }

    suspend fun addTrack(autoIdentify: Boolean, rule: String?, result: String?): Boolean {
        // Disabled while saving to block repeated taps; it is re-enabled only on the duplicate
        // path, so after a successful save it stays false.
        trackEnable.value = false
        val shipment = Shipment(
            trackNumber = number.value!!.stringFilter(),
            courier = courierCode,
            courierName = courierName.value!!,
            courierPhoto = courierPhoto.value!!,
            remarks = remarks.value!!,
            autoIdentify = if (autoIdentify) 1 else 0,
            rule = rule ?: "",
            result = result ?: ""
        )
        // Duplicate check uses the filtered track number and the courier code, so the same number
        // under a different courier is still added.
        val isExist = repository.isShipmentExist(
            "",
            "",
            number = shipment.trackNumber,
            courier = shipment.courier
        )
        if (isExist) {
            trackEnable.value = true
            return false
        }
        repository.addShipment(shipment)
        // The worker receives the detected courier stored in result as otherCourier, along with
        // the autoIdentify flag.
        AppWorks.scheduleRefreshTrackWorker(
            AppContext.context,
            number = shipment.trackNumber,
            courier = shipment.courier,
            courierName = shipment.courierName,
            remark = shipment.remarks, otherCourier = shipment.result, autoIdentify = autoIdentify
        )
        StatisticalWrapper.addPackSave(shipment.trackNumber, shipment.courier, shipment.remarks)
        if (autoIdentify) {
            StatisticalWrapper.autoTestAddWithDetectedCourier(
                shipment.trackNumber,
                shipment.courier
            )
        }
        return true
    }

    private fun judgeEnable() {
        // Example: number "1Z9" with courierCode "" gives continueEnable true and trackEnable
        // false; a courier must also be chosen before tracking is allowed.
        trackEnable.value = number.value!!.isNotEmpty() && courierCode.isNotEmpty()
        continueEnable.value = number.value!!.isNotEmpty()
    }
}
