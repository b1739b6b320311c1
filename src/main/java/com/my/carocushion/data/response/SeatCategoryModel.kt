/*
 * Groups seat covers under a category and flattens the group into a Parcel, writing each
 * SeatDetail inline so reading back must use SeatDetail's own creator in the same order.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One category group of a seat-cover page (SeatData.seatData, JSON "categories") with its seat
 * covers.
 */
data class SeatCategoryModel(
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("seat_covers") val seatCovers: ArrayList<SeatDetail> = arrayListOf()
) : Parcelable {

    /**
     * The id goes as a presence flag (0 = null, 1 = value follows), then the name, then the seat
     * covers as a count followed by each entry inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeString(categoryName)
        // The count lets the reader know how many inline entries follow; with two covers it writes
        // 2, then both records.
        parcel.writeInt(seatCovers.size)
        // Writing inline puts no class name in the Parcel, so any change to SeatDetail's layout
        // shifts every later cover in the list.
        seatCovers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCategoryModel> {
        override fun createFromParcel(parcel: Parcel): SeatCategoryModel {
            val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            val categoryName = parcel.readString()
            val size = parcel.readInt()
            // isSelected is not carried, so every rebuilt cover starts unselected.
            val seatCovers = ArrayList<SeatDetail>(size)
            repeat(size) { seatCovers.add(SeatDetail.CREATOR.createFromParcel(parcel)) }
            return SeatCategoryModel(categoryId, categoryName, seatCovers)
        }

        override fun newArray(size: Int): Array<SeatCategoryModel?> = arrayOfNulls(size)
    }
}
