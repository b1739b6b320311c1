package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST mobile/matting-categories[/{id}]. Null fields are left out of the JSON; status is
 * sent on edit only.
 */
data class SyvoDexRequest(
    @SerializedName("name") val name: String,
    @SerializedName("sort_order") val sortOrder: Int? = null,
    @SerializedName("status") val status: String? = null
)
