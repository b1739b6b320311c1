/*
 * Describes one catalog tree node as Gson reads it from JSON, mapping snake_case keys to camelCase
 * properties; parent_id, depth and has_children place it in the tree, and the count fields hold
 * its stock figures.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these values.
 */
data class CatalogNodeItem(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("car_brand_id") val carBrandId: Int? = 0,
    @SerializedName("parent_id") val parentId: Int? = null,
    @SerializedName("name") val name: String? = "",
    @SerializedName("status") val status: String? = "",
    @SerializedName("depth") val depth: Int = 1,
    @SerializedName("has_children") val hasChildren: Boolean = false,
    @SerializedName("is_matting_anchor") val isMattingAnchor: Boolean = false,
    @SerializedName("in_stock_count") val inStockCount: Int? = 0,
    @SerializedName("out_of_stock_count") val outOfStockCount: Int? = 0,
    @SerializedName("in_stock_qty") val inStockQty: Int? = 0,
    @SerializedName("image") val image: String? = null,
    @SerializedName("sort_order") val sortOrder: Int = 0,
)
