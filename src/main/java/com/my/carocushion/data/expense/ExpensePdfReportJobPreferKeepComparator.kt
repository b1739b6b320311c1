/*
 * Sorts jobs by one Long key: the pinned job gets the maximum value, and every other job uses its
 * ready time, or its creation time if it has none.
 */
package com.my.carocushion.data.expense

/** Orders jobs newest first; the job with [preferKeepJobId] always sorts first. */
internal class ExpensePdfReportJobPreferKeepComparator(
    private val preferKeepJobId: String?,
) : Comparator<ExpensePdfReportJob> {
    override fun compare(a: ExpensePdfReportJob, b: ExpensePdfReportJob): Int {
        fun keepRank(job: ExpensePdfReportJob): Long =
            if (preferKeepJobId != null && job.id == preferKeepJobId) {
                Long.MAX_VALUE
            } else {
                job.readyAtMillis ?: job.createdAtMillis
            }
        // Comparing b to a gives descending order. For example, a job ready at 200 comes before
        // one ready at 100.
        return keepRank(b).compareTo(keepRank(a))
    }
}
