/*
 * Click listener that sends a click to one of ten static PaymentMethodDetailsActivity handlers,
 * chosen by the index given at construction. Each handler receives the stored activity and the
 * clicked view. Because the index never changes, each instance always calls the same handler.
 * Indexes 0 to 8 each have their own handler, and everything else shares the back handler.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.PaymentMethodDetailsActivity;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentMethodDetailsActivity activity;

    public PaymentMethodClickListener(PaymentMethodDetailsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        // The activity is read into a local once, so every branch passes the same instance along
        // with the view.
        PaymentMethodDetailsActivity parent = this.activity;
        switch (i) {
            case 0:
                PaymentMethodDetailsActivity.onSecureClick(parent, view);
                return;
            case 1:
                PaymentMethodDetailsActivity.onSetDefaultClick(parent, view);
                return;
            case 2:
                PaymentMethodDetailsActivity.onUpdateExpiryClick(parent, view);
                return;
            case 3:
                PaymentMethodDetailsActivity.onReplaceHintClick(parent, view);
                return;
            case 4:
                PaymentMethodDetailsActivity.onRemoveButtonClick(parent, view);
                return;
            case 5:
                PaymentMethodDetailsActivity.openBillingHistory(parent, view);
                return;
            case 6:
                PaymentMethodDetailsActivity.onRemoveRowClick(parent, view);
                return;
            case 7:
                PaymentMethodDetailsActivity.onSaveClick(parent, view);
                return;
            case 8:
                PaymentMethodDetailsActivity.onFlipClick(parent, view);
                return;
            // Index 9 and any value outside 0 to 8, negatives included, fall through to
            // onBackClick.
            default:
                PaymentMethodDetailsActivity.onBackClick(parent, view);
                return;
        }
    }
}
