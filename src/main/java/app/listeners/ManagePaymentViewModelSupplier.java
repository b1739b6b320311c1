/*
 * Supplier for a ViewModel lookup on the manage-payment screen: kind 0 returns the activity's
 * default factory, 1 its ViewModelStore, and any other kind its default creation extras, each read
 * from the activity on every call.
 */
package app.listeners;

import com.my.carocushion.ui.ManagePaymentActivity;

import kotlin.jvm.functions.Function0;

public final class ManagePaymentViewModelSupplier implements Function0 {
    public final int kind;
    public final ManagePaymentActivity activity;

    public ManagePaymentViewModelSupplier(ManagePaymentActivity managePaymentActivity, int i10) {
        this.kind = i10;
        this.activity = managePaymentActivity;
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
