package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.binding.PaymentFormBinding;
import app.lists.SlipRowList;
import app.runtime.PaymentFilter;
import app.runtime.PaymentListener;
import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.ui.EmployeePaymentsActivity;

import java.util.List;

/**
 * Item-click listener for the payment screen. The constructor used fixes kind: the first
 * constructor gives 1 (payment type selected), the second gives 0 (slip row selected).
 */
public final class PaymentItemClickListener implements AdapterView.OnItemClickListener {

    // Selects which activity callback this listener forwards to.
    public final int kind;
    public final List rows;
    public final EmployeePaymentsActivity activity;
    public final EmployeePaymentItem item;
    public final PaymentListener listener;
    public final PaymentFormBinding binding;
    public final PaymentFilter filter;

    public PaymentItemClickListener(List list, EmployeePaymentsActivity employeePaymentsActivity, PaymentFilter paymentFilter, PaymentFormBinding paymentFormBinding, EmployeePaymentItem employeePaymentItem, PaymentListener paymentListener) {
        this.kind = 1;
        this.rows = list;
        this.activity = employeePaymentsActivity;
        this.filter = paymentFilter;
        this.binding = paymentFormBinding;
        this.item = employeePaymentItem;
        this.listener = paymentListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                // In kind 0, rows was set from a SlipRowList in the constructor, so this cast
                // holds.
                EmployeePaymentsActivity.onSlipRowSelected(this.activity, (SlipRowList) this.rows, this.filter, this.binding, this.item, this.listener, adapterView, view, i, j);
                return;
            default:
                PaymentFormBinding paymentFormBinding = this.binding;
                EmployeePaymentItem employeePaymentItem = this.item;
                PaymentListener paymentListener = this.listener;
                EmployeePaymentsActivity.onPaymentTypeSelected(this.rows, this.activity, this.filter, paymentFormBinding, employeePaymentItem, paymentListener, adapterView, view, i, j);
                return;
        }
    }

    /**
     * Builds a slip-row listener. The parameter order differs from the other constructor only in
     * activity and list; that difference is what tells the two overloads apart.
     */
    public PaymentItemClickListener(EmployeePaymentsActivity employeePaymentsActivity, SlipRowList slipRowList, PaymentFilter paymentFilter, PaymentFormBinding paymentFormBinding, EmployeePaymentItem employeePaymentItem, PaymentListener paymentListener) {
        this.kind = 0;
        this.activity = employeePaymentsActivity;
        this.rows = slipRowList;
        this.filter = paymentFilter;
        this.binding = paymentFormBinding;
        this.item = employeePaymentItem;
        this.listener = paymentListener;
    }
}
