/*
 * Holds a page of stock items with a total quantity and an actions object, and Gson fills items
 * from the JSON "data" array. Parcelling writes the item count, then each item through its own
 * writeToParcel, then the flagged totalQty, then actions. The Parcel constructor reads them back
 * in that order using readItems, the presence-flag rule for the nullable int and the actions
 * creator.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MattingStockListData(
    @SerializedName("data")
    val items: ArrayList<MattingStockItem> = ArrayList(),
    @SerializedName("total_qty")
    val totalQty: Int? = 0,
    @SerializedName("actions")
    val actions: SyvoDexActions = SyvoDexActions()
) : Parcelable {
    /**
     * readItems must run first because the item block starts the parcel. A wrong count would shift
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        readItems(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        SyvoDexActions.CREATOR.createFromParcel(parcel)
    )

    /**
     * For example, two items and a totalQty of 5 produce 2, item one's fields, item two's fields,
     * 1, 5, and then the actions data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        if (totalQty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalQty)
        }
        // actions is non-null, so no presence flag comes before it.
        actions.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MattingStockListData> {
        override fun createFromParcel(parcel: Parcel): MattingStockListData {
            return MattingStockListData(parcel)
        }

        override fun newArray(size: Int): Array<MattingStockListData?> {
            return arrayOfNulls(size)
        }

        // Items are stored as a count followed by each item's own parcel data
        private fun readItems(parcel: Parcel): ArrayList<MattingStockItem> {
            // The list's capacity is set to the count. An empty list is written as 0 and reads
            // back as an empty ArrayList.
            val count = parcel.readInt()
            val list = ArrayList<MattingStockItem>(count)
            var i = 0
            while (i != count) {
                list.add(MattingStockItem.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
