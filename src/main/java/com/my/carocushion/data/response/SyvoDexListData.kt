/*
 * Groups a list of SyvoDexItem entries with a SyvoDexActions value and parcels them as a count,
 * then the items back to back, then the actions. Because the items carry no per-item markers, the
 * reader relies on the count and on each item reading exactly what it wrote.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SyvoDexListData(
    @SerializedName("data") val items: ArrayList<SyvoDexItem> = arrayListOf(),
    @SerializedName("actions") val actions: SyvoDexActions = SyvoDexActions()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Item count followed by each item's fields, without per-item markers
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
        actions.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SyvoDexListData> {
        override fun createFromParcel(parcel: Parcel): SyvoDexListData {
            val count = parcel.readInt()
            // Capacity is presized from the count; a count of 0 yields an empty list and moves
            // straight on to the actions.
            val list = ArrayList<SyvoDexItem>(count)
            for (i in 0 until count) {
                list.add(SyvoDexItem.CREATOR.createFromParcel(parcel))
            }
            val actions = SyvoDexActions.CREATOR.createFromParcel(parcel)
            return SyvoDexListData(list, actions)
        }

        override fun newArray(size: Int): Array<SyvoDexListData?> {
            return arrayOfNulls(size)
        }
    }
}
