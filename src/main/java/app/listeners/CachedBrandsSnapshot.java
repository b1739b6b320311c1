/*
 * Pairs a brand list with a total-stock string and gives the pair value equality, hashing and a
 * readable toString.
 */
package app.listeners;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CachedBrandsSnapshot {
    public final ArrayList brands;
    public final String totalStock;

    public CachedBrandsSnapshot(ArrayList arrayList, String str) {
        this.brands = arrayList;
        this.totalStock = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedBrandsSnapshot)) {
            return false;
        }
        CachedBrandsSnapshot cachedBrandsSnapshot = (CachedBrandsSnapshot) obj;
        // Two snapshots are equal only when their lists are equal element by element and their
        // totals are equal; two null totals count as equal.
        if (!Intrinsics.areEqual(this.brands, cachedBrandsSnapshot.brands)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalStock, cachedBrandsSnapshot.totalStock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Needs a non-null list; a null total adds 0 to the list hash times 31.
        int iHashCode = this.brands.hashCode() * 31;
        String str = this.totalStock;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "CachedBrandsSnapshot(brands=" + this.brands + ", totalStock=" + this.totalStock + ")";
    }
}
