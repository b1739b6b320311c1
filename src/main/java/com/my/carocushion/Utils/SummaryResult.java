/*
 * Holds the product of a summary build: the lines to show and three display flags. It gives value
 * equality over all four fields, a matching hash and a readable toString.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SummaryResult {
    /**
     * Stored as the caller's reference, so later changes to that list show through here and change
     * equals and hashCode.
     */
    public final List lines;
    public final boolean isEmpty;
    public final boolean isStructured;
    /**
     * Whether the cash-paid hero label should be shown with this summary.
     */
    public final boolean showCashPaidHeroLabel;

    public SummaryResult(List list, boolean z, boolean z2, boolean z3) {
        this.lines = list;
        this.isEmpty = z;
        this.isStructured = z2;
        this.showCashPaidHeroLabel = z3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryResult)) {
            return false;
        }
        SummaryResult summaryResult = (SummaryResult) obj;
        // Lines are compared with List.equals, element by element in order, before the three
        // flags.
        if (!Intrinsics.areEqual(this.lines, summaryResult.lines)) {
            return false;
        }
        if (this.isEmpty != summaryResult.isEmpty) {
            return false;
        }
        if (this.isStructured != summaryResult.isStructured) {
            return false;
        }
        return this.showCashPaidHeroLabel == summaryResult.showCashPaidHeroLabel;
    }

    @Override
    public final int hashCode() {
        // Folds lines, isEmpty, isStructured and showCashPaidHeroLabel with the factor 31 in that
        // order, so equal results hash alike.
        return Boolean.hashCode(this.showCashPaidHeroLabel) + (((((this.lines.hashCode() * 31) + Boolean.hashCode(this.isEmpty)) * 31) + Boolean.hashCode(this.isStructured)) * 31);
    }

    @Override
    public final String toString() {
        // The text starts with Result( rather than the class name.
        return "Result(lines=" + this.lines + ", isEmpty=" + this.isEmpty + ", isStructured=" + this.isStructured + ", showCashPaidHeroLabel=" + this.showCashPaidHeroLabel + ")";
    }
}
