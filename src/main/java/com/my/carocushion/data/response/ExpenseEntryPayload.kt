/*
 * Wraps one expense entry in response data; entry stays null when absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseEntryPayload(
    @SerializedName("entry") val entry: ExpenseEntryItem? = null
)
