/*
 * Starts multi-selection when a seat card is long-pressed and the adapter is not yet in selection
 * mode. The pressed seat is marked selected and the adapter is briefly locked. Then the listeners
 * are told and only that row is redrawn with a selection payload.
 */
package app.ledger.ui;

import android.view.View;


import com.my.carocushion.data.response.SeatDetail;

import app.coroutine.BinaryFunction;

public final class SeatLongClickListener implements View.OnLongClickListener {
    public final SeatAdapter owner;
    public final AbstractViewHolder holder;

    public SeatLongClickListener(SeatAdapter seatAdapter, AbstractViewHolder abstractViewHolder) {
        this.owner = seatAdapter;
        this.holder = abstractViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SeatAdapter seatAdapter = this.owner;
        // A long press during selection mode changes nothing but is still consumed.
        if (!seatAdapter.selectionMode) {
            AbstractViewHolder abstractViewHolder = this.holder;
            SeatDetail detailAt = seatAdapter.getDetailAt(abstractViewHolder);
            View view2 = abstractViewHolder.itemView;
            if (detailAt != null) {
                int b = abstractViewHolder.getBindingAdapterPosition();
                seatAdapter.selectionMode = true;
                detailAt.setSelected(true);
                // locked stays true only until the item view runs its next posted task, which
                // covers the rest of this gesture.
                seatAdapter.locked = true;
                view2.post(() -> seatAdapter.locked = false);
                // Haptic constant 0 is LONG_PRESS.
                view2.performHapticFeedback(0);
                seatAdapter.onSelectionStart.invoke();
                seatAdapter.notifySelectionChanged();
                Number id = detailAt.getId();
                // onSelectionChanged hears about the seat only when the seat has an id and the
                // callback is set.
                if (id != null) {
                    int intValue = id.intValue();
                    BinaryFunction binaryFunction = seatAdapter.onSelectionChanged;
                    if (binaryFunction != null) {
                        binaryFunction.invoke(intValue, Boolean.TRUE);
                    }
                }
                // -1 means the holder has no adapter position, so no row refresh is requested.
                if (b != -1) {
                    seatAdapter.notifyItemRangeChanged(b, 1, "selection");
                }
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
