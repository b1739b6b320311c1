/*
 * Recalculates the pay-now figure in EmployeePaymentsActivity whenever a watched payment field
 * finishes changing. Both $id branches make the same call, so the id only tells watchers apart.
 * The two Ref holders are passed rather than their values, so every watcher built with the same
 * holders sees the same current boolean and double.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.PaymentFormBinding;

import com.my.carocushion.ui.EmployeePaymentsActivity;

import kotlin.jvm.internal.Ref;

public final class PaymentTextWatcher implements TextWatcher {
    public final /* synthetic */ int $id;
    public final EmployeePaymentsActivity activity;
    public final Ref.BooleanRef listener;
    public final Ref.DoubleRef sheet;
    public final PaymentFormBinding state;

    /**
     * The constructor's parameter names differ from the fields they fill: paymentListener goes to
     * listener, and paymentFilter goes to sheet.
     */
    public /* synthetic */ PaymentTextWatcher(Ref.BooleanRef paymentListener, EmployeePaymentsActivity employeePaymentsActivity, PaymentFormBinding paymentFormBinding, Ref.DoubleRef paymentFilter, int id) {
        this.$id = id;
        this.listener = paymentListener;
        this.activity = employeePaymentsActivity;
        this.state = paymentFormBinding;
        this.sheet = paymentFilter;
    }

    private final void ignoreEdit(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreEditCount(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreEditEnd(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreEditStart(int start, int before, int count, CharSequence charSequence) {
    }

    /**
     * Runs after the Editable has settled, so the recalculation sees the final text.
     * beforeTextChanged and onTextChanged take no action.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.$id) {
            case 0:
                EmployeePaymentsActivity.openPaymentSheet$recalcPayNow(this.listener, this.activity, this.state, this.sheet);
                return;
            default:
                EmployeePaymentsActivity.openPaymentSheet$recalcPayNow(this.listener, this.activity, this.state, this.sheet);
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int id = this.$id;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int id = this.$id;
    }
}
