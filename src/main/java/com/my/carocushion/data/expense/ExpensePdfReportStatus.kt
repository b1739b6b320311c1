/*
 * Job lifecycle states; the mapper reads unknown stored names as FAILED.
 */
package com.my.carocushion.data.expense

enum class ExpensePdfReportStatus {
    QUEUED,
    PROCESSING,
    READY,
    FAILED,
    CANCELLED,
    EXPIRED,
}
