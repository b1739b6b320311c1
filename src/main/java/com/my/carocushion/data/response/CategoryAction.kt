/*
 * Carries a list's seat-cover permission flags, parsed by Gson, through a Parcel as seven ints;
 * writeToParcel and createFromParcel pair them by position alone, so adding, removing or
 * reordering a field needs the same change in both.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Actions allowed on the seat covers of a list, under the same keys and defaults as
 * MobileModuleActions: all false except showStockManagement, which stays on unless the server
 * sends false.
 */
data class CategoryAction(
    @SerializedName("create") val create: Boolean = false,
    @SerializedName("edit") val edit: Boolean = false,
    @SerializedName("delete") val delete: Boolean = false,
    @SerializedName("duplicate") val duplicate: Boolean = false,
    @SerializedName("out_of_stock") val outOfStock: Boolean = false,
    @SerializedName("show_stock_management") val showStockManagement: Boolean = true,
    @SerializedName("show_manufacturer") val showManufacturer: Boolean = false
) : Parcelable {

    /** Each flag goes as an int (1 = true), in declaration order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (create) 1 else 0)
        parcel.writeInt(if (edit) 1 else 0)
        parcel.writeInt(if (delete) 1 else 0)
        parcel.writeInt(if (duplicate) 1 else 0)
        parcel.writeInt(if (outOfStock) 1 else 0)
        // Written as it is, so a false from the server survives the trip instead of falling back
        // to the true default.
        parcel.writeInt(if (showStockManagement) 1 else 0)
        parcel.writeInt(if (showManufacturer) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryAction> {
        /**
         * Arguments are positional and Kotlin evaluates them left to right, so the reads follow
         * the write order; any nonzero int reads as true, e.g. 1,0,0,0,0,1,0 gives only create and
         * showStockManagement.
         */
        override fun createFromParcel(parcel: Parcel): CategoryAction = CategoryAction(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CategoryAction?> = arrayOfNulls(size)
    }
}
