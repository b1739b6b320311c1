/*
 * Report period types; the mapper reads unknown stored names as CUSTOM.
 */
package com.my.carocushion.data.expense

enum class ExpensePdfReportKind {
    DAILY,
    MONTHLY,
    YEARLY,
    CUSTOM,
}
