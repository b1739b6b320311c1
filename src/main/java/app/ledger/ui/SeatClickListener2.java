/*
 * Handles taps on a seat card's stock controls and forwards the matching SeatDetail to one of the
 * owning SeatAdapter's callbacks. The seat is looked up at click time through owner.getDetailAt
 * with the card's holder, rather than stored in the listener. The two stock-count buttons also
 * depend on owner.showStatus, and they pulse the count text before calling back.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.TextView;

import com.my.carocushion.data.response.SeatDetail;

import app.listeners.ViewActionRunnable;

/**
 * One listener class serves four seat card buttons, chosen by kind: 0 increases stock, 1 marks the
 * seat in stock, 2 marks it out of stock and any other value decreases stock. Each branch looks up the seat
 * when clicked and does nothing if none is found.
 */
public final class SeatClickListener2 implements View.OnClickListener {
    /**
     * owner supplies the lookup, the showStatus flag and the callbacks. holder gives the card's
     * view holder and its count text, and kind picks the branch in onClick.
     */
    public final SeatAdapter owner;
    public final StockCardUi holder;
    public final int kind;

    public SeatClickListener2(SeatAdapter seatAdapter, StockCardUi stockCardUi, int i) {
        this.kind = i;
        this.owner = seatAdapter;
        this.holder = stockCardUi;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StockCardUi stockCardUi = this.holder;
                AbstractViewHolder abstractViewHolder = stockCardUi.holder;
                SeatAdapter seatAdapter = this.owner;
                SeatDetail detailAt = seatAdapter.getDetailAt(abstractViewHolder);
                // Increase acts only while showStatus is set. Otherwise the tap gives no haptic,
                // no animation and no callback.
                if (detailAt != null && seatAdapter.showStatus) {
                    // Haptic constant 1 is VIRTUAL_KEY.
                    view.performHapticFeedback(1);
                    TextView textView = stockCardUi.stockCount;
                    // The count text scales to 1.12 over 90 ms, and ViewActionRunnable then runs
                    // as the end action. The callback below fires without waiting for the
                    // animation.
                    textView.animate().scaleX(1.12f).scaleY(1.12f).setDuration(90).withEndAction(new ViewActionRunnable(textView, 1)).start();
                    seatAdapter.onStockIncrease.invoke(detailAt);
                    return;
                }
                return;
            case 1:
                AbstractViewHolder abstractViewHolder2 = this.holder.holder;
                SeatAdapter seatAdapter2 = this.owner;
                SeatDetail detailAt2 = seatAdapter2.getDetailAt(abstractViewHolder2);
                // Marking in stock or out of stock does not check showStatus, unlike the two count
                // buttons.
                if (detailAt2 != null) {
                    view.performHapticFeedback(1);
                    seatAdapter2.onMarkInStock.invoke(detailAt2);
                    return;
                }
                return;
            case 2:
                AbstractViewHolder abstractViewHolder3 = this.holder.holder;
                SeatAdapter seatAdapter3 = this.owner;
                SeatDetail detailAt3 = seatAdapter3.getDetailAt(abstractViewHolder3);
                if (detailAt3 != null) {
                    view.performHapticFeedback(1);
                    seatAdapter3.onMarkOutOfStock.invoke(detailAt3);
                    return;
                }
                return;
            default:
                StockCardUi stockCardUi2 = this.holder;
                AbstractViewHolder abstractViewHolder4 = stockCardUi2.holder;
                SeatAdapter seatAdapter4 = this.owner;
                SeatDetail detailAt4 = seatAdapter4.getDetailAt(abstractViewHolder4);
                if (detailAt4 != null) {
                    // A null available stock counts as 0.
                    Integer availableStock = detailAt4.getAvailableStock();
                    int stock = 0;
                    if (availableStock != null) {
                        stock = availableStock.intValue();
                    }
                    // Decrease needs showStatus and a stock above 1, so this button never lowers
                    // the count below 1. Stock 2 calls onStockDecrease, while stock 1 or 0 is
                    // ignored silently.
                    if (seatAdapter4.showStatus && stock > 1) {
                        view.performHapticFeedback(1);
                        TextView textView2 = stockCardUi2.stockCount;
                        textView2.animate().scaleX(1.12f).scaleY(1.12f).setDuration(90).withEndAction(new ViewActionRunnable(textView2, 1)).start();
                        seatAdapter4.onStockDecrease.invoke(detailAt4);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
