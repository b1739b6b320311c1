/*
 * Immutable value holding a nullable sale id, a nullable allocations list and a nullable error
 * string resource id. Equality and hashing cover all three fields, so two results with the same
 * values are interchangeable in sets, maps and comparisons.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AllocateResult {
    public final Integer saleId;
    public final List allocations;
    public final Integer errorResId;

    public AllocateResult(Integer saleId, List allocations, Integer errorResId) {
        this.saleId = saleId;
        this.allocations = allocations;
        this.errorResId = errorResId;
    }

    @Override
    public String toString() {
        return "AllocateResult(saleId=" + this.saleId + ", allocations=" + this.allocations + ", errorResId=" + this.errorResId + ')';
    }

    @Override
    public int hashCode() {
        Integer id = this.saleId;
        int i = 0;
        // Folds the fields as (h(saleId)*31 + h(allocations))*31 + h(errorResId), with each null
        // adding 0; e.g. saleId 7 and both others null gives (7*31+0)*31+0 = 6727.
        int hashCode = (id == null ? 0 : id.hashCode()) * 31;
        List list = this.allocations;
        int combined = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        Integer errorId = this.errorResId;
        if (errorId != null) {
            i = errorId.hashCode();
        }
        return combined + i;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllocateResult)) {
            return false;
        }
        AllocateResult allocateResult = (AllocateResult) other;
        // Intrinsics.areEqual counts two nulls as equal, so results whose fields are all null
        // still match.
        if (!Intrinsics.areEqual(this.saleId, allocateResult.saleId) || !Intrinsics.areEqual(this.allocations, allocateResult.allocations) || !Intrinsics.areEqual(this.errorResId, allocateResult.errorResId)) {
            return false;
        }
        return true;
    }

}
