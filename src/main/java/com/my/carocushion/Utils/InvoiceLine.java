/*
 * Immutable record of one invoice row: product name, quantity, unit rate and line total, with
 * value-based equality, a matching hash and a readable text form.
 */
package com.my.carocushion.Utils;

public final class InvoiceLine {
    public final double lineTotal;
    public final String productName;
    public final double rate;
    public final int quantity;

    /**
     * The line total is stored as given, and nothing here recomputes it from quantity and rate.
     */
    public InvoiceLine(String productName, int quantity, double rate, double lineTotal) {
        this.productName = productName;
        this.quantity = quantity;
        this.rate = rate;
        this.lineTotal = lineTotal;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvoiceLine)) {
            return false;
        }
        InvoiceLine invoiceLine = (InvoiceLine) other;
        // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the Double.hashCode calls in hashCode. A null productName on this side throws
        // NullPointerException.
        return this.productName.equals(invoiceLine.productName) && this.quantity == invoiceLine.quantity && Double.compare(this.rate, invoiceLine.rate) == 0 && Double.compare(this.lineTotal, invoiceLine.lineTotal) == 0;
    }

    public final int hashCode() {
        // 1659265 is the hash of the fixed HSN code "6304"
        int result = (this.productName.hashCode() * 31 + 1659265) * 31;
        // Every field compared in equals is folded in with multiplier 31, so lines that are equal
        // always hash equal.
        result = (result + this.quantity) * 31;
        result = (Double.hashCode(this.rate) + result) * 31;
        return Double.hashCode(this.lineTotal) + result;
    }

    public final String toString() {
        return "InvoiceLine(productName=" + this.productName + ", hsn=6304, quantity=" + this.quantity + ", rate=" + this.rate + ", lineTotal=" + this.lineTotal + ")";
    }
}
