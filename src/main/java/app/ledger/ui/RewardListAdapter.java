/*
 * A click listener built per row and button, with the adapter and the item fixed when it is made.
 */
package app.ledger.ui;

import android.view.View;

/**
 * Click on a seat cover master row's buttons: kind 0 hands the item to the adapter's onEdit,
 * kind 1 to its onDelete.
 */
public final class RewardListAdapter implements View.OnClickListener {
    public final SeatCoverMasterAdapter adapter;
    public final SeatCoverMasterItem item;
    public final int kind;

    public RewardListAdapter(SeatCoverMasterAdapter adapter, SeatCoverMasterItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 goes to onDelete, not only 1.
        if (this.kind == 0) {
            this.adapter.onEdit.invoke(this.item);
        } else {
            this.adapter.onDelete.invoke(this.item);
        }
    }
}
