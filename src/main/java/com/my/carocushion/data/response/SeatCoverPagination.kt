/*
 * Paging metadata parsed by Gson, with defaults of page 1, 10 per page and no more pages when keys
 * are missing, and written to a Parcel field by field. All five values are nullable, so each is
 * stored as a presence int followed by its value. createFromParcel reads them back in the same
 * order as constructor arguments.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeatCoverPagination(
    @SerializedName("current_page")
    val currentPage: Int? = 1,

    @SerializedName("per_page")
    val perPage: Int? = 10,

    @SerializedName("last_page")
    val lastPage: Int? = 1,

    @SerializedName("has_more")
    val hasMore: Boolean? = false,

    @SerializedName("total")
    val total: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is written as a presence flag followed by the value
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
        if (perPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(perPage)
        }
        if (lastPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastPage)
        }
        if (hasMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean uses two ints: the presence flag, then 1 for true or 0 for false,
            // decoded later with != 0.
            parcel.writeInt(if (hasMore) 1 else 0)
        }
        if (total == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SeatCoverPagination> {
        override fun createFromParcel(parcel: Parcel): SeatCoverPagination {
            // Kotlin evaluates these arguments left to right, so each flag read precedes its value
            // read; for currentPage 2 and perPage null, the stream begins 1, 2, 0.
            return SeatCoverPagination(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<SeatCoverPagination?> {
            return arrayOfNulls(size)
        }
    }
}
