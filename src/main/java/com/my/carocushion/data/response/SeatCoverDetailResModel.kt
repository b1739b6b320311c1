/*
 * Response envelope for one seat cover's details, parsed by Gson. It is made Parcelable by writing
 * a status int, the message and a presence flag, then nesting SeatCoverDetailData's own parcel
 * format after them.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeatCoverDetailResModel(@SerializedName("success")
                                   val status : Boolean = false,
                                   @SerializedName("message")
                                   val message : String = "",
                                   @SerializedName("data")
                                   val data: SeatCoverDetailData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // Presence flag, then the nested data inline
        if (data == null) {
            parcel.writeInt(0)
            // Returning here means nothing follows the 0 flag; the reader likewise stops after
            // seeing 0.
            return
        }
        parcel.writeInt(1)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatCoverDetailResModel> {
        override fun createFromParcel(parcel: Parcel): SeatCoverDetailResModel {
            return SeatCoverDetailResModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SeatCoverDetailData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SeatCoverDetailResModel?> {
            return arrayOfNulls(size)
        }
    }
}
