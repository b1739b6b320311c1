package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Payload of the retailer list; retailers defaults to empty when the key is absent.
 */
data class RetailerListData(
    @SerializedName("retailers") val retailers: List<RetailerItem> = emptyList()
)
