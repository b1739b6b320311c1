/*
 * Immutable value for a payment's date, reference number, payer and remarks, with field-by-field
 * equals, hashCode and toString.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentBlock {
    public final String date;
    public final String refNo;
    public final String paidBy;
    public final String remarks;

    public PaymentBlock(String str, String str2, String str3, String str4) {
        // Only refNo is null-checked; date, paidBy and remarks may be null.
        Intrinsics.checkNotNullParameter(str2, "refNo");
        this.date = str;
        this.refNo = str2;
        this.paidBy = str3;
        this.remarks = str4;
    }

    public int hashCode() {
        // date and refNo are hashed directly, so hashCode needs both to be non-null, while paidBy
        // and remarks add 0 when null. For example, with both optional fields null the result is
        // the date hash times 31 plus the refNo hash, all times 961.
        int hashCode = ((this.date.hashCode() * 31) + this.refNo.hashCode()) * 31;
        String str = this.paidBy;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.remarks;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "PaymentBlock(date=" + this.date + ", refNo=" + this.refNo + ", paidBy=" + this.paidBy + ", remarks=" + this.remarks + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentBlock)) {
            return false;
        }
        PaymentBlock paymentBlock = (PaymentBlock) obj;
        return Intrinsics.areEqual(this.date, paymentBlock.date) && Intrinsics.areEqual(this.refNo, paymentBlock.refNo) && Intrinsics.areEqual(this.paidBy, paymentBlock.paidBy) && Intrinsics.areEqual(this.remarks, paymentBlock.remarks);
    }
}
