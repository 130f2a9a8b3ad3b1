/*
 * Wraps a ShipmentDao as one shared instance and exposes persistence for shipments, track info,
 * suggestions and translations. Each suspend method runs its DAO work on Dispatchers.IO, while the
 * Sync methods run on the caller's thread. Writes that change tracking data call
 * sendTrackInfoUpdateEvent before writing, because it reads the stored row and compares it with
 * the incoming list. They then call deleteNoUpdateTranslate with the new last-update time.
 * Deleting a shipment, or editing its number or courier, also deletes translations stored under
 * the old key.
 */
package com.evlato.pack.db.repository

import androidx.lifecycle.LiveData
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.dao.ShipmentDao
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.ShipmentTrackInfo
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.db.data.Translate
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance.
 */
class ShipmentRepository private constructor(private val shipmentDao: ShipmentDao) {

    suspend fun addShipment(shipment: Shipment) {
        withContext(Dispatchers.IO) {
            addShipmentSync(shipment)
        }
    }

    /**
     * Blocks the calling thread; addShipment is the form that moves this call onto Dispatchers.IO.
     */
    fun addShipmentSync(shipment: Shipment) {
        shipmentDao.addShipment(shipment)
    }

    suspend fun updateShipment(
        shipment: Shipment,
        needCheckUpdate: Boolean = false
    ) {
        withContext(Dispatchers.IO) {
            updateShipmentSync(shipment, needCheckUpdate)
        }
    }

    fun updateShipmentSync(
        shipment: Shipment,
        needCheckUpdate: Boolean = false
    ) {
        // This must run before updateShipment: the event compares the stored track info with the
        // new one, and once the row is written the stored list already matches.
        if (needCheckUpdate) {
            sendTrackInfoUpdateEvent(
                shipment.trackNumber,
                shipment.courier,
                shipment.trackinfo
            )
        }
        shipmentDao.updateShipment(shipment)
        // Gets the shipment's lastUpdateTime so the DAO can weigh stored translations against the
        // new update time.
        shipmentDao.deleteNoUpdateTranslate(
            shipment.trackNumber,
            shipment.courier,
            shipment.lastUpdateTime
        )
    }

    suspend fun deleteShipment(shipment: Shipment) {
        withContext(Dispatchers.IO) {
            shipmentDao.deleteShipment(shipment)
            // Translations are removed by a separate call keyed on number and courier, so deleting
            // the shipment row alone would leave them behind.
            shipmentDao.deleteTranslate(shipment.trackNumber, shipment.courier)
        }
    }

    suspend fun updateTrackInfo(shipmentTrackInfo: ShipmentTrackInfo) {
        withContext(Dispatchers.IO) {
            updateTrackInfoSync(shipmentTrackInfo)
        }
    }

    fun updateTrackInfoSync(shipmentTrackInfo: ShipmentTrackInfo) {
        // Unlike updateShipmentSync, this catches any exception from the event or the DAO and only
        // logs it. A failure skips the remaining steps, and the caller is not told.
        try {
            sendTrackInfoUpdateEvent(
                shipmentTrackInfo.track_number,
                shipmentTrackInfo.courier,
                shipmentTrackInfo.trackinfo
            )
            shipmentDao.updateTrackInfo(shipmentTrackInfo)
            shipmentDao.deleteNoUpdateTranslate(
                shipmentTrackInfo.track_number,
                shipmentTrackInfo.courier,
                shipmentTrackInfo.last_update_time
            )
        } catch (e: Exception) {
            Logger.e(msg = "update database error: " + e.message)
        }
    }

    fun queryAll(): LiveData<List<Shipment>> {
        return shipmentDao.queryAll()
    }

    fun queryInShipping(): LiveData<List<Shipment>> {
        return shipmentDao.queryShipping()
    }

    fun queryArchive(): LiveData<List<Shipment>> {
        return shipmentDao.queryArchive()
    }

    suspend fun queryShipment(number: String, courier: String): Shipment? {
        return withContext(Dispatchers.IO) {
            queryShipmentSync(number, courier)
        }
    }

    fun queryShipmentSync(number: String, courier: String): Shipment? {
        return shipmentDao.queryShipment(number, courier)
    }

    fun queryBySearch(search: String): LiveData<List<Shipment>> {
        return shipmentDao.queryBySearch(search)
    }

    /**
     * This is neither suspend nor LiveData, so the DAO query blocks whatever thread calls it.
     */
    fun queryCheckPackage(): List<Shipment> {
        return shipmentDao.queryCheckPackage()
    }

    suspend fun updateShipmentStatus(number: String, courier: String, newStatus: Int) {
        withContext(Dispatchers.IO) {
            updateShipmentStatusSync(number, courier, newStatus)
        }
    }

    fun updateShipmentStatusSync(number: String, courier: String, newStatus: Int) {
        shipmentDao.updateShipmentStatus(number, courier, newStatus)
    }

    suspend fun editShipment(
        oldNumber: String,
        oldCourier: String,
        number: String,
        courier: String,
        courierName: String,
        courierPhoto: String,
        remark: String,
        autoIdentify: Int,
        rule: String,
        result: String
    ) {
        withContext(Dispatchers.IO) {
            // If the key is unchanged, only the remark is written and courierName, courierPhoto,
            // autoIdentify, rule and result are ignored. For example, editing ("123", "ups") into
            // ("123", "ups") updates only its remark.
            if (oldNumber == number && oldCourier == courier) {
                shipmentDao.updateShipmentRemark(oldNumber, oldCourier, remark)
            } else {
                shipmentDao.editShipment(
                    oldNumber,
                    oldCourier,
                    number,
                    courier,
                    courierName,
                    courierPhoto,
                    remark,
                    autoIdentify,
                    rule,
                    result
                )
                // The key has changed, so translations stored under the old number and courier no
                // longer match any shipment.
                shipmentDao.deleteTranslate(oldNumber, oldCourier)
            }
        }
    }

    suspend fun isShipmentExist(
        oldNumber: String,
        oldCourier: String,
        number: String,
        courier: String
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // Looks for a clash only when the key changes, so saving an entry under its own key is
            // not reported as a duplicate. For example, old ("A", "x") and new ("A", "y") checks
            // whether ("A", "y") has a count above 0.
            if (oldNumber != number || oldCourier != courier) {
                shipmentDao.queryShipmentExist(number, courier) > 0
            } else {
                false
            }
        }
    }

    fun isShipmentExistSync(
        number: String,
        courier: String
    ): Boolean {
        return shipmentDao.queryShipmentExist(number, courier) > 0
    }

    // Reports statistics when a package without track info receives its first entries
    private fun sendTrackInfoUpdateEvent(number: String, courier: String, newTrackInfos: List<Trackinfo>?) {
        // If no stored row exists for this key, nothing is reported.
        shipmentDao.queryShipmentTrackInfo(number, courier)?.let {
            val trackinfo = it.trackinfo
            val lastUpdateTime = it.lastUpdateTime
            // Fires only when the stored list is null or empty and the incoming list has entries.
            // Later updates to an already tracked package are not reported.
            if (trackinfo.isNullOrEmpty() && !newTrackInfos.isNullOrEmpty()) {
                // Whole seconds since the stored lastUpdateTime, truncated. For example, a gap of
                // 90,500 ms gives 90.
                val timeInterval = TimeUnit.MILLISECONDS.toSeconds(
                    System.currentTimeMillis() - lastUpdateTime
                )
                val isAuto = it.autoIdentify == 1
                StatisticalWrapper.addPackValidNumber(
                    timeInterval,
                    isAuto,
                    it.rule,
                    it.result,
                    it.number
                )
                // Sent only when autoIdentify is 1 and mailAuto is 0.
                if (isAuto && it.mailAuto == 0) {
                    StatisticalWrapper.autoTestSelectedInfoGet(number, courier)
                }
            }
        }
    }

    suspend fun queryLastShipment(): Shipment? {
        return withContext(Dispatchers.IO) {
            shipmentDao.queryLastShipment()
        }
    }

    /**
     * Not suspend, so the insert runs on the caller's thread.
     */
    fun addSuggestionShipment(suggestion: SuggestionShipment) {
        shipmentDao.addSuggestionShipment(suggestion)
    }

    suspend fun deleteSuggestionShipment(number: String, courier: String) {
        withContext(Dispatchers.IO) {
            shipmentDao.deleteSuggestionShipment(number, courier)
        }
    }

    fun querySuggestionShipmentSync(number: String, courier: String): List<SuggestionShipment> {
        return shipmentDao.querySuggestionShipment(number, courier)
    }

    suspend fun addTranslate(translate: Translate) {
        withContext(Dispatchers.IO) {
            shipmentDao.addTranslate(translate)
        }
    }

    suspend fun queryTranslate(number: String, courier: String): Translate? {
        return withContext(Dispatchers.IO) {
            shipmentDao.queryTranslate(number, courier)
        }
    }

    companion object {

        /**
         * Volatile makes the write done inside synchronized visible to the unlocked first read in
         * getInstance.
         */
        @Volatile
        private var instance: ShipmentRepository? = null

        /**
         * Uses double-checked locking. The DAO from the first call builds the instance, and the
         * DAO passed in any later call is ignored.
         */
        fun getInstance(shipmentDao: ShipmentDao) = instance ?: synchronized(this) {
            instance ?: ShipmentRepository(shipmentDao).also { instance = it }
        }
    }
}
