/*
 * Holds a shipment tracked under a suggested courier, starting with PENDING status and the
 * construction time. setPackage refreshes it from an API Data record, and getDisplayTime formats
 * its timestamp for display.
 */
package com.evlato.pack.db.data

import com.evlato.pack.api.bean.Data
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.utils.getMonthDayLocalDateFormat
import com.evlato.pack.utils.parseStringTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class SuggestionShipment(
    val trackNumber: String,
    val courier: String,
    val suggestionCourier: String,
    val suggestionCourierName: String = "",
    val suggestionCourierPhoto: String = "",
    var lastUpdateTime: Long = System.currentTimeMillis(),
    var lastTrackInfo: String = "",
    var trackStatus: Int = Shipment.PENDING,
    var trackinfo: List<Trackinfo>? = null
){
    /**
     * Keeps the existing timestamp, initially the construction time, when the date string is empty
     * or parses to epoch zero.
     */
    private fun setLastUpdateTime(date: String) {
        if (date.isEmpty())
            return

        val localDate: Date = date.parseStringTime()
        val utcTimeStamp: Long = localDate.time

        if (utcTimeStamp == 0L) {
            return
        }

        this.lastUpdateTime = utcTimeStamp
    }

    fun setPackage(trackPackage: Data) {
        setLastUpdateTime(trackPackage.last_update_time)
        this.lastTrackInfo = trackPackage.last_event
        // Unlike ShipmentTrackInfo, the status is overwritten with whatever the record carries,
        // including PENDING or UNKNOWN.
        this.trackStatus = trackPackage.status
        this.trackinfo = trackPackage.trackinfo
    }

    fun getDisplayTime(): String {
        val localFormat = SimpleDateFormat(getMonthDayLocalDateFormat(), Locale.getDefault())
        return localFormat.format(lastUpdateTime)
    }
}
