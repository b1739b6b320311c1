package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/catalog-nodes; the JSON key success maps to status and data to payload.
 */
data class CatalogNodesResponse(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val payload: CatalogNodesPayload = CatalogNodesPayload()
)
