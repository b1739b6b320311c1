/*
 * Carries one page of sales along with its paging details and summary totals. The sales list
 * defaults to empty.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleListData(
    @SerializedName("sales") val sales: List<SaleItem> = emptyList(),
    @SerializedName("pagination") val pagination: SalePagination? = null,
    @SerializedName("summary") val summary: SaleListSummary? = null
)
