/*
 * Orders catalog search items by a primary SortComparator first. When that comparator reports a
 * tie, it falls back to comparing each item's CatalogSearchSort.sortValue for sortKey.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.response.CatalogSearchItem;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class CatalogSearchItemComparator implements Comparator {
    public final SortComparator primaryComparator;
    public final String sortKey;

    public CatalogSearchItemComparator(SortComparator primaryComparator, String sortKey) {
        this.primaryComparator = primaryComparator;
        this.sortKey = sortKey;
    }

    // Ties of the primary comparator are broken by each item's sort value for the key
    @Override
    public final int compare(Object first, Object second) {
        // A non-zero primary result is returned as is. Only a tie of 0 reaches the
        // CatalogSearchItem casts below.
        int compare = this.primaryComparator.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        CatalogSearchItem catalogSearchItem = (CatalogSearchItem) first;
        String key = this.sortKey;
        // Kotlin's compareValues puts null before any non-null value and otherwise uses compareTo,
        // so the two sort values must be comparable with each other.
        return ComparisonsKt.compareValues(CatalogSearchSort.sortValue(catalogSearchItem, key), CatalogSearchSort.sortValue((CatalogSearchItem) second, key));
    }
}
