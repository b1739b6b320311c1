/*
 * Holds the success flag, message and optional payload of a matting update reply; Gson fills it
 * from JSON by the serialized names, and it can be passed between Android components as a
 * Parcelable.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MattingUpdateResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: MattingUpdateData? = null
) : Parcelable {

    /**
     * Writes success as 1 or 0, then the message, then a 0 or 1 marker before the payload's own
     * fields. createFromParcel reads in this same order, so changing one side breaks the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        if (data == null) dest.writeInt(0)
        else { dest.writeInt(1); data.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MattingUpdateResModel> {
        override fun createFromParcel(parcel: Parcel) = MattingUpdateResModel(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else MattingUpdateData.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<MattingUpdateResModel>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MattingUpdateResModel> = Creator()
    }
}
