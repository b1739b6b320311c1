/*
 * Lets one LiveData Observer class feed seven ManagePaymentActivity handlers, with the kind code
 * set at construction deciding which handler gets each emitted value. Every branch casts the value
 * to LabeledValue, so the observed LiveData must emit that type or onChanged throws
 * ClassCastException.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.ManagePaymentActivity;

public final class ManagePaymentObserver implements Observer {
    public final int kind;
    public final ManagePaymentActivity activity;

    public ManagePaymentObserver(ManagePaymentActivity managePaymentActivity, int i) {
        this.kind = i;
        this.activity = managePaymentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The switch runs on every emission, and kind is final, so an observer never changes its
        // target after it is created.
        switch (this.kind) {
            case 0:
                ManagePaymentActivity.onPaymentMethodsChanged(this.activity, (LabeledValue) obj);
                return;
            case 1:
                ManagePaymentActivity.onQrHistoryChanged(this.activity, (LabeledValue) obj);
                return;
            case 2:
                ManagePaymentActivity.onQrPaymentSubmitChanged(this.activity, (LabeledValue) obj);
                return;
            case 3:
                ManagePaymentActivity.onInvoicesChanged(this.activity, (LabeledValue) obj);
                return;
            case 4:
                ManagePaymentActivity.onPaymentQrConfigChanged(this.activity, (LabeledValue) obj);
                return;
            case 5:
                ManagePaymentActivity.onProfileChanged(this.activity, (LabeledValue) obj);
                return;
            // Kind 6, and any code outside 0 to 5, goes to the payment-method action handler.
            default:
                ManagePaymentActivity.onPaymentMethodActionChanged(this.activity, (LabeledValue) obj);
                return;
        }
    }
}
