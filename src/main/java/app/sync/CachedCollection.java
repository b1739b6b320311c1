/*
 * Immutable value that pairs a collection report with the time it was cached. Equality and hashing
 * cover both fields.
 */
package app.sync;

import com.my.carocushion.data.response.CollectionReportData;

import kotlin.jvm.internal.Intrinsics;

public final class CachedCollection {

    public final CollectionReportData data;

    public final long cachedAtMillis;

    public CachedCollection(CollectionReportData data, long cachedAtMillis) {
        this.data = data;
        this.cachedAtMillis = cachedAtMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedCollection)) {
            return false;
        }
        CachedCollection cachedcollection = (CachedCollection) obj;
        // Intrinsics.areEqual compares data null-safely and delegates to data.equals, and the
        // timestamps must match exactly.
        return Intrinsics.areEqual(this.data, cachedcollection.data) && this.cachedAtMillis == cachedcollection.cachedAtMillis;
    }

    public final int hashCode() {
        int hashCode = this.data.hashCode();
        // Hash is 31 times the data hash plus the timestamp hash. For example, a data hash of 2
        // and cachedAtMillis of 5 give 62 + 5 = 67.
        return Long.hashCode(this.cachedAtMillis) + (hashCode * 31);
    }

    public final String toString() {
        return "CachedCollection(data=" + this.data + ", cachedAtMillis=" + this.cachedAtMillis + ")";
    }
}
