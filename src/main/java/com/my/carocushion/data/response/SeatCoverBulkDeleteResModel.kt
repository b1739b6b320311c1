/*
 * Wraps the top-level bulk delete reply: a success flag, a message and optional
 * SeatCoverBulkDeleteData, parsed by Gson and parcelled in field order.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCoverBulkDeleteResModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: SeatCoverBulkDeleteData? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else SeatCoverBulkDeleteData.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverBulkDeleteResModel> {
        override fun createFromParcel(parcel: Parcel): SeatCoverBulkDeleteResModel = SeatCoverBulkDeleteResModel(parcel)
        override fun newArray(size: Int): Array<SeatCoverBulkDeleteResModel?> = arrayOfNulls(size)
    }
}
