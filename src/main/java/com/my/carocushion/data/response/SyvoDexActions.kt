/*
 * Holds two boolean flags read from the JSON keys "create" and "edit". It is parceled as two ints,
 * first createAction and then editAction, and read back in that same order.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SyvoDexActions(
    @SerializedName("create")
    val createAction: Boolean = false,
    @SerializedName("edit")
    val editAction: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no plain boolean write here, so each flag is stored as 1 for true and 0 for
        // false.
        dest.writeInt(if (createAction) 1 else 0)
        dest.writeInt(if (editAction) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SyvoDexActions> {
        override fun createFromParcel(parcel: Parcel): SyvoDexActions {
            // Any nonzero int reads as true, and the first int read is createAction, matching the
            // write order.
            return SyvoDexActions(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SyvoDexActions?> {
            return arrayOfNulls(size)
        }
    }
}
