/*
 * Routes LiveData values for the retailer payments screen to one of five static handlers on the
 * activity, chosen by index. Indexes 0 to 3 cast the value to DataState for the payments list,
 * payment mutation, payment deletion and receivers. Any other index treats the value as a String
 * error message. A value of the wrong type throws ClassCastException.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.RetailerPaymentsActivity;

public final class RetailerPaymentsObserver implements Observer {
    public final int index;
    public final RetailerPaymentsActivity activity;

    public RetailerPaymentsObserver(RetailerPaymentsActivity retailerPaymentsActivity, int i) {
        this.index = i;
        this.activity = retailerPaymentsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                RetailerPaymentsActivity.onPaymentsState(this.activity, (DataState) obj);
                break;
            case 1:
                RetailerPaymentsActivity.onPaymentMutationState(this.activity, (DataState) obj);
                break;
            case 2:
                RetailerPaymentsActivity.onPaymentDeleteState(this.activity, (DataState) obj);
                break;
            case 3:
                RetailerPaymentsActivity.onReceiversState(this.activity, (DataState) obj);
                break;
            default:
                RetailerPaymentsActivity.onErrorMessage(this.activity, (String) obj);
                break;
        }
    }
}
