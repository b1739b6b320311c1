/*
 * Describes one catalog entry read from JSON. From its child flag and stock counts it works out
 * whether seat covers are linked to it and whether a child level may be added. withHasChildren
 * returns an updated copy.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class CarDetailModel(
    @SerializedName("id")
    val carModelId: Int? = 0,

    @SerializedName("car_brand_id")
    val brandId: Int? = 0,

    @SerializedName("parent_id")
    val parentId: Int? = null,

    @SerializedName("name")
    val modelName: String? = "",

    @SerializedName("status")
    val carModelStatus: String? = "",

    @SerializedName("depth")
    val depth: Int = 1,

    @SerializedName("has_children")
    val hasChildren: Boolean = false,

    @SerializedName("is_matting_anchor")
    val isMattingAnchor: Boolean = false,

    @SerializedName("in_stock_count")
    val inStockCount: Int? = 0,

    @SerializedName("out_of_stock_count")
    val outOfStockCount: Int? = 0,

    @SerializedName("in_stock_qty")
    val inStockQty: Int? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("sort_order")
    val sortOrder: Int = 0
) {
    /**
     * A node with children returns false outright. Otherwise any positive count among the three,
     * with null read as 0, gives true; for example, inStockCount null and outOfStockCount 2 gives
     * true.
     */
    fun hasLinkedSeatCovers(): Boolean =
        if (hasChildren) false else (inStockCount ?: 0) > 0 ||
            (outOfStockCount ?: 0) > 0 ||
            (inStockQty ?: 0) > 0

    /**
     * True only for a leaf with no positive count; a node with children or any linked stock
     * returns false.
     */
    fun canAddNestedChildLevel(): Boolean = !hasChildren && !hasLinkedSeatCovers()

    /**
     * Copies every field unchanged except hasChildren, because this is not a data class and has no
     * copy().
     */
    fun withHasChildren(value: Boolean): CarDetailModel = CarDetailModel(
        carModelId = carModelId,
        brandId = brandId,
        parentId = parentId,
        modelName = modelName,
        carModelStatus = carModelStatus,
        depth = depth,
        hasChildren = value,
        isMattingAnchor = isMattingAnchor,
        inStockCount = inStockCount,
        outOfStockCount = outOfStockCount,
        inStockQty = inStockQty,
        image = image,
        sortOrder = sortOrder
    )

}
