/*
 * Holds the reply to a seat delete request, read from JSON through Gson's success, message and
 * data keys, and turns it into an Android Parcel and back. The fields mode, updatedSeats and
 * itemErrors have no SerializedName, so Gson matches them by their own names.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeleteSeatsModel(
    @SerializedName("success")
    val status: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val seatData: ArrayList<SeatDetail> = arrayListOf(),
    val mode: String = "full",
    val updatedSeats: ArrayList<SeatDetail> = arrayListOf(),
    val itemErrors: ArrayList<String> = arrayListOf()
) : Parcelable {
    /**
     * createFromParcel reads the values back in this exact order, so adding or reordering a field
     * means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // Each seat list is written as its count followed by that many records so the reader knows
        // how many to read: two seats write 2 and then two SeatDetail records.
        parcel.writeInt(seatData.size)
        seatData.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(mode)
        parcel.writeInt(updatedSeats.size)
        updatedSeats.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(itemErrors)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeleteSeatsModel> {
        override fun createFromParcel(parcel: Parcel): DeleteSeatsModel {
            return DeleteSeatsModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                ArrayList(List(parcel.readInt()) { SeatDetail.CREATOR.createFromParcel(parcel) }),
                parcel.readString()!!,
                ArrayList(List(parcel.readInt()) { SeatDetail.CREATOR.createFromParcel(parcel) }),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DeleteSeatsModel?> = arrayOfNulls(size)
    }
}
