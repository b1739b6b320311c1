/*
 * Orders sales by the recency key the sale list activity computes for each item, comparing keys
 * with Kotlin's compareValues, which ranks null below any non-null value. Descending order comes
 * from swapping the two keys rather than negating the result.
 */
package app.listeners;

import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.SaleListActivity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SaleRecencyComparator implements Comparator {
    // 0 sorts ascending by recency key, anything else descending.
    public final int type;
    public final SaleListActivity activity;

    public SaleRecencyComparator(SaleListActivity saleListActivity, int i) {
        this.type = i;
        this.activity = saleListActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.type;
        SaleItem saleItem = (SaleItem) obj;
        SaleListActivity saleListActivity = this.activity;
        switch (i) {
            case 0:
                // For example, keys 5 and 9 give a negative result here, so 5 sorts first. The
                // default branch compares 9 with 5 and puts 9 first.
                return ComparisonsKt.compareValues(saleListActivity.saleRecencyKey(saleItem), saleListActivity.saleRecencyKey((SaleItem) obj2));
            default:
                return ComparisonsKt.compareValues(saleListActivity.saleRecencyKey((SaleItem) obj2), saleListActivity.saleRecencyKey(saleItem));
        }
    }
}
