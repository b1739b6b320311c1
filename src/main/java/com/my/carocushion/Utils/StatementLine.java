/*
 * One row of an account statement: a date, particulars, an optional debit and credit, a running
 * balance and an opening-row flag. Equality and hashing cover all six fields. Date and particulars
 * are dereferenced in hashCode, and date also in equals, so both must be non-null.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class StatementLine {
    public final String date;
    public final String particulars;
    public final Double debit;
    public final Double credit;
    public final double balance;
    public final boolean isOpening;

    public StatementLine(String date, String particulars, Double debit, Double credit, double balance, boolean isOpening) {
        this.date = date;
        this.particulars = particulars;
        this.debit = debit;
        this.credit = credit;
        this.balance = balance;
        this.isOpening = isOpening;
    }

    @Override
    public String toString() {
        return "StatementLine(date=" + this.date + ", particulars=" + this.particulars + ", debit=" + this.debit + ", credit=" + this.credit + ", balance=" + this.balance + ", isOpening=" + this.isOpening + ')';
    }

    @Override
    public int hashCode() {
        // A null debit and a debit of 0.0 both add 0, because Double.hashCode(0.0) is 0; such
        // lines collide in hashing, but equals still tells them apart through areEqual.
        return (((((((((this.date.hashCode() * 31) + this.particulars.hashCode()) * 31) + (this.debit == null ? 0 : this.debit.hashCode())) * 31) + (this.credit != null ? this.credit.hashCode() : 0)) * 31) + Double.hashCode(this.balance)) * 31) + Boolean.hashCode(this.isOpening);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatementLine)) {
            return false;
        }
        StatementLine statementLine = (StatementLine) other;
        // balance is compared with Double.compare, so two NaN balances count as equal, which keeps
        // equals consistent with Double.hashCode.
        if (!this.date.equals(statementLine.date) || !Intrinsics.areEqual(this.particulars, statementLine.particulars) || !Intrinsics.areEqual(this.debit, statementLine.debit) || !Intrinsics.areEqual(this.credit, statementLine.credit) || Double.compare(this.balance, statementLine.balance) != 0 || this.isOpening != statementLine.isOpening) {
            return false;
        }
        return true;
    }
}
