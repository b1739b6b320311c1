/*
 * Tells a part's summary file apart from its entries file.
 */
package com.my.carocushion.data.expense

enum class ExpensePdfReportPartKind {
    SUMMARY,
    ENTRIES,
}
