/*
 * Result of creating a catalog node: success flag, message and created item, each defaulted when
 * missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class CatalogNodeCreateResponse(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CatalogNodeItem = CatalogNodeItem()
)
