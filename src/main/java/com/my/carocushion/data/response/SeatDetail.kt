/*
 * Models one seat cover with its stock, images and per-manufacturer set counts, filled by Gson and
 * carried through a hand-written Parcel layout. writeToParcel and createFromParcel list the same
 * fields in the same order, and SeatCategoryModel embeds this layout inline for each cover, so
 * both sides must change together.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One seat cover of a list page, a detail or a save result. isSelected is UI state only: it is
 * not part of the JSON (transient), of equality, of copy or of the Parcel.
 */
data class SeatDetail(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("available_stock") val availableStock: Int? = null,
    /** "in_stock" or "out_of_stock". */
    @SerializedName("stock_status") val stockStatus: String? = null,
    @SerializedName("image") val seatImage: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("high_quality_image_url") val highQualityImageUrl: String? = null,
    @SerializedName("manufacturers") val manufacturersDetail: ArrayList<ManufacturerDetail> = arrayListOf()
) : Parcelable {

    /**
     * The only mutable member; a copied or unparcelled cover comes back with the default false, so
     * selection does not survive either.
     */
    @Transient
    var isSelected: Boolean = false

    /**
     * Nullable ints go as a presence flag (0 = null, 1 = value follows); the manufacturers as a
     * count followed by each entry inline. createFromParcel reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(categoryName)
        // The flag keeps zero stock apart from unknown stock: 0 writes 1 then 0, while null writes
        // a lone 0.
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
        // Each ManufacturerDetail is written inline after the count, using its own flag layout.
        parcel.writeInt(manufacturersDetail.size)
        manufacturersDetail.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatDetail> {
        override fun createFromParcel(parcel: Parcel): SeatDetail {
            // Reads must follow the write order exactly; a missed or extra read shifts every field
            // after it and the following covers in a category.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val categoryName = parcel.readString()
            val availableStock = if (parcel.readInt() == 0) null else parcel.readInt()
            val stockStatus = parcel.readString()
            val seatImage = parcel.readString()
            val thumbnailUrl = parcel.readString()
            val highQualityImageUrl = parcel.readString()
            val size = parcel.readInt()
            val manufacturers = ArrayList<ManufacturerDetail>(size)
            repeat(size) { manufacturers.add(ManufacturerDetail.CREATOR.createFromParcel(parcel)) }
            // Positional arguments match the constructor's declaration order; the manufacturers
            // list is passed last.
            return SeatDetail(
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

        override fun newArray(size: Int): Array<SeatDetail?> = arrayOfNulls(size)
    }
}
