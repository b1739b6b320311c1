/*
 * Holds one search result parsed by Gson, where the `type` string decides which kind of catalog
 * entry the row stands for. The type checks read that string, `compositeKey` pairs it with `id`,
 * and the two resolvers merge fields that can carry the same data into one value.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Single catalog search result item.
 */
data class CatalogSearchItem(
    @SerializedName("type") val type: String = "",
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("brand_id") val brandId: Int? = 0,
    @SerializedName("brand_name") val brandName: String? = "",
    @SerializedName("model_id") val modelId: Int? = null,
    @SerializedName("model_name") val modelName: String? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("stock_status") val stockStatus: String? = null,
    @SerializedName("search_text") val searchText: String? = null,
    @SerializedName("search_keywords") val searchKeywords: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("deleted") val deleted: Boolean = false,
    // Images
    @SerializedName("image") val image: String? = null,
    @SerializedName("brand_image") val brandImage: String? = null,
    @SerializedName("model_image") val modelImage: String? = null,
    @SerializedName("seat_image") val seatImage: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("high_quality_image_url") val highQualityImageUrl: String? = null,
    // Quantity
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("qty") val qty: Int? = null,
    @SerializedName("total_in_stock_qty") val totalInStockQty: Int? = null,
    @SerializedName("in_stock_qty") val inStockQty: Int? = null,
    @SerializedName("in_stock_count") val inStockCount: Int? = null,
    @SerializedName("out_of_stock_count") val outOfStockCount: Int? = null,
    @SerializedName("has_children") val hasChildren: Boolean = false,
    @SerializedName("breadcrumb") val breadcrumb: String? = null,
    @SerializedName("catalog_node_id") val catalogNodeId: Int? = null
) {
    // Each check ignores case, so "Brand" and "BRAND" both pass; the empty default type fails all
    // four checks.
    fun isBrand(): Boolean = type.equals("brand", ignoreCase = true)
    fun isModel(): Boolean = type.equals("model", ignoreCase = true)
    // Only the underscored spelling matches: "catalog_node" passes, but "catalog node" or
    // "catalognode" does not.
    fun isCatalogNode(): Boolean = type.equals("catalog_node", ignoreCase = true)
    fun isSeatCover(): Boolean = type.equals("seat_cover", ignoreCase = true)

    /** Composite key of type and id (id defaults to 0). */
    fun compositeKey(): String = "${type}_${id ?: 0}"

    /** Quantity, falling back to qty. */
    fun resolveQuantity(): Int? = quantity ?: qty

    /** First non-blank image URL, in order of preference. */
    fun resolveImageUrl(): String? {
        // The list order sets the preference, from thumbnail first to brand image last. Null,
        // empty and whitespace-only values are skipped, so a thumbnailUrl of " " with an image of
        // "a.png" returns "a.png". If all five are blank, the result is null.
        return listOf(thumbnailUrl, image, seatImage, modelImage, brandImage)
            .firstOrNull { !it.isNullOrBlank() }
    }
}
