/*
 * ALL comes first, at ordinal 0, ahead of the three period lengths.
 */
package expense

/** The period tabs of the expense reports screen. */
enum class ExpenseReportType {
    ALL,
    DAILY,
    MONTHLY,
    YEARLY,
}
