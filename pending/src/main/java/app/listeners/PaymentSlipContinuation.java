/*
 * Holds resumable state for a call to EmployeePaymentsActivity.buildSalaryPaymentSlipFile: public
 * fields that the function can read and write through this object, a label, and a resume step that
 * re-enters the function with this same object.
 */
package app.listeners;

import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for EmployeePaymentsActivity.buildSalaryPaymentSlipFile. */
public final class PaymentSlipContinuation extends ContinuationImpl {

    public EmployeePaymentItem item;
    public String name;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final EmployeePaymentsActivity activity;

    public PaymentSlipContinuation(EmployeePaymentsActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the low bits and sets only the sign bit, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.activity.buildSalaryPaymentSlipFile(null, this);
    }
}
