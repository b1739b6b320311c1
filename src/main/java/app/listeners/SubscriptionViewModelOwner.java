/*
 * Returns one of the activity's view-model pieces on each invoke, chosen by kind. Kind 0 gives the
 * default factory, kind 1 the view-model store, and any other value the default creation extras,
 * read from the activity at call time.
 */
package app.listeners;

import com.my.carocushion.ui.SubscriptionActivity;

import kotlin.jvm.functions.Function0;

public final class SubscriptionViewModelOwner implements Function0 {
    public final int kind;

    public final SubscriptionActivity activity;

    public SubscriptionViewModelOwner(SubscriptionActivity subscriptionActivity, int kind) {
        this.kind = kind;
        this.activity = subscriptionActivity;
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
