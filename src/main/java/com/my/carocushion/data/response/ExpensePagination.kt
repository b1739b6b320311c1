/*
 * Expense list paging; missing keys give page 1 of 1, 20 per page, total 0.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpensePagination(
    @SerializedName("current_page") val currentPage: Int? = 1,
    @SerializedName("last_page") val lastPage: Int? = 1,
    @SerializedName("per_page") val perPage: Int? = 20,
    @SerializedName("total") val total: Int? = 0
)
