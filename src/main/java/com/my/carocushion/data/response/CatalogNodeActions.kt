/*
 * Four permission flags for a catalog node, each false unless the JSON sets it true.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class CatalogNodeActions(
    @SerializedName("create") val create: Boolean = false,
    @SerializedName("edit") val edit: Boolean = false,
    @SerializedName("delete") val delete: Boolean = false,
    @SerializedName("duplicate") val duplicate: Boolean = false
)
