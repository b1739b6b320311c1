package app.ledger.ui;

import android.view.View;

/**
 * One listener class serves two buttons; `kind` 0 fires the primary callback and any other value
 * fires the secondary one.
 * (The buttons are a matting row's minus and plus, MattingSubAdapter's onMinusClick and onPlusClick.)
 */
public final class ReportClickListener implements View.OnClickListener {

    public final int kind;

    public final CardViewHolder holder;

    public final MattingSubAdapter callbacks;

    public ReportClickListener(CardViewHolder cardViewHolder, MattingSubAdapter reportCallbacks, int i) {
        this.kind = i;
        this.holder = cardViewHolder;
        this.callbacks = reportCallbacks;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A position of -1 means the holder is no longer bound to an item, e.g.
                // mid-removal, so the click is dropped.
                int i = this.holder.getBindingAdapterPosition();
                if (i != -1) {
                    MattingSubAdapter reportCallbacks = this.callbacks;
                    reportCallbacks.onMinusClick.invoke(reportCallbacks.items.get(i));
                    break;
                }
                break;
            default:
                int i2 = this.holder.getBindingAdapterPosition();
                if (i2 != -1) {
                    MattingSubAdapter reportCallbacks2 = this.callbacks;
                    reportCallbacks2.onPlusClick.invoke(reportCallbacks2.items.get(i2));
                    break;
                }
                break;
        }
    }
}
