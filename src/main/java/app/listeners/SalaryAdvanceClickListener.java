/*
 * Switches an employee payment form between the salary and advance types when a type control is
 * clicked. The change and its styling are delegated to EmployeePaymentsActivity.selectPaymentType.
 * The constructor used fixes which type a listener selects, and clicking the type already chosen
 * does nothing.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.binding.PaymentFormBinding;
import com.my.carocushion.ui.EmployeePaymentsActivity;

import kotlin.jvm.functions.Function1;

public final class SalaryAdvanceClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * Set by the constructor rather than passed in. The constructor taking salaryAllowed first
     * gives 0 (salary), and the one taking the binding first gives 1 (advance).
     */
    public final int variant;

    public final boolean salaryAllowed;

    public final PaymentFormBinding binding;

    public final int activeColor;

    public final int inactiveColor;

    public final int textColor;

    public final Function1 onTypeChanged;

    public SalaryAdvanceClickListener(boolean salaryAllowed, PaymentFormBinding paymentFormBinding, int activeColor, int inactiveColor, int textColor, Context context, Function1 function1) {
        this.variant = 0;
        this.salaryAllowed = salaryAllowed;
        this.binding = paymentFormBinding;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.textColor = textColor;
        this.context = context;
        this.onTypeChanged = function1;
    }

    public SalaryAdvanceClickListener(PaymentFormBinding paymentFormBinding, boolean salaryAllowed, int activeColor, int inactiveColor, int textColor, Context context, Function1 function1) {
        this.variant = 1;
        this.binding = paymentFormBinding;
        this.salaryAllowed = salaryAllowed;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.textColor = textColor;
        this.context = context;
        this.onTypeChanged = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // Salary is chosen only when it is allowed and is not already the current type.
                // Otherwise the click is ignored.
                if (this.salaryAllowed && !EmployeePaymentsActivity.paymentTypeOf(this.binding).equals("salary")) {
                    boolean allowed = this.salaryAllowed;
                    EmployeePaymentsActivity.selectPaymentType(allowed, this.binding, this.activeColor, this.inactiveColor, this.textColor, this.context, this.onTypeChanged, "salary", true);
                    break;
                }
                break;
            default:
                // Advance does not depend on salaryAllowed, but the flag is still passed to
                // selectPaymentType along with the colours, context and callback.
                if (!EmployeePaymentsActivity.paymentTypeOf(this.binding).equals("advance")) {
                    EmployeePaymentsActivity.selectPaymentType(this.salaryAllowed, this.binding, this.activeColor, this.inactiveColor, this.textColor, this.context, this.onTypeChanged, "advance", true);
                    break;
                }
                break;
        }
    }
}
