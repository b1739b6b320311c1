/*
 * Handles clicks on a seat row. Variants 0 and 1 both open the item through onItemClicked, unless
 * the adapter is locked. Variant 2 toggles stock status, and any other variant shares the seat.
 * The stock and share branches look up the SeatDetail from the holder at click time through
 * getDetailAt, and do nothing when it returns null.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.SeatDetail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles clicks on a seat row; {@code variant} selects the action.
 */
public final class SeatClickListener implements View.OnClickListener {
    public final int variant;
    public final SeatAdapter owner;
    public final AbstractViewHolder seat;

    public SeatClickListener(SeatAdapter owner, AbstractViewHolder seat, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.seat = seat;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                // While the adapter is locked, the click is ignored.
                if (!owner.locked) {
                    owner.onItemClicked(seat);
                }
                return;
            }
            case 1: {
                if (!this.owner.locked) {
                    this.owner.onItemClicked(this.seat);
                }
                return;
            }
            case 2: {
                SeatDetail detail = this.owner.getDetailAt(this.seat);
                if (detail != null) {
                    Integer availableStock = detail.getAvailableStock();
                    // Missing stock counts as 0. The seat counts as out of stock when its stock is
                    // 0 or its status is "out_of_stock"; stock 3 with status "out_of_stock" still
                    // leads to onMarkInStock.
                    boolean z = (availableStock != null ? availableStock.intValue() : 0) == 0 || Intrinsics.areEqual(detail.getStockStatus(), "out_of_stock");

                    view.performHapticFeedback(1);
                    (z ? this.owner.onMarkInStock : this.owner.onMarkOutOfStock).invoke(detail);

                }
                return;
            }
            default: {
                AbstractViewHolder item = this.seat;
                SeatAdapter owner = this.owner;
                SeatDetail detail = owner.getDetailAt(item);
                if (detail != null) {
                    // Feedback is given only when there is a detail to share.
                    view.performHapticFeedback(1);
                    owner.onShareClick.invoke(detail);
                }
            }
        }
    }
}
