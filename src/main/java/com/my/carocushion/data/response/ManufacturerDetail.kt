/*
 * Carries one manufacturer's set count for a seat cover, read by Gson and passed as a Parcel whose
 * write and read layouts must stay in step.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * How many sets of a seat cover one manufacturer made. SeatDetail.withStockUpdate moves stock
 * changes onto manufacturedSet with copy.
 */
data class ManufacturerDetail(
    @SerializedName("manufacturer_id") val manufacturerId: Int? = null,
    @SerializedName("manufacturer_name") val manufacturerName: String? = null,
    @SerializedName("manufactured_set") val manufacturedSet: Int? = null
) : Parcelable {

    /** Nullable ints go as a presence flag (0 = null, 1 = value follows); order as declared. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A single flag int for null lets a null id be told apart from a real value; an id of 7
        // writes 1 then 7.
        if (manufacturerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(manufacturerId)
        }
        parcel.writeString(manufacturerName)
        if (manufacturedSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(manufacturedSet)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ManufacturerDetail> {
        /**
         * Arguments are read in write order: flag, optional id, name, flag, optional set count;
         * SeatDetail also calls this directly for its inline entries.
         */
        override fun createFromParcel(parcel: Parcel): ManufacturerDetail = ManufacturerDetail(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<ManufacturerDetail?> = arrayOfNulls(size)
    }
}
