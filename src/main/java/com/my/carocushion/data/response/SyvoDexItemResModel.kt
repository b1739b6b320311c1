/*
 * Wraps a single SyvoDexItem with the success flag and message, using the same Parcel layout as
 * the other response wrappers: success as 1 or 0, then the message, then a presence flag. The
 * item's fields follow only when that flag is 1, and at that point createFromParcel hands the
 * parcel straight to SyvoDexItem.CREATOR.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SyvoDexItemResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SyvoDexItem? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        if (data == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SyvoDexItemResModel> {
        override fun createFromParcel(parcel: Parcel): SyvoDexItemResModel {
            return SyvoDexItemResModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SyvoDexItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SyvoDexItemResModel?> {
            return arrayOfNulls(size)
        }
    }
}
