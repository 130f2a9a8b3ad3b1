/*
 * Stores one tracked shipment as a row of the Room table "shipment" and lets it be passed between
 * Android components as a hand-written Parcelable. Tracking results from a Data response or a
 * SuggestionShipment are merged in through setPackage and setSuggestion. Both apply the status
 * only when shouldUpdateStatus allows it. The display getters turn the stored status and times
 * into text. writeToParcel and CREATOR must handle the fields in the same order, so a field added
 * to one must be added at the same position in the other.
 */
package com.evlato.pack.db.data

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evlato.pack.R
import com.evlato.pack.api.bean.Data
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.utils.getMonthDayLocalDateFormat
import com.evlato.pack.utils.getString
import com.evlato.pack.utils.parseStringTime
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * trackNumber is the primary key, so a second row with the same number is the same shipment. The
 * archived property is stored in the column named "collect".
 */
@Entity(tableName = "shipment")
data class Shipment(
    @PrimaryKey
    @ColumnInfo(name = "track_number")
    val trackNumber: String,
    @ColumnInfo(name = "courier")
    var courier: String = "",
    @ColumnInfo(name = "courier_name")
    var courierName: String = "",
    @ColumnInfo(name = "courier_photo")
    var courierPhoto: String = "",
    @ColumnInfo(name = "track_status")
    var trackStatus: Int = PENDING,
    @ColumnInfo(name = "remarks")
    var remarks: String = "",
    @ColumnInfo(name = "local_update_time")
    var lastUpdateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "last_info")
    var lastTrackInfo: String = "",
    @ColumnInfo(name = "trackinfo")
    var trackinfo: List<Trackinfo>? = null,
    @ColumnInfo(name = "collect")
    var archived: Int = 0,
    @ColumnInfo(name = "is_read")
    var isRead: Boolean = false,
    @ColumnInfo(name = "is_new_add")
    var isNewAdd: Boolean = true,
    @ColumnInfo(name = "auto_identify")
    var autoIdentify: Int = 0, // 0：不是自动识别出来的  1：是自动识别出来的
    @ColumnInfo(name = "rules")
    var rule: String = "", // json 规则数组
    @ColumnInfo(name = "result")
    var result: String = "", // json 规则匹配结果
    @ColumnInfo(name = "mailAuto")
    var mailAuto: Int = 0, // 0：不是自动识别出来的  1：是自动识别出来的
    ) : Parcelable {
    /**
     * Status codes stored in track_status and compared by shouldUpdateStatus and
     * getDisplayTrackMsg. PENDING (8) is the default for a new shipment.
     */
    companion object {
        //查询中
        const val PENDING = 8
        // 未找到物流信息
        const val UNKNOWN = 0

        // 收到了
        const val COLLECT = 1

        // 运输中
        const val TRANSIT = 2

        const val PICKUP = 3

        const val DELIVERED = 4

        const val EXPIRED = 5

        const val ERROR = 6

        //单号有误
        const val COURIER_ERROR = 9

        /**
         * Reads the fields back in exactly the order writeToParcel writes them. Reading out of
         * order would shift every later value into the wrong field.
         */
        @JvmField
        val CREATOR: Creator<Shipment> = object : Creator<Shipment> {
            override fun createFromParcel(source: Parcel): Shipment {
                // The non-null assertion holds because every String property is non-null, so
                // writeToParcel never writes a null string.
                val trackNumber = source.readString()!!
                val courier = source.readString()!!
                val courierName = source.readString()!!
                val courierPhoto = source.readString()!!
                val trackStatus = source.readInt()
                val remarks = source.readString()!!
                val lastUpdateTime = source.readLong()
                val lastTrackInfo = source.readString()!!
                // A leading int flags whether the list exists. For example, two events arrive as
                // 1, then 2, then two Trackinfo records, while a null list arrives as a single 0.
                val trackinfo = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val value = ArrayList<Trackinfo>(size)
                    // With a size of 0 the range is empty, so an empty list comes back rather than
                    // null.
                    for (i in 1..size) {
                        value.add(Trackinfo.CREATOR.createFromParcel(source))
                    }
                    value
                } else {
                    null
                }
                val archived = source.readInt()
                // Booleans travel as ints, and any nonzero value reads as true.
                val isRead = source.readInt() != 0
                val isNewAdd = source.readInt() != 0
                val autoIdentify = source.readInt()
                val rule = source.readString()!!
                val result = source.readString()!!
                val mailAuto = source.readInt()
                return Shipment(
                    trackNumber,
                    courier,
                    courierName,
                    courierPhoto,
                    trackStatus,
                    remarks,
                    lastUpdateTime,
                    lastTrackInfo,
                    trackinfo,
                    archived,
                    isRead,
                    isNewAdd,
                    autoIdentify,
                    rule,
                    result,
                    mailAuto
                )
            }

            override fun newArray(size: Int): Array<Shipment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keeps the previous time when the string is empty or parses to 0 milliseconds, so a missing
     * server time does not reset the shown date to the epoch.
     */
    private fun setLastUpdateTime(time: String) {

        if (time.isEmpty()) {
            return
        }
        val timeLong = time.parseStringTime().time
        if (timeLong == 0L) {
            return
        }
        lastUpdateTime = timeLong
    }

    /**
     * The last event and the event list are always overwritten, even with an empty or null value,
     * while the status is gated. Courier fields are left unchanged.
     */
    fun setPackage(trackPackage: Data) {
        if (shouldUpdateStatus(trackPackage.status)) {
            trackStatus = trackPackage.status
        }
        setLastUpdateTime(trackPackage.last_update_time)
        lastTrackInfo = trackPackage.last_event
        trackinfo = trackPackage.trackinfo
    }

    /**
     * Unlike setPackage, this copies lastUpdateTime directly, without the empty or zero check.
     */
    fun setSuggestion(suggestionShipment: SuggestionShipment) {
        if (shouldUpdateStatus(suggestionShipment.trackStatus)) {
            trackStatus = suggestionShipment.trackStatus
        }
        courier = suggestionShipment.suggestionCourier
        courierName = suggestionShipment.suggestionCourierName
        courierPhoto = suggestionShipment.suggestionCourierPhoto
        lastUpdateTime = suggestionShipment.lastUpdateTime
        lastTrackInfo = suggestionShipment.lastTrackInfo
        trackinfo = suggestionShipment.trackinfo
    }

    /**
     *  当前为查询中时不更新状态；新状态为查询中或未找到时也不更新
     */
    private fun shouldUpdateStatus(newTrackStatus: Int): Boolean {
        // For example, current TRANSIT (2) with new DELIVERED (4) returns true, but with new
        // UNKNOWN (0) it returns false and 2 is kept. A row at PENDING (8) is never changed by
        // either setter.
        return if (trackStatus == PENDING) {
            false
        } else {
            !(newTrackStatus == PENDING || newTrackStatus == UNKNOWN)
        }
    }

    /**
     * Builds a new formatter on each call from the helper's month-day pattern and the default
     * locale, then formats the millisecond timestamp.
     */
    fun getDisplayTime(): String {
        return SimpleDateFormat(getMonthDayLocalDateFormat(), Locale.getDefault()).format(
            lastUpdateTime
        )
    }

    /**
     * 最后一条跟踪信息
     */
    fun getDisplayTrackMsg(): String {
        // Only the three query-state codes map to fixed strings. Every other code, DELIVERED
        // included, shows lastTrackInfo, which may be empty.
        return when (trackStatus) {
            // 查询中
            PENDING -> getString(R.string.status_query)
            //无法查询
            UNKNOWN -> getString(R.string.status_not_find)
            COURIER_ERROR -> getString(R.string.status_suggest_courier)
            else -> lastTrackInfo
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackNumber)
        parcel.writeString(courier)
        parcel.writeString(courierName)
        parcel.writeString(courierPhoto)
        parcel.writeInt(trackStatus)
        parcel.writeString(remarks)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(lastTrackInfo)
        if (trackinfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(trackinfo!!.size)
            for (info: Trackinfo in trackinfo!!) {
                // Each event writes its own fields inline, which is why CREATOR rebuilds them with
                // Trackinfo.CREATOR in the same loop order.
                info.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(archived)
        // Written as 1 or 0 to match the nonzero test on the read side.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeInt(if (isNewAdd) 1 else 0)
        parcel.writeInt(autoIdentify)
        parcel.writeString(rule)
        parcel.writeString(result)
        parcel.writeInt(mailAuto)
    }
}
