/*
 * Flags for what a user may do in one module, read from JSON by Gson.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to false except showStockManagement, which defaults to true. A reply that
 * omits a key therefore hides that action but still shows stock management.
 */
class MobileModuleActions(
    @SerializedName("create") val create: Boolean = false,
    @SerializedName("edit") val edit: Boolean = false,
    @SerializedName("delete") val delete: Boolean = false,
    @SerializedName("set_cover") val setCover: Boolean = false,
    @SerializedName("duplicate") val duplicate: Boolean = false,
    @SerializedName("out_of_stock") val outOfStock: Boolean = false,
    @SerializedName("show_stock_management") val showStockManagement: Boolean = true,
    @SerializedName("show_manufacturer") val showManufacturer: Boolean = false,
    @SerializedName("show_section") val showSection: Boolean = false,
    @SerializedName("view") val view: Boolean = false,
    @SerializedName("manage") val manage: Boolean = false
)
