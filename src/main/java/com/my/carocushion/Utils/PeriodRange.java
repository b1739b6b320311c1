/*
 * Holds eight values describing a period: a title, period and type labels, an optional date, year
 * and month, and from and to strings. Equals, hashCode and toString all work field by field, in
 * declaration order.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodRange {
    public final String title;
    public final String periodLabel;
    public final String typeLabel;
    public final String date;
    public final Integer year;
    public final Integer month;
    public final String from;
    public final String to;

    public PeriodRange(
            String title,
            String periodLabel,
            String typeLabel,
            String date,
            Integer year,
            Integer month,
            String from,
            String to
    ) {
        // Only periodLabel, from and to are checked, and a null there throws at construction.
        // Title, typeLabel, date, year and month may be null.
        Intrinsics.checkNotNullParameter(periodLabel, "periodLabel");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.title = title;
        this.periodLabel = periodLabel;
        this.typeLabel = typeLabel;
        this.date = date;
        this.year = year;
        this.month = month;
        this.from = from;
        this.to = to;
    }

    @Override
    public int hashCode() {
        // Dereferences title and typeLabel directly, so it needs them non-null, while date, year
        // and month are null-guarded and count as 0. Each step multiplies the running total by 31,
        // so the order of the fields changes the result.
        int result = this.title.hashCode() * 31;
        result = (this.periodLabel.hashCode() + result) * 31;
        result = (this.typeLabel.hashCode() + result) * 31;
        result = (result + (this.date == null ? 0 : this.date.hashCode())) * 31;
        result = (result + (this.year == null ? 0 : this.year.hashCode())) * 31;
        result = (result + (this.month == null ? 0 : this.month.hashCode())) * 31;
        result = (this.from.hashCode() + result) * 31;
        return this.to.hashCode() + result;
    }

    @Override
    public String toString() {
        // Output starts with "Range(" and prints null fields as the word null.
        return
                "Range(" + "title=" + this.title + ", " +
                        "periodLabel=" + this.periodLabel + ", " +
                        "typeLabel=" + this.typeLabel + ", " +
                        "date=" + this.date + ", " +
                        "year=" + this.year + ", " +
                        "month=" + this.month + ", " +
                        "from=" + this.from + ", " +
                        "to=" + this.to + ")"
                ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PeriodRange)) {
            return false;
        }
        PeriodRange other = (PeriodRange) o;
        // areEqual treats two nulls as equal and compares the boxed year and month by value, not
        // by identity. It stops at the first field that differs.
        return Intrinsics.areEqual(this.title, other.title)
                && Intrinsics.areEqual(this.periodLabel, other.periodLabel)
                && Intrinsics.areEqual(this.typeLabel, other.typeLabel)
                && Intrinsics.areEqual(this.date, other.date)
                && Intrinsics.areEqual(this.year, other.year)
                && Intrinsics.areEqual(this.month, other.month)
                && Intrinsics.areEqual(this.from, other.from)
                && Intrinsics.areEqual(this.to, other.to);
    }
}
