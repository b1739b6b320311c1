/*
 * Makes a breadcrumb level both Gson-parsed and Parcelable; writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One level of the path from the brand down to a catalog node.
 */
data class BreadcrumbItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    /** The id goes as a presence flag (0 = null, 1 = value follows), then the name. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BreadcrumbItem> {
        /**
         * The id read sits inside the flag check, so it runs only for flag 1; id 7 goes as 1, 7
         * and returns 7, while null goes as a lone 0.
         */
        override fun createFromParcel(parcel: Parcel): BreadcrumbItem = BreadcrumbItem(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BreadcrumbItem?> = arrayOfNulls(size)
    }
}
