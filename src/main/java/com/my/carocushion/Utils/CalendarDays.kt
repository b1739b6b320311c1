package com.my.carocushion.Utils

import java.util.Calendar

/** Kotlin callers' receiver form of [AppUtils.setStartOfDay]. */
fun Calendar.setStartOfDay() = AppUtils.setStartOfDay(this)

/** Kotlin callers' receiver form of [AppUtils.setEndOfDay]. */
fun Calendar.setEndOfDay() = AppUtils.setEndOfDay(this)
