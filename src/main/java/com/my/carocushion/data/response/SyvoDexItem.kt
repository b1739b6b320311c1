/*
 * Describes one entry with an id, name, sort order and status, defaulting to 0, an empty name, 0
 * and active. It writes its fields to a Parcel that createFromParcel reads back in the same order.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SyvoDexItem(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("sort_order") val sortOrder: Int? = 0,
    @SerializedName("status") val status: String? = "active"
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        if (sortOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortOrder)
        }
        dest.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<SyvoDexItem> {
        override fun createFromParcel(parcel: Parcel): SyvoDexItem {
            // Each nullable int reads its flag first and reads a second int only when the flag is
            // nonzero; for example, 1, 5, name, 0, status yields id 5 and a null sortOrder.
            return SyvoDexItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SyvoDexItem?> {
            return arrayOfNulls(size)
        }
    }
}
