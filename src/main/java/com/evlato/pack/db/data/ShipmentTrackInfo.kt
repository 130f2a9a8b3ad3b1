/*
 * Holds a tracked shipment's state and merges an API Data record into it through setPackage. The
 * status is updated selectively, and the timestamp only when the record's date parses. The latest
 * event text and the event list are always replaced.
 */
package com.evlato.pack.db.data

import com.evlato.pack.api.bean.Data
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.utils.parseStringTime
import java.util.Date

data class ShipmentTrackInfo(
    val track_number: String,
    val courier: String,
    val is_read: Boolean,
    var track_status: Int,
    var last_update_time: Long,
    var last_track_info: String = "",
    var trackinfo: List<Trackinfo>? = null,
) {
    /**
     * An empty string, or a date that parses to epoch zero, is ignored, so a missing server time
     * keeps the previous timestamp.
     */
    private fun setLastUpdateTime(date: String) {
        if(date.isEmpty())
            return

        val localDate: Date = date.parseStringTime()
        val utcTimeStamp: Long = localDate.time

        if (utcTimeStamp == 0L) {
            return
        }
        this.last_update_time = utcTimeStamp
    }

    fun setPackage(trackPackage: Data) {
        // Status changes are filtered by shouldUpdateStatus, while the remaining fields are copied
        // without any check.
        if (shouldUpdateStatus(trackPackage.status))
            this.track_status = trackPackage.status

        setLastUpdateTime(trackPackage.last_update_time)
        this.last_track_info = trackPackage.last_event
        this.trackinfo = trackPackage.trackinfo
    }

    // PENDING is never overwritten and never written
    private fun shouldUpdateStatus(newStatus: Int): Boolean = when {
        track_status == Shipment.PENDING -> false
        newStatus == Shipment.PENDING -> false
        newStatus == Shipment.UNKNOWN -> false // do not overwrite status with UNKNOWN
        else -> true // update otherwise
    }
}
