/*
 * Routes dropdown clicks to payment-type, wage-type or status handlers spread over three
 * activities. Each handler gets the held auto-complete view plus the clicked view. No activity is
 * stored, so the static handlers work only from those two views.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

public final class AutoCompleteClickListener implements View.OnClickListener {
    // Selects which handler this shared listener dispatches to.
    public final int type;
    public final AutoCompleteTextView autoCompleteView;

    public AutoCompleteClickListener(AutoCompleteTextView autoCompleteTextView, int i) {
        this.type = i;
        this.autoCompleteView = autoCompleteTextView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteView;
        // Codes 0 and 1 go to the employee list screen and 2 to the retailer ledger. Any other
        // value goes to retailer payments.
        switch (i) {
            case 0:
                EmployeeListActivity.onWageTypeClicked$lambda$10(autoCompleteTextView, view);
                return;
            case 1:
                EmployeeListActivity.onStatusDropdownClicked$lambda$11(autoCompleteTextView, view);
                return;
            case 2:
                RetailerLedgerActivity.onPaymentTypeClick$lambda$10(autoCompleteTextView, view);
                return;
            default:
                RetailerPaymentsActivity.onPaymentTypeClick$lambda$11(autoCompleteTextView, view);
                return;
        }
    }
}
