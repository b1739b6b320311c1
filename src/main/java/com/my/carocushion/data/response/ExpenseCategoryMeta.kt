/*
 * Holds one expense category from snake_case JSON keys: value, label, direction and default scope
 * strings, plus three flags for whether an entry needs a party, used-by or received-by.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseCategoryMeta(
    @SerializedName("value") val value: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("direction") val direction: String = "",
    @SerializedName("default_scope") val defaultScope: String = "",
    @SerializedName("requires_party") val requiresParty: Boolean = false,
    @SerializedName("requires_used_by") val requiresUsedBy: Boolean = false,
    @SerializedName("requires_received_by") val requiresReceivedBy: Boolean = false
)
