package app.coroutine;

/**
 * Paging state for one seat list bucket.
 */
public final class SeatBucketState {

    /** Last page fetched (0 = none). */
    public int currentPage = 0;
    /** Total page count. */
    public int lastPage = 1;
    /** True if another page exists. */
    public boolean hasMore = true;
    /** True after at least one page has been received. */
    public boolean loaded = false;
    /** True while a load is in flight for this bucket. */
    public boolean pendingLoad = false;
    /** Total item count for this bucket. */
    public int total = 0;
    /**
     * Defaults describe a bucket with nothing fetched: page 0 of 1, more pages assumed. Equality
     * and hashCode read the mutable fields, so the hash changes whenever a field is updated; keep
     * an instance out of hash keys while it changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeatBucketState)) return false;
        SeatBucketState that = (SeatBucketState) o;
        return currentPage == that.currentPage
            && lastPage == that.lastPage
            && hasMore == that.hasMore
            && loaded == that.loaded
            && pendingLoad == that.pendingLoad
            && total == that.total;
    }
    @Override
    public int hashCode() {
        int result = Integer.hashCode(currentPage);
        result = 31 * result + Integer.hashCode(lastPage);
        result = 31 * result + Boolean.hashCode(hasMore);
        result = 31 * result + Boolean.hashCode(loaded);
        result = 31 * result + Boolean.hashCode(pendingLoad);
        result = 31 * result + Integer.hashCode(total);
        return result;
    }
    @Override
    public String toString() {
        int currentPage = this.currentPage;
        int lastPage = this.lastPage;
        boolean hasMore = this.hasMore;
        boolean loaded = this.loaded;
        boolean pendingLoad = this.pendingLoad;
        int total = this.total;
        StringBuilder sb = new StringBuilder("SeatBucketState(currentPage=");
        sb.append(currentPage);
        sb.append(", lastPage=");
        sb.append(lastPage);
        sb.append(", hasMore=");
        sb.append(hasMore);
        sb.append(", loaded=");
        sb.append(loaded);
        sb.append(", pendingLoad=");
        sb.append(pendingLoad);
        sb.append(", total=");
        sb.append(total);
        sb.append(")");
        return sb.toString();
    }
}
