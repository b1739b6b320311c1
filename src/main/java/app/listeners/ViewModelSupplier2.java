/*
 * Supplies parts of a SubscriptionExpiredActivity's ViewModel setup on demand: kind 0 returns its
 * default factory, kind 1 its ViewModelStore, and any other kind its default creation extras, each
 * read from the activity at every call.
 */
package app.listeners;

import com.my.carocushion.ui.SubscriptionExpiredActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier2 implements Function0 {
    public final int kind;
    public final SubscriptionExpiredActivity result2;

    public ViewModelSupplier2(SubscriptionExpiredActivity componentActivity, int kind) {
        this.kind = kind;
        this.result2 = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return result2.getDefaultViewModelProviderFactory();
            case 1:
                return result2.getViewModelStore();
            default:
                return result2.getDefaultViewModelCreationExtras();
        }
    }
}
