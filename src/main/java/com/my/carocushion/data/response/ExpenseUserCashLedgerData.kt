package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One user's cash ledger for a date range, one page of entries at a time. The paging values come
 * both inside pagination and at the top level. highestLoadedPage and cachedAtMillis are not sent
 * by the server: the app keeps them in the cached copy, which holds every page loaded so far.
 */
data class ExpenseUserCashLedgerData(
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("from_date") val fromDate: String? = null,
    @SerializedName("to_date") val toDate: String? = null,
    @SerializedName("money_in") val moneyIn: Double? = null,
    @SerializedName("money_out") val moneyOut: Double? = null,
    @SerializedName("balance") val balance: Double? = null,
    @SerializedName("in_count") val inCount: Int? = null,
    @SerializedName("out_count") val outCount: Int? = null,
    @SerializedName("entries") val entries: List<ExpenseEntryItem> = emptyList(),
    @SerializedName("pagination") val pagination: ExpensePagination? = null,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("last_page") val lastPage: Int = 1,
    @SerializedName("per_page") val perPage: Int = 20,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("highest_loaded_page") val highestLoadedPage: Int = 1,
    @SerializedName("cached_at_millis") val cachedAtMillis: Long = 0L
)
