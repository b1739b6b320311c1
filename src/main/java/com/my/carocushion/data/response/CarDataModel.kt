/*
 * Gson-mapped payload holding a list of catalog entries, their stock totals, the permitted actions
 * and an optional parent node.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys absent from the
 * JSON keep these defaults.
 */
class CarDataModel(
    @SerializedName("data")
    val carModelData: ArrayList<CarDetailModel> = ArrayList(),

    @SerializedName("total_in_stock_count")
    val totalInStockCount: Int? = 0,

    @SerializedName("total_out_of_stock_count")
    val totalOutOfStockCount: Int? = 0,

    @SerializedName("total_in_stock_qty")
    val totalInStockQty: Int? = 0,

    @SerializedName("actions")
    val carActions: CarActionsModel = CarActionsModel(),

    @SerializedName("parent")
    val parent: CatalogNodeParent? = null
)
