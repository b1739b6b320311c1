/*
 * Receives each new value from a lifecycle Observer, casts it to DataState and hands it to one of
 * three RetailerLedgerActivity handlers chosen by mode. The handlers cover ledger state, payment
 * change state and receivers state.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.RetailerLedgerActivity;

public final class RetailerLedgerDataObserver implements Observer {
    public final int mode;

    public final RetailerLedgerActivity activity;

    public RetailerLedgerDataObserver(RetailerLedgerActivity retailerLedgerActivity, int mode) {
        this.mode = mode;
        this.activity = retailerLedgerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Mode 0 is the ledger, mode 1 the payment mutation, and any other value the receivers. A
        // value that is not a DataState fails the cast before any handler runs.
        switch (this.mode) {
            case 0:
                RetailerLedgerActivity.onLedgerState(this.activity, (DataState) obj);
                return;
            case 1:
                RetailerLedgerActivity.onPaymentMutationState(this.activity, (DataState) obj);
                return;
            default:
                RetailerLedgerActivity.onReceiversState(this.activity, (DataState) obj);
                return;
        }
    }
}
