/*
 * Request body serialized with Gson that assigns an allocated amount to one sale id.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class PaymentAllocationRequest(
    @SerializedName("sale_id") val saleId: Int,
    @SerializedName("allocated_amount") val allocatedAmount: Double
)
