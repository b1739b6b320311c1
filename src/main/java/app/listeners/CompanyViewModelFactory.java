/*
 * Answers one of three view-model lookups on a PaymentMethodDetailsActivity, chosen by the kind
 * given at construction. Kind 0 returns the default provider factory, 1 the view-model store, and
 * any other value the default creation extras. Each value is read from the activity afresh on
 * every call.
 */
package app.listeners;

import com.my.carocushion.ui.PaymentMethodDetailsActivity;

import kotlin.jvm.functions.Function0;

public final class CompanyViewModelFactory implements Function0 {

    public final int kind;
    public final PaymentMethodDetailsActivity activity;

    public CompanyViewModelFactory(PaymentMethodDetailsActivity paymentMethodDetailsActivity, int i) {
        this.kind = i;
        this.activity = paymentMethodDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
