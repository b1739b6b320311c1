/*
 * Immutable option that pairs a nullable sale id with a display label and an amount due. Equality
 * and hashing cover all three fields, and label is dereferenced in hashCode, so it must not be
 * null.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class AllocationOption {
    public final Integer saleId;
    public final String label;
    public final double due;

    public AllocationOption(Integer saleId, String label, double due) {
        this.saleId = saleId;
        this.label = label;
        this.due = due;
    }

    @Override
    public int hashCode() {
        Integer id = this.saleId;
        // With a null saleId this reduces to h(label)*31 + Double.hashCode(due), because the null
        // id contributes 0 before the first multiply.
        int hashCode = (((id == null ? 0 : id.hashCode()) * 31) + this.label.hashCode()) * 31;
        return Double.hashCode(this.due) + hashCode;
    }

    @Override
    public String toString() {
        // Renders as BillOption(saleId=…, label=…, due=…).
        return "BillOption(saleId=" + this.saleId + ", label=" + this.label + ", due=" + this.due + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllocationOption)) {
            return false;
        }
        AllocationOption billOption = (AllocationOption) other;
        if (!Intrinsics.areEqual(this.saleId, billOption.saleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, billOption.label)) {
            return false;
        }
        // Double.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0, in step with
        // Double.hashCode.
        return Double.compare(this.due, billOption.due) == 0;
    }
}
