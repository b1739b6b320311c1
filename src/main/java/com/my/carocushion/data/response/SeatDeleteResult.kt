/*
 * Carries the result of a seat delete (a mode defaulting to "full", the deleted ids and any
 * updated seats) and makes it Parcelable. The Parcel constructor must read in the same order
 * writeToParcel writes: mode, then the id count and ids, then the seat count and each SeatDetail
 * through its own CREATOR.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

data class SeatDeleteResult(
    val mode: String = "full",
    val deletedIds: List<Int> = emptyList(),
    val updatedSeats: List<SeatDetail> = emptyList()
) : Parcelable {
    /**
     * A null mode in the parcel throws here because of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<Int>().apply {
            val size = parcel.readInt()
            repeat(size) { add(parcel.readInt()) }
        },
        ArrayList<SeatDetail>().apply {
            val size = parcel.readInt()
            repeat(size) { add(SeatDetail.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode)
        dest.writeInt(deletedIds.size)
        deletedIds.forEach { dest.writeInt(it) }
        dest.writeInt(updatedSeats.size)
        updatedSeats.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatDeleteResult> {
        override fun createFromParcel(parcel: Parcel): SeatDeleteResult = SeatDeleteResult(parcel)
        override fun newArray(size: Int): Array<SeatDeleteResult?> = arrayOfNulls(size)
    }
}
