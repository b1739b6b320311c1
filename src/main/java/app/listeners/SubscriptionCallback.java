/*
 * Passes a SubscriptionCardData chosen in SubscriptionActivity to one of two static handlers by
 * $id: 0 calls choosePlanFromCard and any other value calls choosePlanFromCardList. It returns
 * Unit.INSTANCE so that it can stand wherever a Kotlin callback returning Unit is expected.
 */
package app.listeners;

import com.my.carocushion.data.response.SubscriptionCardData;
import com.my.carocushion.ui.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionCallback implements Function1 {
    public final /* synthetic */ int $id;
    public final SubscriptionActivity activity;

    public /* synthetic */ SubscriptionCallback(SubscriptionActivity subscriptionActivity, int id) {
        this.$id = id;
        this.activity = subscriptionActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                SubscriptionActivity.choosePlanFromCard(this.activity, (SubscriptionCardData) obj);
                return Unit.INSTANCE;
            default:
                SubscriptionActivity.choosePlanFromCardList(this.activity, (SubscriptionCardData) obj);
                return Unit.INSTANCE;
        }
    }
}
