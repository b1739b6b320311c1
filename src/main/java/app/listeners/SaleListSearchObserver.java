/*
 * Collects sale sync events and applies each one to SaleListActivity's local data. A created event
 * hands its temporary id and synced sale to onPendingSaleSynced, an update upserts the sale, and a
 * delete removes it by id.
 */
package app.listeners;

import com.my.carocushion.data.sales.SaleSyncEvent;
import com.my.carocushion.ui.SaleListActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;

public final class SaleListSearchObserver implements FlowCollector {
    public final SaleListActivity activity;

    public SaleListSearchObserver(SaleListActivity saleListActivity) {
        this.activity = saleListActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        SaleSyncEvent saleSyncEvent = (SaleSyncEvent) obj;
        if (saleSyncEvent instanceof SaleSyncEvent.Created) {
            SaleSyncEvent.Created created = (SaleSyncEvent.Created) saleSyncEvent;
            this.activity.onPendingSaleSynced(created.getTempId(), created.getSale());
        } else if (saleSyncEvent instanceof SaleSyncEvent.Updated) {
            this.activity.upsertSaleLocally(((SaleSyncEvent.Updated) saleSyncEvent).getSale());
        } else {
            // Any other event type, or a null value, throws NoWhenBranchMatchedException, so a new
            // SaleSyncEvent subtype needs a branch here.
            if (!(saleSyncEvent instanceof SaleSyncEvent.Deleted)) {
                throw new NoWhenBranchMatchedException();
            }
            this.activity.removeSaleLocally(((SaleSyncEvent.Deleted) saleSyncEvent).getSaleId());
        }
        // Returns Unit at once, so the collector never suspends.
        return Unit.INSTANCE;
    }
}
