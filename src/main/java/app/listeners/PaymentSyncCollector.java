/*
 * Collects payment sync events from a flow and applies those for the activity's current retailer
 * to its payment list. A created event hands its temporary id, payment and summary to
 * onPendingPaymentSynced. An updated event upserts the payment with its summary. A deleted event
 * removes the payment by its id. Events for other retailers are ignored, and emit returns Unit at
 * once without suspending.
 */
package app.listeners;

import com.my.carocushion.data.retailers.PaymentSyncEvent;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

public final class PaymentSyncCollector implements FlowCollector {
    public final RetailerPaymentsActivity activity;

    public PaymentSyncCollector(RetailerPaymentsActivity retailerPaymentsActivity) {
        this.activity = retailerPaymentsActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        PaymentSyncEvent paymentSyncEvent = (PaymentSyncEvent) obj;
        boolean isCreated = paymentSyncEvent instanceof PaymentSyncEvent.Created;
        RetailerPaymentsActivity retailerPaymentsActivity = this.activity;
        if (isCreated) {
            PaymentSyncEvent.Created created = (PaymentSyncEvent.Created) paymentSyncEvent;
            // The retailer id is compared with the activity's retailerId when the event arrives.
            // An event for another retailer, say id 7 while retailer 3 is shown, does nothing.
            if (created.getRetailerId() == retailerPaymentsActivity.retailerId) {
                retailerPaymentsActivity.onPendingPaymentSynced(created.getTempId(), created.getPayment(), created.getSummary());
            }
        } else if (paymentSyncEvent instanceof PaymentSyncEvent.Updated) {
            PaymentSyncEvent.Updated updated = (PaymentSyncEvent.Updated) paymentSyncEvent;
            if (updated.getRetailerId() == retailerPaymentsActivity.retailerId) {
                retailerPaymentsActivity.upsertPaymentInList(updated.getPayment(), updated.getSummary());
            }
        } else {
            // Only the three event types are handled here. Any other subtype throws
            // NoWhenBranchMatchedException out of emit.
            if (!(paymentSyncEvent instanceof PaymentSyncEvent.Deleted)) {
                throw new NoWhenBranchMatchedException();
            }
            PaymentSyncEvent.Deleted deleted = (PaymentSyncEvent.Deleted) paymentSyncEvent;
            if (deleted.getRetailerId() == retailerPaymentsActivity.retailerId) {
                retailerPaymentsActivity.removePaymentFromList(deleted.getPaymentId());
            }
        }
        return Unit.INSTANCE;
    }
}
