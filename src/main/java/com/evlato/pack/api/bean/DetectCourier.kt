/*
 * Carries a detected courier's code, name and picture, plus optional phone, homepage and type, and
 * either turns itself into a Courier or moves through a Parcel. Fields are written and read back
 * in one fixed order, so writeToParcel and createFromParcel must always change together.
 */
package com.evlato.pack.api.bean

import android.os.Parcel
import android.os.Parcelable

import com.evlato.pack.db.data.Courier

data class DetectCourier(
    val code: String,
    val name: String,
    val phone: String?,
    val homepage: String?,
    val type: String?,
    val picture: String
) : Parcelable {

    /**
     * Null phone, homepage and type become empty strings, and the last Courier argument is passed
     * as an empty string.
     */
    fun toCourier(): Courier {
        return Courier(name, code, phone ?: "", homepage ?: "", type ?: "", picture, "")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(homepage)
        parcel.writeString(type)
        parcel.writeString(picture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetectCourier> {
        /**
         * Reads back in the write order. Code, name and picture are forced non-null, so a Parcel
         * holding null in any of those slots throws here.
         */
        override fun createFromParcel(parcel: Parcel): DetectCourier {
            return DetectCourier(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DetectCourier?> {
            return arrayOfNulls(size)
        }
    }


}
