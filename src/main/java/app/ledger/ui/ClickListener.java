/*
 * Routes a view click to one of three handlers chosen by the integer type fixed at construction.
 * Target and argument are cast according to that type, so callers must pair them correctly: 0
 * takes a RetailerPaymentAdapter and a RetailerPaymentItem, 1 takes an EmployeeAndPlanAdapter and
 * a SubscriptionCardData, and 2 takes an AppLockActivity and an AlertDialog. A mismatched pair
 * fails with a ClassCastException on the first click.
 */
package app.ledger.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.data.response.SubscriptionCardData;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.lock.AppLockPinActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.listeners.EmployeeAndPlanAdapter;
import app.binding.LedgerRowBinding;

import java.util.Objects;

/**
 * Click listener that dispatches on [type] to the matching handler.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0, 1 or 2 falls through the switch, so
     * the click does nothing.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public ClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                RetailerPaymentAdapter adapter = (RetailerPaymentAdapter) this.target;
                RetailerPaymentItem item = (RetailerPaymentItem) this.argument;
                kotlin.jvm.functions.Function2 listener = adapter.listener;
                // The clicked view is passed along with the item, so the adapter's two-argument
                // listener receives both.
                listener.invoke(item, view);
                return;
            }
            case 1: {
                EmployeeAndPlanAdapter adapter = (EmployeeAndPlanAdapter) this.target;
                SubscriptionCardData item = (SubscriptionCardData) this.argument;
                ((Function1) adapter.host).invoke(item);
                return;
            }
            case 2: {
                AppLockActivity activity = (AppLockActivity) this.target;
                AlertDialog dialog = (AlertDialog) this.argument;
                // While the activity has a prompt pending, the dialog stays open. Otherwise it is
                // dismissed and the activity's dialog field is reset to null.
                if (!activity.pendingPrompt) {
                    dialog.dismiss();
                    activity.dialog = null;
                }
                return;
            }
        }
    }
}
