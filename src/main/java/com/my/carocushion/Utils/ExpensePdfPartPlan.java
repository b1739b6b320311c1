/*
 * Immutable plan for one part of an expense PDF report: a label, a part kind, from and to dates
 * held as strings, and a row cap. Equality compares all five fields, and hashing folds the same
 * fields with factor 31. Label, kind and both dates are dereferenced in hashCode, so they must be
 * non-null.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportPartKind;

import kotlin.jvm.internal.Intrinsics;

public final class ExpensePdfPartPlan {
    public final String label;
    public final ExpensePdfReportPartKind kind;
    public final String fromDate;
    public final String toDate;
    public final int maxRows;

    public ExpensePdfPartPlan(String label, ExpensePdfReportPartKind kind, String fromDate, String toDate, int maxRows) {
        this.label = label;
        this.kind = kind;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.maxRows = maxRows;
    }

    @Override
    public String toString() {
        return "ExpensePdfPartPlan(label=" + this.label + ", kind=" + this.kind + ", fromDate=" + this.fromDate + ", toDate=" + this.toDate + ", maxRows=" + this.maxRows + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpensePdfPartPlan)) {
            return false;
        }
        ExpensePdfPartPlan expensePdfPartPlan = (ExpensePdfPartPlan) other;
        // kind is compared with != because enum constants are singletons, so identity equals
        // equality.
        if (!Intrinsics.areEqual(this.label, expensePdfPartPlan.label) || this.kind != expensePdfPartPlan.kind || !Intrinsics.areEqual(this.fromDate, expensePdfPartPlan.fromDate) || !Intrinsics.areEqual(this.toDate, expensePdfPartPlan.toDate) || this.maxRows != expensePdfPartPlan.maxRows) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(maxRows) is maxRows itself, so two plans that differ only by maxRows
        // 500 versus 501 hash exactly one apart.
        return (((((((this.label.hashCode() * 31) + this.kind.hashCode()) * 31) + this.fromDate.hashCode()) * 31) + this.toDate.hashCode()) * 31) + Integer.hashCode(this.maxRows);
    }
}
