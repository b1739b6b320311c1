/*
 * Holds one seat cover's stock figures, which Gson fills from the named JSON keys, and moves them
 * through an Android Parcel. The secondary constructor reads back the sequence that writeToParcel
 * writes, and CREATOR gives that constructor to the framework.
 */
package com.my.carocushion.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCoverStockInfo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("available_stock") val availableStock: Int? = null,
    @SerializedName("stock_status") val stockStatus: String? = null
): Parcelable {
    // Each nullable Int is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString()
    )

    /**
     * The constructor reads in this same order, so reordering either side shifts every later read.
     * For example, id 5, no stock and status "x" write 1, 5, 0 and then the string.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        availableStock?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(stockStatus)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverStockInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): SeatCoverStockInfo {
            return SeatCoverStockInfo(parcel)
        }

        override fun newArray(size: Int): Array<SeatCoverStockInfo?> {
            return arrayOfNulls(size)
        }
    }
}
