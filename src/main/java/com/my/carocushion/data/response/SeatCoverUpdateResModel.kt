/*
 * Wraps the reply to an update call: a success flag, a message and the optional
 * SeatCoverUpdateData payload. When the JSON omits a key, the defaults are false, empty text and
 * null.
 */
package com.my.carocushion.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCoverUpdateResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SeatCoverUpdateData? = null
):Parcelable{
    /**
     * Reads success as an int where any nonzero value means true. It then reads message, which is
     * written from a non-null property, and then the payload flag.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { if (it != 0) SeatCoverUpdateData.createFromParcel(parcel) else null }
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverUpdateResModel> {
        override fun createFromParcel(parcel: android.os.Parcel): SeatCoverUpdateResModel {
            return SeatCoverUpdateResModel(parcel)
        }

        override fun newArray(size: Int): Array<SeatCoverUpdateResModel?> {
            return arrayOfNulls(size)
        }
    }
}
