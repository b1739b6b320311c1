/*
 * A TextWatcher that keeps an EmployeeDetailActivity payment form in step with edits. After each
 * change to a watched field, it asks the activity to recompute the pay-now value from the
 * adjustment, using the captured PaymentFormBinding.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.my.carocushion.ui.EmployeeDetailActivity;

import app.binding.PaymentFormBinding;

public final class EmployeeTextWatcher implements TextWatcher {
    public final PaymentFormBinding adapterHolder;
    public final EmployeeDetailActivity activity;
    public final int kind;

    /**
     * The activity and the binding to recalculate stay fixed for the whole life of the watcher.
     */
    public EmployeeTextWatcher(EmployeeDetailActivity employeeDetailActivity, PaymentFormBinding paymentFormBinding, int kind) {
        this.kind = kind;
        this.activity = employeeDetailActivity;
        this.adapterHolder = paymentFormBinding;
    }

    private final void countChanged(int count, int before, int start, CharSequence chars) {
    }

    private final void rangeChanged(int chars, int after, int count, CharSequence start) {
    }

    private final void textDelta(int before, int i, int atStart, CharSequence count) {
    }

    private final void sequenceChanged(int after, int i, int before, CharSequence count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                this.activity.recalcPayNowFromAdjust(this.adapterHolder);
                return;
            default:
                this.activity.recalcPayNowFromAdjust(this.adapterHolder);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int before, int start, int i) {
        switch (this.kind) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int onTextChanged, int before, int start) {
    }
}
