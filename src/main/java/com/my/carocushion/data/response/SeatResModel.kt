/*
 * Maps the JSON envelope keys success, message and data onto status, message and seatData through
 * Gson, and parcels the result. The boolean is stored as an int (1 or 0), and any nonzero value
 * reads back as true. seatData is nested through SeatData's own writeToParcel and CREATOR, so that
 * order must match too.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatResModel(
    @SerializedName("success")
    val status: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val seatData: SeatData = SeatData()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        SeatData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (status) 1 else 0)
        dest.writeString(message)
        seatData.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatResModel> {
        override fun createFromParcel(parcel: Parcel): SeatResModel = SeatResModel(parcel)
        override fun newArray(size: Int): Array<SeatResModel?> = arrayOfNulls(size)
    }
}
