/*
 * Wraps three static handlers of the subscription-expired activity as one Kotlin single-argument
 * function and returns the handler's result. Codes 0 and 1 expect a View, for the recheck and
 * upgrade handlers. Any other code expects a labeled value for the company status handler.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.SubscriptionExpiredActivity;

import kotlin.jvm.functions.Function1;

public final class SubscriptionExpiredCallback implements Function1 {
    // Selects which callback this shared instance dispatches to.
    public final int type;
    public final SubscriptionExpiredActivity activity;

    public SubscriptionExpiredCallback(SubscriptionExpiredActivity subscriptionExpiredActivity, int i) {
        this.type = i;
        this.activity = subscriptionExpiredActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        SubscriptionExpiredActivity subscriptionExpiredActivity = this.activity;
        // The argument is cast to the class the chosen branch needs, so a mismatch throws
        // ClassCastException.
        switch (i) {
            case 0:
                return SubscriptionExpiredActivity.recheckSubscription(subscriptionExpiredActivity, (View) obj);
            case 1:
                return SubscriptionExpiredActivity.onUpgradeClicked(subscriptionExpiredActivity, (View) obj);
            default:
                return SubscriptionExpiredActivity.handleCompanyStatus(subscriptionExpiredActivity, (LabeledValue) obj);
        }
    }
}
