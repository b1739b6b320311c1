/*
 * Holds one seat cover's details parsed by Gson from the JSON keys named in each annotation, and
 * flattens itself into a Parcel so it can be passed between Android components. writeToParcel and
 * createFromParcel must handle the same fields in the same order, because a Parcel is a plain
 * sequential stream with no field names. Nullable ints travel as a presence flag plus value,
 * strings are written directly, and the manufacturer list goes as a count followed by each
 * ManufacturerDetail written inline.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeatCoverDetailData(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("category_name")
    val categoryName: String? = null,

    @SerializedName("available_stock")
    val availableStock: Int? = 0,

    @SerializedName("stock_status")
    val stockStatus: String? = null,

    @SerializedName("image")
    val seatImage: String? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("high_quality_image_url")
    val highQualityImageUrl: String? = null,

    @SerializedName("manufacturers")
    val manufacturers: ArrayList<ManufacturerDetail> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(categoryName)
        if (availableStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableStock)
        }
        parcel.writeString(stockStatus)
        parcel.writeString(seatImage)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(highQualityImageUrl)
        // The count tells the reader how many ManufacturerDetail records follow; an empty list
        // writes just 0 and nothing after it.
        parcel.writeInt(manufacturers.size)
        manufacturers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverDetailData> {
        override fun createFromParcel(parcel: Parcel): SeatCoverDetailData {
            // Reads mirror the write order exactly; a flag of 0 means no value follows, so the
            // second readInt is skipped and id stays null.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val categoryName = parcel.readString()
            val availableStock = if (parcel.readInt() != 0) parcel.readInt() else null
            val stockStatus = parcel.readString()
            val seatImage = parcel.readString()
            val thumbnailUrl = parcel.readString()
            val highQualityImageUrl = parcel.readString()
            val size = parcel.readInt()
            // Each element is read by ManufacturerDetail.CREATOR, which must consume exactly what
            // its writeToParcel produced, or every later read shifts.
            val manufacturers = ArrayList<ManufacturerDetail>(size)
            repeat(size) {
                manufacturers.add(ManufacturerDetail.CREATOR.createFromParcel(parcel))
            }
            return SeatCoverDetailData(
                id,
                name,
                categoryName,
                availableStock,
                stockStatus,
                seatImage,
                thumbnailUrl,
                highQualityImageUrl,
                manufacturers
            )
        }

        override fun newArray(size: Int): Array<SeatCoverDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
