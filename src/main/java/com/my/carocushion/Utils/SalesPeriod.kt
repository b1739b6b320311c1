/*
 * Report periods, each holding the lowercase value sent to the server and its label resource.
 */
package com.my.carocushion.Utils

import androidx.annotation.StringRes
import com.my.carocushion.R

/**
 * The sales report period: the overview chips, each section's period menu and the local report
 * ranges. [apiValue] is what the server's period parameters take; [key] the local cache key.
 * The screens and the view model name it SalePeriod and AppFormats too (aliases below).
 */
enum class SalesPeriod(val apiValue: String, @StringRes val labelRes: Int) {
    ALL("all", R.string.sale_period_all),
    TODAY("today", R.string.sale_period_today),
    WEEK("week", R.string.sale_period_week),
    MONTH("month", R.string.sale_period_month),
    YEAR("year", R.string.sale_period_year),
    CUSTOM("custom", R.string.sale_period_custom);

    /**
     * key returns apiValue itself, so the local cache key always equals the value the server
     * receives.
     */
    val key: String get() = apiValue
}

/**
 * These names all refer to the same enum type and the same constants.
 */
typealias SalePeriod = SalesPeriod
typealias AppFormats = SalesPeriod
typealias OverviewPeriod = SalesPeriod
