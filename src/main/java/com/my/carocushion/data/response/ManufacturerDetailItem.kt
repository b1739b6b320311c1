package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A manufacturer as returned after it is created or updated.
 */
data class ManufacturerDetailItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("contact_person") val contactPerson: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("status") val status: String? = null
)
