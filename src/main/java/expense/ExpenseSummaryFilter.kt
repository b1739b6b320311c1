/*
 * ALL sits at ordinal 0, before the two money directions and the two expense kinds.
 */
package expense

/** Which summary rows the expense reports screen shows (its filter dialog). */
enum class ExpenseSummaryFilter {
    ALL,
    MONEY_IN,
    MONEY_OUT,
    PERSONAL_EXPENSE,
    COMPANY_EXPENSE,
}
