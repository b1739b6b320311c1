package com.my.carocushion.data.expense

/** Identifies the report parameter set. Drives the cache key. */
sealed class ExpenseReportQuery {
    companion object {
        const val MODULE = "expense_reports"
    }

    /**
     * Keys must stay distinct across subclasses, so each starts with its own prefix and joins
     * fields with "|".
     */
    abstract fun cacheKey(): String

    data class Daily(val date: String) : ExpenseReportQuery() {
        /**
         * The date string is used as given, so two spellings of one day get separate cache
         * entries.
         */
        override fun cacheKey() = "daily|$date"
    }

    data class Monthly(val year: Int, val month: Int) : ExpenseReportQuery() {
        /**
         * Month is not zero-padded, so 2024 and 3 give "monthly|2024|3".
         */
        override fun cacheKey() = "monthly|$year|$month"
    }

    data class Yearly(val year: Int) : ExpenseReportQuery() {
        override fun cacheKey() = "yearly|$year"
    }

    /** All expenses, without a date filter. */
    data object All : ExpenseReportQuery() {
        override fun cacheKey() = "all"
    }
}
