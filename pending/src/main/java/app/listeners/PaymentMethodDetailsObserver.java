/*
 * Passes each LiveData emission to a static handler on PaymentMethodDetailsActivity, picking the
 * handler by the kind given at construction.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.NetworkResult;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;

public final class PaymentMethodDetailsObserver implements Observer {
    public final int kind;
    public final PaymentMethodDetailsActivity activity;

    public PaymentMethodDetailsObserver(PaymentMethodDetailsActivity paymentMethodDetailsActivity, int kind) {
        this.kind = kind;
        this.activity = paymentMethodDetailsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 goes to the method action state handler and every other kind to the methods list
        // handler; the value is cast to NetworkResult, so a value of any other type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                PaymentMethodDetailsActivity.handleMethodActionState(this.activity, (NetworkResult) obj);
                return;
            default:
                PaymentMethodDetailsActivity.handleMethodsState(this.activity, (NetworkResult) obj);
                return;
        }
    }
}
