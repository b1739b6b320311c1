/*
 * Routes a click to one of three EmployeePaymentsActivity actions for one payment item, chosen by
 * the code fixed at construction.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.ui.EmployeePaymentsActivity;

public final class PaymentClickListener implements View.OnClickListener {
    /**
     * 0 shares the pay slip, 1 shows the payment actions anchored to the clicked view, and any
     * other value opens the details sheet.
     */
    public final int action;
    public final EmployeePaymentsActivity activity;
    public final EmployeePaymentItem item;

    public PaymentClickListener(EmployeePaymentsActivity employeePaymentsActivity, EmployeePaymentItem employeePaymentItem, int i) {
        this.action = i;
        this.activity = employeePaymentsActivity;
        this.item = employeePaymentItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.sharePaySlip(this.item);
                return;
            case 1:
                // Only the actions branch needs the view, so only this branch throws if it is
                // null.
                Intrinsics.checkNotNull(view);
                this.activity.showPaymentActions(this.item, view);
                return;
            default:
                this.activity.openPaymentDetailsSheet(this.item);
                return;
        }
    }
}
