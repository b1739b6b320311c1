package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Summary data of an expense report export.
 */
data class ExpenseReportExportSummary(
    @SerializedName("from_date") val fromDate: String? = null,
    @SerializedName("to_date") val toDate: String? = null,
    @SerializedName("total_credit") val totalCredit: Double? = null,
    @SerializedName("total_debit") val totalDebit: Double? = null,
    @SerializedName("personal_expense") val personalExpense: Double? = null,
    @SerializedName("company_expense") val companyExpense: Double? = null,
    @SerializedName("purchase") val purchase: Double? = null,
    @SerializedName("loan_given") val loanGiven: Double? = null,
    @SerializedName("loan_received") val loanReceived: Double? = null,
    @SerializedName("self_sale") val selfSale: Double? = null,
    @SerializedName("other_income") val otherIncome: Double? = null,
    @SerializedName("net_change") val netChange: Double? = null,
    @SerializedName("opening_balance") val openingBalance: Double? = null,
    @SerializedName("closing_balance") val closingBalance: Double? = null,
    @SerializedName("entry_count") val entryCount: Int? = null,
    @SerializedName("max_entry_id_at_start") val maxEntryIdAtStart: Int? = null,
    @SerializedName("generation_started_at") val generationStartedAt: String? = null,
    /** Per-month breakdown of the totals. */
    @SerializedName("month_breakdown") val monthBreakdown: List<ExpenseReportMonthBreakdown>? = null
) {
    /**
     * Converts this summary to ExpenseSummaryData with the given period label and no entries.
     */
    fun toSummaryData(periodLabel: String): ExpenseSummaryData = ExpenseSummaryData(
        fromDate = fromDate,
        toDate = toDate,
        periodLabel = periodLabel,
        totalCredit = totalCredit,
        totalDebit = totalDebit,
        openingBalance = openingBalance,
        closingBalance = closingBalance,
        netChange = netChange,
        personalExpense = personalExpense,
        companyExpense = companyExpense,
        purchase = purchase,
        loanGiven = loanGiven,
        loanReceived = loanReceived,
        selfSale = selfSale,
        otherIncome = otherIncome,
        entryCount = entryCount,
        entries = emptyList()
    )
}
