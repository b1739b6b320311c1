package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the create and update expense calls. entryDate is yyyy-MM-dd and category is one of the
 * server's category values; a null scope lets the server derive it from the category.
 */
data class ExpenseEntryRequest(
    @SerializedName("entry_date") val entryDate: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("category") val category: String,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("expense_party_id") val expensePartyId: Int? = null,
    @SerializedName("used_by_user_id") val usedByUserId: Int? = null,
    @SerializedName("received_by_user_id") val receivedByUserId: Int? = null
)
