/*
 * Gson-mapped module switches; since every parameter has a default, Kotlin emits a no-arg
 * constructor Gson can use, so a flag missing from the JSON stays true.
 */
package com.my.carocushion.data.config

import com.google.gson.annotations.SerializedName

data class EnabledModules(
    @SerializedName("matting") val matting: Boolean = true,
    @SerializedName("manufacturer") val manufacturer: Boolean = true,
    @SerializedName("stock_management") val stockManagement: Boolean = true,
    @SerializedName("duplicate_product") val duplicateProduct: Boolean = true,
    @SerializedName("bulk_delete") val bulkDelete: Boolean = true
) {
    companion object {
        /**
         * Equal to EnabledModules(), with every flag spelled out as true.
         */
        fun defaultSeatCover() = EnabledModules(
            matting = true,
            manufacturer = true,
            stockManagement = true,
            duplicateProduct = true,
            bulkDelete = true
        )
    }
}
