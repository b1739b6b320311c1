/*
 * Carries a success flag, a message and an optional MattingData payload keyed by JSON field names,
 * and flattens them into a Parcel. writeToParcel and createFromParcel must keep one order: success
 * as 1 or 0, then the message, then a presence flag, with the payload's own fields following only
 * after a 1.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MattingResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: MattingData? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        // The payload is the last field, so returning right after the 0 flag leaves nothing
        // unwritten.
        if (data == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MattingResModel> {
        override fun createFromParcel(parcel: Parcel): MattingResModel {
            return MattingResModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MattingData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MattingResModel?> {
            return arrayOfNulls(size)
        }
    }
}
