/*
 * Immutable pair of an ExpensePdfReportJob and a flag recording whether that job counted as a
 * duplicate, with value-based equality over both fields.
 */
package com.my.carocushion.Utils;

import androidx.annotation.NonNull;

import com.my.carocushion.data.expense.ExpensePdfReportJob;

public final class ExpensePdfEnqueueResult {
    public final ExpensePdfReportJob job;
    /**
     * Part of equality: the same job with different flags gives unequal results.
     */
    public final boolean isDuplicate;
    public ExpensePdfEnqueueResult(@NonNull ExpensePdfReportJob job, boolean isDuplicate) {
        this.job = job;
        this.isDuplicate = isDuplicate;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ExpensePdfEnqueueResult) {
            ExpensePdfEnqueueResult expensePdfEnqueueResult = (ExpensePdfEnqueueResult) obj;
            if (this.job.equals(expensePdfEnqueueResult.job) && this.isDuplicate == expensePdfEnqueueResult.isDuplicate) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Job hash times 31 plus Boolean.hashCode, which is 1231 for true and 1237 for false,
        // covering the same two fields that equals compares.
        return Boolean.hashCode(this.isDuplicate) + (this.job.hashCode() * 31);
    }

    public final java.lang.String toString() {
        return "EnqueueResult(job=" + this.job + ", isDuplicate=" + this.isDuplicate + ")";
    }
}
