/*
 * Defers an edit or delete action on one retailer payment until invoked and returns the handler's
 * result. Kind 0 edits and any other kind deletes, both using the activity and item captured at
 * construction, so a later call still targets that same item.
 */
package app.listeners;

import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import kotlin.jvm.functions.Function0;

/** Supplier callbacks forwarded to RetailerPaymentsActivity for one payment item. */
public final class RetailerPaymentsSupplier implements Function0 {

    public final int kind;
    public final RetailerPaymentsActivity activity;
    public final RetailerPaymentItem item;

    public RetailerPaymentsSupplier(RetailerPaymentsActivity activity, RetailerPaymentItem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return RetailerPaymentsActivity.onEditAction(this.activity, this.item);
            default:
                return RetailerPaymentsActivity.onDeleteAction(this.activity, this.item);
        }
    }
}
