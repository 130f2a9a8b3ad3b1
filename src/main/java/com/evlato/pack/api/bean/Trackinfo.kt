/*
 * A Parcelable record for one tracking checkpoint: a status code, an optional date string, details
 * and a status description. It can be passed between Android components through a Parcel.
 * getFormatDate turns the date into display text.
 */
package com.evlato.pack.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.evlato.pack.AppContext
import com.evlato.pack.R
import com.evlato.pack.utils.getMonthDayTimeLocalDateFormat
import com.evlato.pack.utils.isToday
import com.evlato.pack.utils.isYesterday
import com.evlato.pack.utils.parseStringTime
import java.text.SimpleDateFormat
import java.util.Locale

data class Trackinfo(
    val checkpoint_status:Int,
    val date: String?,
    val details: String,
    val status_description:String
): Parcelable {
    /**
     * This must read fields in the same order writeToParcel writes them: int, then three strings.
     * The !! assertions throw if details or status_description was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(checkpoint_status)
        parcel.writeString(date)
        parcel.writeString(details)
        parcel.writeString(status_description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Dates that isToday or isYesterday accept show the localized label, two spaces, then a
     * 24-hour time with Locale.US digits, such as "Today  14:05". Older dates use the
     * month-day-time pattern from getMonthDayTimeLocalDateFormat in the device locale.
     */
    fun getFormatDate(): String {
        val currentDate = parseStringTime(date)
        return if (isToday(date)) {
            AppContext.context.getString(R.string.today) + "  " + SimpleDateFormat("HH:mm", Locale.US).format( currentDate.time)
        } else if (isYesterday(date)) {
            AppContext.context.getString(R.string.yesterday)+ "  "+ SimpleDateFormat("HH:mm", Locale.US).format( currentDate.time)
        } else {
            SimpleDateFormat(getMonthDayTimeLocalDateFormat(),
                Locale.getDefault()).format(currentDate.time)
        }
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR. A companion
     * object named CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<Trackinfo> {
        override fun createFromParcel(parcel: Parcel): Trackinfo {
            return Trackinfo(parcel)
        }

        override fun newArray(size: Int): Array<Trackinfo?> {
            return arrayOfNulls(size)
        }
    }
}
