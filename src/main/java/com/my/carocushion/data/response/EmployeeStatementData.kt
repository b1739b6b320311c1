/*
 * Gson-mapped account statement for one employee, with summary amounts and the unpaid earnings and
 * ledger entries lists, each list empty when its key is missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps 0.0 for a
 * missing amount key, while an amount sent as null still reads null.
 */
data class EmployeeStatementData(
    @SerializedName("opening_balance") val openingBalance: Double? = 0.0,
    @SerializedName("total_debit") val totalDebit: Double? = 0.0,
    @SerializedName("total_credit") val totalCredit: Double? = 0.0,
    @SerializedName("closing_balance") val closingBalance: Double? = 0.0,
    @SerializedName("outstanding") val outstanding: Double? = 0.0,
    @SerializedName("advance") val advance: Double? = 0.0,
    @SerializedName("salary_due") val salaryDue: Double? = 0.0,
    @SerializedName("advance_available") val advanceAvailable: Double? = 0.0,
    @SerializedName("unpaid_earnings") val unpaidEarnings: List<UnpaidEmployeeEarning> = emptyList(),
    @SerializedName("entries") val entries: List<EmployeeStatementEntry> = emptyList()
)
