package app.viewmodel;

import a0.e_2;
import c8.j;
import g0.i_2;
import w.a_2;

public final class QueuedSeatFetch {
    public final boolean append;
    public final String categoryName;
    public final boolean silent;
    public final String modelId;
    public final int page;
    public final String search;
    public final String stockStatus;

    public QueuedSeatFetch(String modelId, boolean silent, int page, String search, String categoryName, String stockStatus, boolean append) {
        // modelId is required non-null, which lets hashCode call modelId.hashCode() without a null
        // check.
        j.e(modelId, "modelId");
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
        if (this != other) {
            if (other instanceof QueuedSeatFetch) {
                QueuedSeatFetch queuedSeatFetch = (QueuedSeatFetch) other;
                // All seven fields must match. The nullable strings are compared through j.a, so
                // two null values count as equal.
                if (j.a(this.modelId, queuedSeatFetch.modelId) && this.silent == queuedSeatFetch.silent && this.page == queuedSeatFetch.page && j.a(this.search, queuedSeatFetch.search) && j.a(this.categoryName, queuedSeatFetch.categoryName) && j.a(this.stockStatus, queuedSeatFetch.stockStatus) && this.append == queuedSeatFetch.append) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int silentHash = i_2.d(this.modelId.hashCode() * 31, 31, this.silent);
        // The page size is fixed at 20 and hashed as a constant.
        int pageHash = i_2.c(20, i_2.c(this.page, silentHash, 31), 31);
        String search = this.search;
        // A null search, categoryName or stockStatus contributes 0 to the hash.
        int i = (pageHash + (search == null ? 0 : search.hashCode())) * 31;
        String categoryName = this.categoryName;
        int i1 = (i + (categoryName == null ? 0 : categoryName.hashCode())) * 31;
        String stockStatus = this.stockStatus;
        int i2 = (i1 + (stockStatus != null ? stockStatus.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.append) + i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QueuedSeatFetch(modelId=");
        sb.append(this.modelId);
        sb.append(", silent=");
        sb.append(this.silent);
        sb.append(", page=");
        e_2.z(sb, this.page, ", perPage=20, search=", this.search, ", categoryName=");
        a_2.f(sb, this.categoryName, ", stockStatus=", this.stockStatus, ", append=");
        return sb.append(this.append).append(")").toString();
    }
}
