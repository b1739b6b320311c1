package app.listeners;

import com.my.carocushion.ui.SubscriptionActivity;

import b8.a_2;

/**
 * Supplies one view-model dependency of SubscriptionActivity.
 */
public final class SubscriptionViewModelOwner implements a_2 {
    public final int kind;

    public final SubscriptionActivity activity;

    public SubscriptionViewModelOwner(SubscriptionActivity subscriptionActivity, int kind) {
        this.kind = kind;
        this.activity = subscriptionActivity;
    }

    @Override // b8.a_2
    public final Object a() {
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
