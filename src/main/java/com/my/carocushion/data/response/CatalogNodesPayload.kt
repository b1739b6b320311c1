/*
 * Holds a list of catalog nodes with aggregate stock totals, the parent node and the actions, all
 * read by toCarModelRes.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The data list and actions default to non-null values when their keys are absent.
 */
data class CatalogNodesPayload(
    @SerializedName("parent") val parent: CatalogNodeParent? = null,
    @SerializedName("total_in_stock_count") val totalInStockCount: Int? = 0,
    @SerializedName("total_out_of_stock_count") val totalOutOfStockCount: Int? = 0,
    @SerializedName("total_in_stock_qty") val totalInStockQty: Int? = 0,
    @SerializedName("data") val data: ArrayList<CatalogNodeItem> = arrayListOf(),
    @SerializedName("actions") val actions: CatalogNodeActions = CatalogNodeActions(),
)
