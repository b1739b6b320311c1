/*
 * Holds one category entry of a matting response. Gson fills it from the JSON keys in the
 * annotations, and it travels between Android components as a Parcelable. Parcels carry no field
 * names, so writeToParcel and CREATOR.createFromParcel must use the same order: id, categoryId,
 * categoryName, quantity, categoryTotalQty, subTotal. Each nullable Int has a 0/1 presence flag in
 * front of it.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other numbers, id defaults to null, and the presence flag keeps that null through a
 * parcel round trip.
 */
data class MattingCategoryData(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("category_id")
    val categoryId: Int? = 0,
    @SerializedName("category_name")
    val categoryName: String? = "",
    @SerializedName("quantity")
    val quantity: Int? = 0,
    @SerializedName("category_total_qty")
    val categoryTotalQty: Int? = 0,
    @SerializedName("sub_total")
    val subTotal: Int? = 0
)  : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (categoryId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categoryId)
        }
        // The string needs no flag because Parcel.writeString accepts null, and readString gives
        // it back as null.
        dest.writeString(categoryName)
        if (quantity == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }

        if (categoryTotalQty == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categoryTotalQty)
        }

        if (subTotal == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(subTotal)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MattingCategoryData> {
        override fun createFromParcel(parcel: Parcel): MattingCategoryData {
            // Arguments are read in write order. For example, quantity = 5 was written as 1, 5, so
            // the reader sees 1 and then reads 5. A null categoryId was written as a lone 0, so no
            // value is read for it.
            return MattingCategoryData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Gives the Parcelable framework an array of nulls to fill when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<MattingCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
