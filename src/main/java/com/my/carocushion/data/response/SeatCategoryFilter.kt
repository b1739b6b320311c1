/*
 * Carries one category's stock counts from JSON and lets them be passed between Android components
 * through a Parcel. writeToParcel and Creator.createFromParcel must keep the same field order: the
 * name first, then three flag-and-value pairs for the counts.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeatCategoryFilter(
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("in_stock_count")
    val inStockCount: Int? = 0,
    @SerializedName("in_stock_qty")
    val inStockQty: Int? = null,
    @SerializedName("out_of_stock_count")
    val outOfStockCount: Int? = 0
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the string first, so this write must stay first.
        dest.writeString(categoryName)
        // Each nullable count is written as a presence flag followed by the value
        if (inStockCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inStockCount)
        }
        if (inStockQty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inStockQty)
        }
        if (outOfStockCount == null) {
            dest.writeInt(0)
            // Returning here skips only the value; the 0 flag is already written, so the reader
            // rebuilds null.
            return
        }
        dest.writeInt(1)
        dest.writeInt(outOfStockCount)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SeatCategoryFilter> {
        /**
         * Arguments are evaluated left to right, so each flag read is followed by its value read,
         * and a 0 flag gives null without reading a value.
         */
        override fun createFromParcel(parcel: Parcel) = SeatCategoryFilter(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<SeatCategoryFilter?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatCategoryFilter> = Creator()
    }
}
