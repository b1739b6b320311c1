/*
 * Holds one subscription invoice as Gson maps it, with displayAmount turning the loosely typed
 * amount into display text.
 */
package com.my.carocushion.data.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A subscription invoice. amount may come as a number or as ready text, so it is kept as sent and
 * formatted by displayAmount. Blank statusLabel makes the screen show status.
 */
data class InvoiceModel(
    @SerializedName("status") val status: String = "",
    @SerializedName("status_label") val statusLabel: String = "",
    @SerializedName("plan_label") val planLabel: String? = null,
    @SerializedName("issued_at") val issuedAt: String = "",
    @SerializedName("due_at") val dueAt: String? = null,
    @SerializedName("amount") val amount: JsonElement? = null
) {
    /** Text as sent (trimmed), "₹" before a number (1500 gives "₹1500"), "" when absent. */
    fun displayAmount(): String {
        val value = amount
        // JsonNull, arrays and objects are not primitives, so they show as empty text.
        if (value == null || !value.isJsonPrimitive) return ""
        val p = value.asJsonPrimitive
        return when {
            p.isString -> p.asString.trim()
            // The number is appended with no grouping or fixed decimals added here; a boolean
            // amount falls through to empty text.
            p.isNumber -> "₹" + p.asNumber
            else -> ""
        }
    }
}
