/*
 * Turns a view click into a call to one of several activity handlers. The choice is fixed at
 * construction by kind and by whether a payment-form binding was given. A non-null binding sends
 * every click through the payment-form table. Otherwise kind selects a confirm, delete or restore
 * handler that receives the stored dialog, activity and position plus the clicked view; kind 0
 * instead launches a SummaryLoadJob itself. The owner and target fields hold different types per
 * kind and are cast only when clicked, so each constructor must be paired with the kind it sets.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.PaymentFormBinding;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.EmployeeRecycleBinActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseRecycleBinActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import app.viewmodel.EmployeeViewModel;
import app.viewmodel.SummaryLoadJob;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Generic View.OnClickListener bound to a specific activity instance.
 *
 * <p>Built with a payment-form binding, it routes clicks in the payment-form dialogs: 0 and 1 go
 * to the settle-bonus dialog, 2 goes to pay-salary, and every other value also goes to
 * pay-salary. Built with the other constructors, binding is null and the kinds below apply.
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * The same number indexes two separate tables: the payment-form table when binding is set, and
     * the dialog-handler table in onClick otherwise.
     */
    public final int kind;
    public final PaymentFormBinding binding;
    /**
     * Owner and target are untyped: for each kind one holds the dialog and the other the activity,
     * and onClick casts them to match.
     */
    public final Object owner;
    public final Object target;
    /**
     * Row index handed to the handler, or to SummaryLoadJob for kind 0; it stays zero when the
     * listener is built with a binding.
     */
    public final int position;

    public ActivityClickListener(PaymentFormBinding paymentFormBinding, int i) {
        this.kind = i;
        this.binding = paymentFormBinding;
        this.owner = null;
        this.target = null;
        this.position = 0;
    }

    /**
     * Serves kinds 1, 2 and 4 upward, where owner must be an AlertDialog and target the matching
     * activity; kinds 0 and 3 have their own constructors with other types.
     */
    public ActivityClickListener(AlertDialog owner, BaseActivity target, int position, int kind) {
        this.kind = kind;
        this.binding = null;
        this.owner = owner;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This check runs first, so a listener built with a binding never reaches the kind switch,
        // even when its kind number overlaps.
        if (this.binding != null) {
            onPaymentFormClick(view);
            return;
        }
        switch (kind) {
            case 0:
                EmployeeLeavesActivity activity = (EmployeeLeavesActivity) this.owner;
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                // The loader is shown before the job is launched, and the bottom sheet is
                // dismissed straight after the launch, not when the job finishes.
                AppUtils.showLoader(activity, activity.getLoader());
                EmployeeViewModel viewModel = activity.getViewModel();
                int employeeId = activity.employeeId;
                // Launches SummaryLoadJob in the view model's scope, with the default context
                // and start mode.
                viewModel.launchSummaryLoad(
                        new SummaryLoadJob(viewModel, employeeId, this.position, false));
                dialog.dismiss();
                return;
            case 1:
                // Kinds 1 to 6 and the default share one shape: the static handler takes the
                // dialog, then the activity, then position and the clicked view.
                EmployeeListActivity.onDeleteConfirmed((AlertDialog) this.owner,
                        (EmployeeListActivity) this.target, this.position, view);
                return;
            case 2:
                EmployeePaymentsActivity.onDialogConfirmed((AlertDialog) this.owner,
                        (EmployeePaymentsActivity) this.target, this.position, view);
                return;
            case 3:
                EmployeePieceEntriesActivity.confirmDeleteClick((BottomSheetDialog) this.target,
                        (EmployeePieceEntriesActivity) this.owner, this.position, view);
                return;
            case 4:
                EmployeeRecycleBinActivity.onRestoreConfirmed((AlertDialog) this.owner,
                        (EmployeeRecycleBinActivity) this.target, this.position, view);
                return;
            case 5:
                ExpenseListActivity.onConfirmDeleteClick((AlertDialog) this.owner,
                        (ExpenseListActivity) this.target, this.position, view);
                return;
            case 6:
                ExpenseRecycleBinActivity.dismissAndRestore((AlertDialog) this.owner,
                        (ExpenseRecycleBinActivity) this.target, this.position, view);
                return;
            // Any kind above 6 or below 0 ends up at the retailer-payments handler.
            default:
                RetailerPaymentsActivity.onDeleteConfirmed((AlertDialog) this.owner,
                        (RetailerPaymentsActivity) this.target, this.position, view);
        }
    }

    /** The payment-form routing, used when this listener was built with a binding. */
    private void onPaymentFormClick(View view) {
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

    /**
     * Fixes kind 0: owner is the leaves activity, and target is the bottom sheet that is dismissed
     * after the launch.
     */
    public ActivityClickListener(EmployeeLeavesActivity owner, int position, BottomSheetDialog target) {
        this.kind = 0;
        this.binding = null;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    /**
     * Fixes kind 3; the sheet comes first in the argument list, but owner still holds the
     * activity.
     */
    public ActivityClickListener(BottomSheetDialog target, EmployeePieceEntriesActivity owner, int position) {
        this.kind = 3;
        this.binding = null;
        this.target = target;
        this.owner = owner;
        this.position = position;
    }
}
