package com.my.carocushion.data.expense

/**
 * Stored by name; an unknown value reads back as COMPANY.
 */
enum class ExpensePdfReportScope {
    /** Entire company ledger. */
    COMPANY,
    /** Only entries for [ExpensePdfReportJob.targetUserId]. */
    USER_CASH,
}
