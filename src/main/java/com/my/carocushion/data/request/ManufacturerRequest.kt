package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST mobile/manufacturers[/{id}]. Null fields are left out of the JSON; status is sent
 * on edit only.
 */
data class ManufacturerRequest(
    @SerializedName("name") val name: String,
    @SerializedName("contact_person") val contactPerson: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("status") val status: String? = null
)
