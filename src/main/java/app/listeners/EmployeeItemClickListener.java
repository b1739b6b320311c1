/*
 * Dispatches list item clicks to one of three static selection handlers, passing the item list,
 * the activity, a form binding and the usual adapter arguments. Action 0 targets the salary
 * settlement picker on EmployeeDetailActivity with a PaymentFormBinding. Action 1 targets the
 * piece earning picker on the same activity, and any other action the piece entry picker on
 * EmployeePieceEntriesActivity; both of these take an EmployeePieceEarningBinding.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.binding.EmployeePieceEarningBinding;
import app.binding.PaymentFormBinding;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import java.util.List;

public final class EmployeeItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final BaseActivity activity;
    public final List items;
    /**
     * Held as Object because its type depends on the action; the switch casts it back.
     */
    public final Object binding;

    /**
     * Always sets action 0, which matches the PaymentFormBinding this constructor takes.
     */
    public EmployeeItemClickListener(List list, EmployeeDetailActivity employeeDetailActivity, PaymentFormBinding paymentFormBinding) {
        this.action = 0;
        this.items = list;
        this.activity = employeeDetailActivity;
        this.binding = paymentFormBinding;
    }

    /**
     * Meant for actions 1 and above. The activity must be an EmployeeDetailActivity for 1 and an
     * EmployeePieceEntriesActivity for any other value, or the cast in onItemClick fails. Passing
     * 0 here would make the cast to PaymentFormBinding fail.
     */
    public EmployeeItemClickListener(BaseActivity baseActivity, List list, EmployeePieceEarningBinding employeePieceEarningBinding, int action) {
        this.action = action;
        this.activity = baseActivity;
        this.items = list;
        this.binding = employeePieceEarningBinding;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.action) {
            case 0:
                EmployeeDetailActivity.onSalarySettlementItemSelected(this.items, (EmployeeDetailActivity) this.activity, (PaymentFormBinding) this.binding, adapterView, view, position, id);
                return;
            case 1:
                EmployeeDetailActivity.onPieceEarningItemSelected((EmployeeDetailActivity) this.activity, this.items, (EmployeePieceEarningBinding) this.binding, adapterView, view, position, id);
                return;
            default:
                EmployeePieceEntriesActivity.onPieceEntryItemSelected((EmployeePieceEntriesActivity) this.activity, this.items, (EmployeePieceEarningBinding) this.binding, adapterView, view, position, id);
                return;
        }
    }
}
