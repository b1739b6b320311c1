/*
 * Click listener that calls a static EmployeePaymentsActivity handler chosen by its fixed index: 0
 * for back, 1 for add payment, and every other value for the filter. Each handler receives the
 * activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeePaymentsActivity;

public final class PaymentsClickListener implements View.OnClickListener {
    public final int index;
    public final EmployeePaymentsActivity activity;

    public PaymentsClickListener(EmployeePaymentsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                EmployeePaymentsActivity.onBackClick(this.activity, view);
                return;
            case 1:
                EmployeePaymentsActivity.onAddPaymentClick(this.activity, view);
                return;
            // Any index other than 0 or 1, including negatives, opens the filter handler.
            default:
                EmployeePaymentsActivity.onFilterClick(this.activity, view);
                return;
        }
    }
}
