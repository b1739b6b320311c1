/*
 * Holds a car brand and model pairing with catalog and matting node identifiers, a total stock
 * quantity and a list of MattingCategoryData, filled by Gson from the annotated keys.
 * writeToParcel writes the scalar fields in declared order, putting 0/1 presence flags before
 * nullable Ints and writing strings directly. It then writes the category count and each category
 * through that class's own writeToParcel. createFromParcel reads in the same order and hands each
 * category to MattingCategoryData.CREATOR, so the two classes' layouts are nested in one stream.
 * Any change to field order in either class must be made on both the write and read sides.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MattingData(
    @SerializedName("car_brand_id")
    val carBrandId: Int? = 0,
    @SerializedName("car_brand_name")
    val carBrandName: String? = "",
    @SerializedName("car_model_id")
    val carModelId: Int? = 0,
    @SerializedName("car_model_name")
    val carModelName: String? = "",

    @SerializedName("catalog_node_id")
    val catalogNodeId: Int? = null,
    @SerializedName("matting_node_id")
    val mattingNodeId: Int? = null,
    @SerializedName("matting_node_name")
    val mattingNodeName: String? = null,
    @SerializedName("total_stock_qty")
    val totalStockQty: Int? = 0,

    @SerializedName("categories")
    val categories: ArrayList<MattingCategoryData> = ArrayList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (carBrandId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(carBrandId)
        }
        dest.writeString(carBrandName)
        if (carModelId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(carModelId)
        }
        dest.writeString(carModelName)

        if (catalogNodeId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(catalogNodeId)
        }

        if (mattingNodeId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(mattingNodeId)
        }
        dest.writeString(mattingNodeName)


        if (totalStockQty == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(totalStockQty)
        }

        // The count comes first so the reader knows how many category blocks follow. An empty list
        // writes just 0, and the reader then builds no categories.
        dest.writeInt(categories.size)
        for (category in categories)
        {
            // Each category writes its own flags and values straight into the same parcel, right
            // after the previous one.
            category.writeToParcel(dest,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MattingData> {
        override fun createFromParcel(parcel: Parcel): MattingData {
            // Locals are read one by one in exactly the order writeToParcel wrote them, because
            // each read advances the parcel position.
            val carBrandId = if (parcel.readInt() == 0) null else parcel.readInt()
            val carBrandName = parcel.readString()
            val carModelId = if (parcel.readInt() == 0) null else parcel.readInt()
            val carModelName = parcel.readString()
            val catalogNodeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val mattingNodeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val mattingNodeName = parcel.readString()
            val totalStockQty = if (parcel.readInt() == 0) null else parcel.readInt()
            // Categories are written as a count followed by each entry without a presence flag
            val count = parcel.readInt()
            // The list is presized to the stored count before it is filled.
            val categories = ArrayList<MattingCategoryData>(count)
            var index = 0
            // With count = 2 the loop runs twice. Each call uses up one full category block of
            // flags, values and the name string.
            while (index != count) {
                categories.add(MattingCategoryData.CREATOR.createFromParcel(parcel))
                index++
            }
            // Positional arguments follow the constructor's declared order, so they must be
            // reordered if the constructor changes.
            return MattingData(
                carBrandId,
                carBrandName,
                carModelId,
                carModelName,
                catalogNodeId,
                mattingNodeId,
                mattingNodeName,
                totalStockQty,
                categories
            )
        }

        override fun newArray(size: Int): Array<MattingData?> {
            return arrayOfNulls(size)
        }
    }
}
