/*
 * Holds the data part of a bulk seat cover delete response, filled from JSON by Gson and passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCoverBulkDeleteData(
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("quantity_removed")
    val quantityRemoved: Int? = null,
    @SerializedName("items")
    val items: ArrayList<SeatCoverBulkDeleteItem> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        ArrayList<SeatCoverBulkDeleteItem>().apply {
            // The length comes first, so an empty list is stored as a lone 0.
            val count = parcel.readInt()
            repeat(count) {
                add(SeatCoverBulkDeleteItem.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode)
        if (quantityRemoved == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantityRemoved)
        }
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverBulkDeleteData> {
        override fun createFromParcel(parcel: Parcel): SeatCoverBulkDeleteData = SeatCoverBulkDeleteData(parcel)
        override fun newArray(size: Int): Array<SeatCoverBulkDeleteData?> = arrayOfNulls(size)
    }
}
