/*
 * Bundles nineteen strings, one per label from employee through poweredBy, into a value type whose
 * public final fields callers read directly. Equality, hashing and the printed form all walk the
 * fields in declaration order. None of the three reads anything beyond these strings, so two
 * instances behave alike whenever every string matches.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class ReportLabels {

    /**
     * The order declared here is the order used by the constructor, hashCode, toString and equals.
     */
    public final String employee;
    public final String date;
    public final String period;
    public final String leaveDays;
    public final String presentDays;
    public final String payNo;
    public final String type;
    public final String mode;
    public final String paidBy;
    public final String amountPaid;
    public final String amountEarned;
    /**
     * Paid and earned variants come in pairs, for amount and for status. Each is a separate field
     * and is compared on its own.
     */
    public final String statusPaid;
    public final String statusEarned;
    public final String amountInWords;
    public final String receivedBy;
    public final String authorisedSignatory;
    public final String footerNote;
    public final String generatedOn;
    public final String poweredBy;

    /**
     * All nineteen parameters are String and positional, so swapping two arguments still compiles
     * and stores each string under the other name. No argument is null-checked, so any field may
     * hold null.
     */
    public ReportLabels(
            String employee,
            String date,
            String period,
            String leaveDays,
            String presentDays,
            String payNo,
            String type,
            String mode,
            String paidBy,
            String amountPaid,
            String amountEarned,
            String statusPaid,
            String statusEarned,
            String amountInWords,
            String receivedBy,
            String authorisedSignatory,
            String footerNote,
            String generatedOn,
            String poweredBy
    ) {
        this.employee = employee;
        this.date = date;
        this.period = period;
        this.leaveDays = leaveDays;
        this.presentDays = presentDays;
        this.payNo = payNo;
        this.type = type;
        this.mode = mode;
        this.paidBy = paidBy;
        this.amountPaid = amountPaid;
        this.amountEarned = amountEarned;
        this.statusPaid = statusPaid;
        this.statusEarned = statusEarned;
        this.amountInWords = amountInWords;
        this.receivedBy = receivedBy;
        this.authorisedSignatory = authorisedSignatory;
        this.footerNote = footerNote;
        this.generatedOn = generatedOn;
        this.poweredBy = poweredBy;
    }

    @Override
    public int hashCode() {
        // Folds the fields as result = (hash(field) + result) * 31 and skips the multiply on the
        // last one. With employee "a" (hash 97), the first step gives 3007; a date of "b" (98)
        // then gives (98 + 3007) * 31 = 96255. Overflow wraps in int arithmetic, which is harmless
        // for hashing. Every field is dereferenced, so a null anywhere throws NullPointerException
        // here, even though equals accepts nulls.
        int result = this.employee.hashCode() * 31;
        result = (this.date.hashCode() + result) * 31;
        result = (this.period.hashCode() + result) * 31;
        result = (this.leaveDays.hashCode() + result) * 31;
        result = (this.presentDays.hashCode() + result) * 31;
        result = (this.payNo.hashCode() + result) * 31;
        result = (this.type.hashCode() + result) * 31;
        result = (this.mode.hashCode() + result) * 31;
        result = (this.paidBy.hashCode() + result) * 31;
        result = (this.amountPaid.hashCode() + result) * 31;
        result = (this.amountEarned.hashCode() + result) * 31;
        result = (this.statusPaid.hashCode() + result) * 31;
        result = (this.statusEarned.hashCode() + result) * 31;
        result = (this.amountInWords.hashCode() + result) * 31;
        result = (this.receivedBy.hashCode() + result) * 31;
        result = (this.authorisedSignatory.hashCode() + result) * 31;
        result = (this.footerNote.hashCode() + result) * 31;
        result = (this.generatedOn.hashCode() + result) * 31;
        return this.poweredBy.hashCode() + result;
    }

    @Override
    public String toString() {
        // Prints "Labels(" followed by name=value pairs in declaration order. Null fields appear
        // as null rather than throwing.
        return "Labels(employee=" + this.employee
                + ", date=" + this.date
                + ", period=" + this.period
                + ", leaveDays=" + this.leaveDays
                + ", presentDays=" + this.presentDays
                + ", payNo=" + this.payNo
                + ", type=" + this.type
                + ", mode=" + this.mode
                + ", paidBy=" + this.paidBy
                + ", amountPaid=" + this.amountPaid
                + ", amountEarned=" + this.amountEarned
                + ", statusPaid=" + this.statusPaid
                + ", statusEarned=" + this.statusEarned
                + ", amountInWords=" + this.amountInWords
                + ", receivedBy=" + this.receivedBy
                + ", authorisedSignatory=" + this.authorisedSignatory
                + ", footerNote=" + this.footerNote
                + ", generatedOn=" + this.generatedOn
                + ", poweredBy=" + this.poweredBy + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportLabels)) {
            return false;
        }
        ReportLabels other = (ReportLabels) o;
        // Stops at the first mismatched field, and areEqual treats two nulls as equal. Two equal
        // instances with no null fields produce the same hashCode, since both methods use the same
        // nineteen fields.
        return Intrinsics.areEqual(this.employee, other.employee)
                && Intrinsics.areEqual(this.date, other.date)
                && Intrinsics.areEqual(this.period, other.period)
                && Intrinsics.areEqual(this.leaveDays, other.leaveDays)
                && Intrinsics.areEqual(this.presentDays, other.presentDays)
                && Intrinsics.areEqual(this.payNo, other.payNo)
                && Intrinsics.areEqual(this.type, other.type)
                && Intrinsics.areEqual(this.mode, other.mode)
                && Intrinsics.areEqual(this.paidBy, other.paidBy)
                && Intrinsics.areEqual(this.amountPaid, other.amountPaid)
                && Intrinsics.areEqual(this.amountEarned, other.amountEarned)
                && Intrinsics.areEqual(this.statusPaid, other.statusPaid)
                && Intrinsics.areEqual(this.statusEarned, other.statusEarned)
                && Intrinsics.areEqual(this.amountInWords, other.amountInWords)
                && Intrinsics.areEqual(this.receivedBy, other.receivedBy)
                && Intrinsics.areEqual(this.authorisedSignatory, other.authorisedSignatory)
                && Intrinsics.areEqual(this.footerNote, other.footerNote)
                && Intrinsics.areEqual(this.generatedOn, other.generatedOn)
                && Intrinsics.areEqual(this.poweredBy, other.poweredBy);
    }
}
