/*
 * Handles a click on a row action for either an employee statement row or a car model row, chosen
 * by the constructor used. A statement click asks the employee detail screen to confirm deleting
 * the row's payment or earning. A car model click opens a brand menu with four actions bound to
 * the row. The source and target fields change meaning with the constructor.
 */
package app.listeners;

import android.view.View;

import app.ledger.ui.CarDetailClickAction;
import app.ledger.ui.CarModelAdapter;
import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.ui.EmployeeDetailActivity;

/** Row action click listener; {@code which} tells a statement row (0) from a car model row (1). */
public final class StatementActionClickListener implements View.OnClickListener {

    public final int which;
    public final boolean primaryAction;
    /**
     * The statement entry for code 0, the car model adapter for code 1.
     */
    public final Object source;
    /**
     * The employee detail activity for code 0, the car model for code 1.
     */
    public final Object target;
    public final boolean secondaryAction;

    public StatementActionClickListener(boolean primaryAction, EmployeeStatementEntry entry, EmployeeDetailActivity activity, boolean secondaryAction) {
        which = 0;
        this.primaryAction = primaryAction;
        source = entry;
        target = activity;
        this.secondaryAction = secondaryAction;
    }

    public StatementActionClickListener(boolean primaryAction, CarModelAdapter adapter, boolean secondaryAction, CarDetailModel model) {
        which = 1;
        this.primaryAction = primaryAction;
        source = adapter;
        this.secondaryAction = secondaryAction;
        target = model;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                EmployeeStatementEntry row = (EmployeeStatementEntry) source;

                EmployeeDetailActivity act = (EmployeeDetailActivity) target;

                // primaryAction wins when both flags are set, and a null id on the chosen path
                // makes the click do nothing. Example: primary true and paymentId 42 asks to
                // delete payment 42 even if secondaryAction is also true.
                if (primaryAction) {
                    Integer id = row.getPaymentId();
                    if (id!= null) {
                        act.confirmDeletePayment(id);
                    }
                }
                else if (secondaryAction) {
                    Integer id = row.getEarningId();
                    if (id!= null) {
                        act.confirmDeleteEarning(id);
                    }
                }
                break;
            default:
                CarModelAdapter adapter = (CarModelAdapter) source;

                CarDetailModel model = (CarDetailModel) target;

                // Only primaryAction opens the menu. secondaryAction is passed along as one of the
                // menu flags together with the adapter's three show flags, and each
                // CarDetailClickAction gets the same adapter and model with a distinct code from 0
                // to 3.
                if (primaryAction) {
                    ExpenseReportUtils.showBrandMenu(adapter.context, v, adapter.showEditAction, adapter.showDeleteAction, adapter.showStockAction, secondaryAction, new CarDetailClickAction(adapter, model, 0), new CarDetailClickAction(adapter, model, 1), new CarDetailClickAction(adapter, model, 2), new CarDetailClickAction(adapter, model, 3));
                }
                break;

        }
    }
}
