/*
 * Captures the generic list-of-jobs type so Gson can deserialize it.
 */
package com.my.carocushion.data.expense

import com.google.gson.reflect.TypeToken

internal class ExpensePdfReportJobListTypeToken : TypeToken<List<ExpensePdfReportJob>>()
