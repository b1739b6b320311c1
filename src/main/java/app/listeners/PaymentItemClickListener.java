/*
 * Item-click listener for lists in EmployeePaymentsActivity. It carries the payment form's
 * binding, an EmployeePaymentItem, a Ref.DoubleRef and a Ref.BooleanRef, and passes them to the
 * activity together with the click arguments. The constructor used fixes kind. The one taking a
 * List sets 1 and routes clicks to onPaymentTypeSelected; the one taking a ListBuilder sets 0 and
 * routes to onSlipRowSelected. Both pass the AdapterView, view, position and row id through
 * unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.binding.PaymentFormBinding;
import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.ui.EmployeePaymentsActivity;

import java.util.List;

import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Ref;

public final class PaymentItemClickListener implements AdapterView.OnItemClickListener {

    // Selects which activity callback this listener forwards to.
    public final int kind;
    /**
     * Either a plain List or, for kind 0, a ListBuilder; it is typed as List so one field serves
     * both constructors.
     */
    public final List rows;
    public final EmployeePaymentsActivity activity;
    public final EmployeePaymentItem item;
    public final Ref.BooleanRef listener;
    public final PaymentFormBinding binding;
    public final Ref.DoubleRef filter;

    /**
     * Builds the kind 1 listener; here the List comes first, whereas the other constructor takes
     * the activity first.
     */
    public PaymentItemClickListener(List list, EmployeePaymentsActivity employeePaymentsActivity, Ref.DoubleRef paymentFilter, PaymentFormBinding paymentFormBinding, EmployeePaymentItem employeePaymentItem, Ref.BooleanRef paymentListener) {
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
                // In kind 0, rows was set from a ListBuilder in the constructor, so this cast
                // holds.
                EmployeePaymentsActivity.onSlipRowSelected(this.activity, (ListBuilder) this.rows, this.filter, this.binding, this.item, this.listener, adapterView, view, i, j);
                return;
            default:
                PaymentFormBinding paymentFormBinding = this.binding;
                EmployeePaymentItem employeePaymentItem = this.item;
                Ref.BooleanRef paymentListener = this.listener;
                // Unlike the kind 0 handler, this handler takes the rows list before the activity.
                EmployeePaymentsActivity.onPaymentTypeSelected(this.rows, this.activity, this.filter, paymentFormBinding, employeePaymentItem, paymentListener, adapterView, view, i, j);
                return;
        }
    }

    public PaymentItemClickListener(EmployeePaymentsActivity employeePaymentsActivity, ListBuilder slipRowList, Ref.DoubleRef paymentFilter, PaymentFormBinding paymentFormBinding, EmployeePaymentItem employeePaymentItem, Ref.BooleanRef paymentListener) {
        this.kind = 0;
        this.activity = employeePaymentsActivity;
        this.rows = slipRowList;
        this.filter = paymentFilter;
        this.binding = paymentFormBinding;
        this.item = employeePaymentItem;
        this.listener = paymentListener;
    }
}
