package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Totals of a daily, monthly, yearly or all-time expense summary. date, year and month echo the
 * request of the daily, monthly and yearly calls. Every total is nullable, so a missing total
 * stays null rather than zero; the two lists default to empty.
 */
data class ExpenseSummaryData(
    @SerializedName("date") val date: String? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null,
    @SerializedName("from_date") val fromDate: String? = null,
    @SerializedName("to_date") val toDate: String? = null,
    @SerializedName("period_label") val periodLabel: String? = null,
    @SerializedName("total_credit") val totalCredit: Double? = null,
    @SerializedName("total_debit") val totalDebit: Double? = null,
    @SerializedName("net_change") val netChange: Double? = null,
    @SerializedName("personal_expense") val personalExpense: Double? = null,
    @SerializedName("company_expense") val companyExpense: Double? = null,
    @SerializedName("purchase") val purchase: Double? = null,
    @SerializedName("loan_given") val loanGiven: Double? = null,
    @SerializedName("loan_received") val loanReceived: Double? = null,
    @SerializedName("self_sale") val selfSale: Double? = null,
    @SerializedName("other_income") val otherIncome: Double? = null,
    @SerializedName("opening_balance") val openingBalance: Double? = null,
    @SerializedName("closing_balance") val closingBalance: Double? = null,
    @SerializedName("entry_count") val entryCount: Int? = null,
    @SerializedName("entries") val entries: List<ExpenseEntryItem> = emptyList(),
    @SerializedName("personal_by_user") val personalByUser: List<ExpensePersonalByUserItem> = emptyList()
)
