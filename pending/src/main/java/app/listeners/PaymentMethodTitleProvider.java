/*
 * Runs one action on the payment method details screen for a model captured at construction, and
 * returns whatever that static action returns.
 */
package app.listeners;

import com.my.carocushion.data.response.PaymentMethodModel;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;

import kotlin.jvm.functions.Function0;

/** Payment method action; {@code which} selects make-default (0) or remove. */
public final class PaymentMethodTitleProvider implements Function0 {

    public final int which;
    public final PaymentMethodDetailsActivity activity;
    public final PaymentMethodModel model;

    public PaymentMethodTitleProvider(PaymentMethodDetailsActivity activity, PaymentMethodModel model, int which) {
        this.which = which;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects make-default. Any other value runs the confirm-remove action, so an
        // unexpected code asks to remove the method rather than failing.
        switch (which) {
            case 0:
                return PaymentMethodDetailsActivity.makeDefaultAction(activity, model);

            default:
                return PaymentMethodDetailsActivity.confirmRemoveAction(activity, model);

        }
    }
}
