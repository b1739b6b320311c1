/*
 * Describes one stock change for a seat cover: the nested stock record, the counts before and
 * after, their difference and a status. Every field is nullable, so JSON keys that are absent stay
 * null. The nested record is parcelled by calling that record's own writeToParcel and
 * createFromParcel on the same Parcel, after a flag int written here.
 */
package com.my.carocushion.data.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCoverUpdateData(
    @SerializedName("seat_cover") val seatCover: SeatCoverStockInfo? = null,
    @SerializedName("previous_stock") val previousStock: Int? = null,
    @SerializedName("new_stock") val newStock: Int? = null,
    @SerializedName("delta") val delta: Int? = null,
    @SerializedName("stock_status") val stockStatus: String? = null
): Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt().let { if (it != 0) SeatCoverStockInfo.createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString()
    )

    /**
     * Every field, the nested record included, is preceded by a 1 or 0 flag. A present seatCover
     * is followed by its own flags and values, and the constructor must read them all back in this
     * order.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        seatCover?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        previousStock?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        newStock?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        delta?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(stockStatus)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverUpdateData> {
        override fun createFromParcel(parcel: android.os.Parcel): SeatCoverUpdateData {
            return SeatCoverUpdateData(parcel)
        }

        override fun newArray(size: Int): Array<SeatCoverUpdateData?> {
            return arrayOfNulls(size)
        }
    }
}
