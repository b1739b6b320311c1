package app.listeners;

import android.view.View;

import app.binding.PaymentFormBinding;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;

/**
 * Routes clicks in the payment-form dialogs: 0 and 1 go to the settle-bonus dialog, 2 goes to
 * pay-salary, and every other value also goes to pay-salary.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final PaymentFormBinding binding;

    public ActivityClickListener(PaymentFormBinding paymentFormBinding, int i) {
        this.kind = i;
        this.binding = paymentFormBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmployeeDetailActivity.showSettleBonusDialog$lambda$19$lambda$17(this.binding, view);
                break;
            case 1:
                EmployeeDetailActivity.showSettleBonusDialog$lambda$19$lambda$18(this.binding, view);
                break;
            case 2:
                EmployeePaymentsActivity.showPaySalaryDialog$lambda$3$lambda$1(this.binding, view);
                break;
            default:
                EmployeePaymentsActivity.showPaySalaryDialog$lambda$3$lambda$2(this.binding, view);
                break;
        }
    }
}
