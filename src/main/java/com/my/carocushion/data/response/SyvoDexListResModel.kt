/*
 * Wraps the list payload with the success flag and message, writing success as 1 or 0, then the
 * message, then a presence flag before the nested SyvoDexListData. On reading, a 0 flag yields
 * null data, while a 1 delegates to SyvoDexListData.CREATOR, which consumes the item count, the
 * items and the actions.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SyvoDexListResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SyvoDexListData? = null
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

    companion object CREATOR : Parcelable.Creator<SyvoDexListResModel> {
        override fun createFromParcel(parcel: Parcel): SyvoDexListResModel {
            return SyvoDexListResModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SyvoDexListData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SyvoDexListResModel?> {
            return arrayOfNulls(size)
        }
    }
}
