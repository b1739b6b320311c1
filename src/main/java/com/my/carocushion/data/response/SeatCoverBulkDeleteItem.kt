/*
 * Holds one entry of a bulk delete result: an optional seat cover, its id, an error text and
 * previous, new and delta stock numbers, all read from JSON through Gson. Parcelling writes each
 * nullable number, and the nested seat cover, behind a 0 or 1 flag. The parcel constructor must
 * read the six fields in the same order.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCoverBulkDeleteItem(
    @SerializedName("seat_cover")
    val seatCover: SeatDetail? = null,
    @SerializedName("seat_cover_id")
    val seatCoverId: Int? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("previous_stock")
    val previousStock: Int? = null,
    @SerializedName("new_stock")
    val newStock: Int? = null,
    @SerializedName("delta")
    val delta: Int? = null
) : Parcelable {
    /**
     * Constructor arguments are evaluated left to right, which keeps these reads in step with the
     * writes in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else SeatDetail.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (seatCover == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested seat cover's fields are written inline after the flag, and
            // SeatDetail.createFromParcel reads them back from there.
            seatCover.writeToParcel(dest, flags)
        }
        if (seatCoverId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seatCoverId)
        }
        // error needs no flag because writeString and readString carry null themselves.
        dest.writeString(error)
        if (previousStock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(previousStock)
        }
        if (newStock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(newStock)
        }
        if (delta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(delta)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverBulkDeleteItem> {
        override fun createFromParcel(parcel: Parcel): SeatCoverBulkDeleteItem = SeatCoverBulkDeleteItem(parcel)
        override fun newArray(size: Int): Array<SeatCoverBulkDeleteItem?> = arrayOfNulls(size)
    }
}
