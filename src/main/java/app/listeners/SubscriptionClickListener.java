/*
 * Sends a click on the subscription screen to one of five static handlers, chosen by index.
 * Indexes 0 to 3 map to back, help, manage payment and contact support. Any other index toggles
 * the expanded features section. Each handler receives the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int index;
    public final SubscriptionActivity activity;

    public SubscriptionClickListener(SubscriptionActivity subscriptionActivity, int i) {
        this.index = i;
        this.activity = subscriptionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SubscriptionActivity.onBackButtonClick(this.activity, view);
                break;
            case 1:
                SubscriptionActivity.onHelpButtonClick(this.activity, view);
                break;
            case 2:
                SubscriptionActivity.onManagePaymentClick(this.activity, view);
                break;
            case 3:
                SubscriptionActivity.onContactSupportClick(this.activity, view);
                break;
            default:
                SubscriptionActivity.toggleFeaturesExpanded(this.activity, view);
                break;
        }
    }
}
