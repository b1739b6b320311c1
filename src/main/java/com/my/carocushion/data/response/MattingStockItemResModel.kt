/*
 * Wraps an API reply for a single stock item as a success flag, a message and an optional data
 * payload, parcelled in that order. The Boolean is stored as 1 or 0. A presence int comes before
 * data, so the reader knows whether to call MattingStockResultData's creator.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MattingStockItemResModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: MattingStockResultData? = null
) : Parcelable {
    /**
     * readString()!! throws if the parcel holds a null string at this position. The read order
     * must mirror writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else MattingStockResultData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
        if (data == null) {
            parcel.writeInt(0)
            // Returning here leaves nothing after the 0 flag. This matches the reader, which skips
            // the creator when the flag is 0.
            return
        }
        parcel.writeInt(1)
        // The nested object appends its own fields, and its creator must read them back in the
        // same order.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MattingStockItemResModel> {
        override fun createFromParcel(parcel: Parcel): MattingStockItemResModel {
            return MattingStockItemResModel(parcel)
        }

        override fun newArray(size: Int): Array<MattingStockItemResModel?> {
            return arrayOfNulls(size)
        }
    }
}
