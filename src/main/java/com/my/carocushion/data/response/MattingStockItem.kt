/*
 * Holds one stock record for a car brand, model and category, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must walk the fields in the same order: id, brand id, brand name, model id,
 * model name, category id, category name, quantity, then the created and updated times. Each
 * nullable Int takes a presence flag and, when it is present, its value. Each string is written
 * directly.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The defaults give a record of zeros and empty strings when it is built with no arguments.
 * Because the types are nullable, a null value can still appear, and the parcel code keeps that
 * null instead of swapping in the default.
 */
data class MattingStockItem(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("car_brand_id")
    val carBrandId: Int? = 0,
    @SerializedName("car_brand_name")
    val carBrandName: String? = "",
    @SerializedName("car_model_id")
    val carModelId: Int? = 0,
    @SerializedName("car_model_name")
    val carModelName: String? = "",
    @SerializedName("category_id")
    val categoryId: Int? = 0,
    @SerializedName("category_name")
    val categoryName: String? = "",
    @SerializedName("quantity")
    val quantity: Int? = 0,
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = ""
) : Parcelable {
    // Nullable ints are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * For example, id = 7 writes 1 and then 7, while a null carBrandId writes only 0. The reader's
     * flag check then decides whether to read a second int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (carBrandId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(carBrandId)
        }
        // Strings need no flag because Parcel.writeString records a null itself and readString
        // returns it.
        parcel.writeString(carBrandName)
        if (carModelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(carModelId)
        }
        parcel.writeString(carModelName)
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeString(categoryName)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        // These last two strings close the record. Anything written after this item, such as the
        // next item in a list, starts right here.
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    /**
     * The class holds no file descriptors, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild items. newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<MattingStockItem> {
        override fun createFromParcel(parcel: Parcel): MattingStockItem {
            return MattingStockItem(parcel)
        }

        override fun newArray(size: Int): Array<MattingStockItem?> {
            return arrayOfNulls(size)
        }
    }
}
