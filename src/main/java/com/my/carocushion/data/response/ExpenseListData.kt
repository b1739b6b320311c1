/*
 * Data block of the list reply: entries (an empty list when missing), plus optional pagination and
 * list meta.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseListData(
    @SerializedName("entries") val entries: List<ExpenseEntryItem> = emptyList(),
    @SerializedName("pagination") val pagination: ExpensePagination? = null,
    @SerializedName("meta") val meta: ExpenseListMeta? = null
)
