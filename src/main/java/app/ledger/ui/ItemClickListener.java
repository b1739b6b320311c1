/*
 * Sends a click on a seat cover master row to one of the adapter's two callbacks, chosen by the
 * type fixed at construction, and passes the row's item.
 */
package app.ledger.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final SeatCoverMasterAdapter adapter;
    public final SeatCoverMasterItem item;

    public ItemClickListener(SeatCoverMasterAdapter seatCoverMasterAdapter, SeatCoverMasterItem seatCoverMasterItem, int type) {
        this.type = type;
        this.adapter = seatCoverMasterAdapter;
        this.item = seatCoverMasterItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 calls onEdit; every other value falls through to onDelete.
        switch (this.type) {
            case 0: {
                SeatCoverMasterItem seatCoverMasterItem = this.item;
                this.adapter.onEdit.invoke(seatCoverMasterItem);
                return;
            }
            default: {
                SeatCoverMasterItem seatCoverMasterItem = this.item;
                this.adapter.onDelete.invoke(seatCoverMasterItem);
                return;
            }
        }
    }
}
