package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.ui.SubscriptionActivity;

/** Observer callbacks bound to SubscriptionActivity. */
public final class SubscriptionObserver implements Observer {

    public final int kind;
    public final SubscriptionActivity activity;

    public SubscriptionObserver(SubscriptionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Both kinds expect an ApiResult; kind 0 handles subscription state and any other kind
        // handles card state.
        switch (kind) {
            case 0:
                SubscriptionActivity.handleSubscriptionState(activity, (ApiResult) value);
                break;
            default:
                SubscriptionActivity.handleCardsState(activity, (ApiResult) value);
                break;
        }
    }
}
