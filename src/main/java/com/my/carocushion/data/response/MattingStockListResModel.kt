/*
 * Wraps an API reply for a stock list as a success flag, a message and an optional
 * MattingStockListData, parcelled in that order. The Boolean is stored as 1 or 0, and a presence
 * int comes before data.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MattingStockListResModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: MattingStockListData? = null
) : Parcelable {
    /**
     * The nested read depends on MattingStockListData consuming exactly what its writeToParcel
     * produced, including every item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else MattingStockListData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
        if (data == null) {
            parcel.writeInt(0)
            // With no data, only the 0 flag follows the message. The constructor then passes null
            // and reads nothing more.
            return
        }
        parcel.writeInt(1)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MattingStockListResModel> {
        override fun createFromParcel(parcel: Parcel): MattingStockListResModel {
            return MattingStockListResModel(parcel)
        }

        override fun newArray(size: Int): Array<MattingStockListResModel?> {
            return arrayOfNulls(size)
        }
    }
}
