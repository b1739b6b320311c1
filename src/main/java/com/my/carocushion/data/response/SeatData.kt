/*
 * Holds a seat-catalog response for one car model, filled by Gson from the snake_case keys in the
 * SerializedName annotations, plus three requested fields that have no annotation. It moves
 * between Android components as a Parcelable written by hand. writeToParcel writes every field in
 * a fixed order, and Creator.createFromParcel reads them back in exactly that order. Adding,
 * removing or reordering a field therefore means changing both methods together. Nested models are
 * written by their own writeToParcel and read back through their own CREATOR.
 */
package com.my.carocushion.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The list fields and categoryAction are non-null, so they are written without a presence flag.
 * The nullable Int fields and pagination each get a leading flag.
 */
data class SeatData(
    @SerializedName("car_model_id")
    val carModelId: Int? = null,

    @SerializedName("car_model_name")
    val carModelName: String? = null,

    @SerializedName("car_brand_name")
    val carBrandName: String? = null,

    @SerializedName("catalog_node_id")
    val catalogNodeId: Int? = null,

    @SerializedName("catalog_node_name")
    val catalogNodeName: String? = null,

    @SerializedName("matting_node_id")
    val mattingNodeId: Int? = null,

    @SerializedName("matting_node_name")
    val mattingNodeName: String? = null,

    @SerializedName("breadcrumb")
    val breadcrumb: ArrayList<BreadcrumbItem> = arrayListOf(),

    @SerializedName("categories")
    val seatData: ArrayList<SeatCategoryModel> = arrayListOf(),

    @SerializedName("category_filters")
    val categoryFilters: ArrayList<SeatCategoryFilter> = arrayListOf(),

    @SerializedName(value = "pagination")
    val pagination: SeatCoverPagination? = null,

    @SerializedName(value = "total_available_sets")
    val totalAvailableSets: Int? = 0,

    @SerializedName(value = "total_in_stock_count")
    val totalInStockCount: Int? = 0,

    @SerializedName(value = "total_out_of_stock_count")
    val totalOutOfStockCount: Int? = 0,

    @SerializedName(value = "actions")
    val categoryAction: CategoryAction = CategoryAction(),

    val requestedStockStatus: String? = null,
    val requestedSearch: String? = null,
    val requestedCategory: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a flag and then the value. For example, carModelId = 5
        // writes 1 then 5, while null writes only 0, so the reader must consume the flag first.
        if (carModelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(carModelId)
        }
        // Strings carry no extra flag because Parcel.writeString already records a null string
        // itself.
        parcel.writeString(carModelName)
        parcel.writeString(carBrandName)
        if (catalogNodeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(catalogNodeId)
        }
        parcel.writeString(catalogNodeName)
        if (mattingNodeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mattingNodeId)
        }
        parcel.writeString(mattingNodeName)
        // Each list is written as its size followed by each item's fields back to back. Two
        // breadcrumb items write 2 and then two item records, with no separator between them.
        parcel.writeInt(breadcrumb.size)
        breadcrumb.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(seatData.size)
        seatData.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(categoryFilters.size)
        categoryFilters.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (pagination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag comes before the nested fields so the reader knows whether to call
            // SeatCoverPagination.CREATOR at all.
            pagination.writeToParcel(parcel, flags)
        }
        // These totals default to 0 but are declared nullable, so a JSON null can still reach here
        // and needs the flag.
        if (totalAvailableSets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalAvailableSets)
        }
        if (totalInStockCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalInStockCount)
        }
        if (totalOutOfStockCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalOutOfStockCount)
        }
        // categoryAction is written with no flag, so the reader always calls
        // CategoryAction.CREATOR at this position.
        categoryAction.writeToParcel(parcel, flags)
        parcel.writeString(requestedStockStatus)
        parcel.writeString(requestedSearch)
        parcel.writeString(requestedCategory)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SeatData> {
        override fun createFromParcel(parcel: Parcel): SeatData {
            // The flag is read by the condition, and the second readInt runs only when the flag is
            // non-zero. This matches the one-or-two ints written for each nullable Int.
            val carModelId = if (parcel.readInt() == 0) null else parcel.readInt()
            val carModelName = parcel.readString()
            val carBrandName = parcel.readString()
            val catalogNodeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val catalogNodeName = parcel.readString()
            val mattingNodeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val mattingNodeName = parcel.readString()
            // Lists are written as a size followed by the items, without per-item markers
            val breadcrumbSize = parcel.readInt()
            // The list is sized from the count just read. The loop then reads exactly that many
            // item records, leaving the parcel positioned at the next list's size.
            val breadcrumb = ArrayList<BreadcrumbItem>(breadcrumbSize)
            for (i in 0 until breadcrumbSize) {
                breadcrumb.add(BreadcrumbItem.CREATOR.createFromParcel(parcel))
            }
            val seatDataSize = parcel.readInt()
            val seatData = ArrayList<SeatCategoryModel>(seatDataSize)
            for (i in 0 until seatDataSize) {
                seatData.add(SeatCategoryModel.CREATOR.createFromParcel(parcel))
            }
            val categoryFiltersSize = parcel.readInt()
            val categoryFilters = ArrayList<SeatCategoryFilter>(categoryFiltersSize)
            for (i in 0 until categoryFiltersSize) {
                categoryFilters.add(SeatCategoryFilter.CREATOR.createFromParcel(parcel))
            }
            val pagination =
                if (parcel.readInt() == 0) null else SeatCoverPagination.CREATOR.createFromParcel(parcel)
            val totalAvailableSets = if (parcel.readInt() == 0) null else parcel.readInt()
            val totalInStockCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val totalOutOfStockCount = if (parcel.readInt() == 0) null else parcel.readInt()
            // Read unconditionally, mirroring the write that has no flag.
            val categoryAction = CategoryAction.CREATOR.createFromParcel(parcel)
            val requestedStockStatus = parcel.readString()
            val requestedSearch = parcel.readString()
            val requestedCategory = parcel.readString()
            // The arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return SeatData(
                carModelId,
                carModelName,
                carBrandName,
                catalogNodeId,
                catalogNodeName,
                mattingNodeId,
                mattingNodeName,
                breadcrumb,
                seatData,
                categoryFilters,
                pagination,
                totalAvailableSets,
                totalInStockCount,
                totalOutOfStockCount,
                categoryAction,
                requestedStockStatus,
                requestedSearch,
                requestedCategory
            )
        }

        /**
         * Android uses this to build typed arrays when unparcelling arrays of SeatData.
         */
        override fun newArray(size: Int): Array<SeatData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeatData> = Creator()
    }
}
