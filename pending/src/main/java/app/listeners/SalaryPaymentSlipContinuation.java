/*
 * Carries resumable state for EmployeeDetailActivity.buildSalaryPaymentSlipFile, including two
 * statement entries and two ints that the function can store in this object and read back from it.
 * On resume, invokeSuspend saves the result, flags label and re-enters the function with this
 * object.
 */
package app.listeners;

import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.ui.EmployeeDetailActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for EmployeeDetailActivity.buildSalaryPaymentSlipFile. */
public final class SalaryPaymentSlipContinuation extends ContinuationImpl {

    public EmployeeStatementEntry entry;
    public EmployeeStatementEntry previousEntry;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final EmployeeDetailActivity activity;

    public SalaryPaymentSlipContinuation(EmployeeDetailActivity activity,
                                         Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR leaves the low bits intact, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.activity.buildSalaryPaymentSlipFile(null, this);
    }
}
