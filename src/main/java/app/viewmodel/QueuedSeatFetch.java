/*
 * Immutable value describing one queued fetch: model id, page, optional search, category and stock
 * filters, and silent and append switches. equals, hashCode and toString work over all seven
 * fields, and hashCode and toString also fold in a fixed page size of 20 that is not stored as a
 * field.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class QueuedSeatFetch {
    public final boolean append;
    public final String categoryName;
    public final boolean silent;
    public final String modelId;
    public final int page;
    public final String search;
    public final String stockStatus;

    /**
     * modelId must not be null, or checkNotNullParameter throws; the three filter strings may be
     * null.
     */
    public QueuedSeatFetch(String modelId, boolean silent, int page, String search, String categoryName, String stockStatus, boolean append) {
        Intrinsics.checkNotNullParameter(modelId, "modelId");
        this.modelId = modelId;
        this.silent = silent;
        this.page = page;
        this.search = search;
        this.categoryName = categoryName;
        this.stockStatus = stockStatus;
        this.append = append;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise only another QueuedSeatFetch can be
        // equal.
        if (this != other) {
            if (other instanceof QueuedSeatFetch) {
                QueuedSeatFetch queuedSeatFetch = (QueuedSeatFetch) other;
                // All seven fields must match. The nullable strings are compared through
                // Intrinsics.areEqual, so two null values count as equal.
                if (Intrinsics.areEqual(this.modelId, queuedSeatFetch.modelId) && this.silent == queuedSeatFetch.silent && this.page == queuedSeatFetch.page && Intrinsics.areEqual(this.search, queuedSeatFetch.search) && Intrinsics.areEqual(this.categoryName, queuedSeatFetch.categoryName) && Intrinsics.areEqual(this.stockStatus, queuedSeatFetch.stockStatus) && this.append == queuedSeatFetch.append) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31 in the order modelId, silent, page, the constant 20, search,
        // categoryName, stockStatus, append; Boolean.hashCode gives 1231 for true and 1237 for
        // false.
        int silentHash = (Boolean.hashCode(this.silent) + this.modelId.hashCode() * 31) * 31;
        // The page size is fixed at 20 and hashed as a constant.
        int pageHash = (Integer.hashCode(20) + (Integer.hashCode(this.page) + silentHash) * 31) * 31;
        String search = this.search;
        // A null string adds 0, matching equals, where two nulls count as equal.
        int i = (pageHash + (search == null ? 0 : search.hashCode())) * 31;
        String categoryName = this.categoryName;
        int i1 = (i + (categoryName == null ? 0 : categoryName.hashCode())) * 31;
        String stockStatus = this.stockStatus;
        int i2 = (i1 + (stockStatus != null ? stockStatus.hashCode() : 0)) * 31;
        // append is added last with no further multiplication; every field hashed is also compared
        // in equals, so equal objects get equal hashes.
        return Boolean.hashCode(this.append) + i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QueuedSeatFetch(modelId=");
        sb.append(this.modelId);
        sb.append(", silent=");
        sb.append(this.silent);
        sb.append(", page=");
        sb.append(this.page);
        // perPage is printed as the constant 20, the same constant hashCode uses.
        sb.append(", perPage=20, search=");
        sb.append(this.search);
        sb.append(", categoryName=");
        sb.append(this.categoryName);
        sb.append(", stockStatus=");
        sb.append(this.stockStatus);
        sb.append(", append=");
        return sb.append(this.append).append(")").toString();
    }
}
