package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.ui.EmployeeDetailActivity;

public final class StatementActionClickListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/StatementActionClickListener.java) leaves out; the rest of this class stands there.

    public final int which;
    public final boolean primaryAction;
    public final Object source;
    public final Object target;
    public final boolean secondaryAction;

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                EmployeeStatementEntry row = (EmployeeStatementEntry) source;

                EmployeeDetailActivity act = (EmployeeDetailActivity) target;

                // The primary flag wins: when both flags are set, only the payment delete is
                // offered.
                if (primaryAction) {
                    Integer id = row.getPaymentId();
                    // A row with no payment id does nothing on click rather than asking to delete.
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

        }
    }
}
