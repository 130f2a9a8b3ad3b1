/*
 * Carries a list of detected couriers plus an integer type, and flattens them into a Parcel by
 * writing each courier through DetectCourier's own Parcelable code. Reading follows the same
 * layout step by step.
 */
package com.evlato.pack.api.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DetectData(
    val couriers: List<DetectCourier>?,
    val type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is a presence flag, then the count and each courier, then type. For example,
        // two couriers give 1, 2, courier, courier, type.
        couriers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { courier ->
                courier.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            // A null list writes only the 0 flag, so the reader never looks for a count.
            parcel.writeInt(0)
        }
        parcel.writeInt(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetectData> {
        override fun createFromParcel(parcel: Parcel): DetectData {
            val list = if (parcel.readInt() != 0) {//couriers 如果不是空，先读int为1，再去读
                var size = parcel.readInt()
                val list: MutableList<DetectCourier> = ArrayList(size)
                // Counts size down to zero, reading one courier on each pass. A count of 0 gives
                // an empty list, not null.
                while (size != 0) {
                    list += DetectCourier.createFromParcel(parcel)
                    size--
                }
                list
            } else null
            return DetectData(list, parcel.readInt())
        }

        override fun newArray(size: Int): Array<DetectData?> {
            return arrayOfNulls(size)
        }
    }

}
