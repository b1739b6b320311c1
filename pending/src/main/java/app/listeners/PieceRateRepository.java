/*
 * Defers one of two actions until invoked, chosen by kind. Kind 0 shows the loader on
 * EmployeeLeavesActivity, then launches a SummaryLoadJob in its view model's scope for the
 * activity's employeeId and the stored value. Any other kind passes value to
 * RetailerLedgerActivity's sale-form handler and returns whatever that handler returns. invoke
 * casts the activity without checking, so the activity must be the type its kind expects.
 */
package app.listeners;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.EmployeeViewModel;
import app.viewmodel.SummaryLoadJob;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PieceRateRepository implements Function0 {

    public final int kind;
    public final BaseActivity activity;
    public final int value;

    /**
     * The arguments arrive as activity, value, kind, but kind decides the branch, so swapping the
     * two ints changes which action runs.
     */
    public PieceRateRepository(BaseActivity baseActivity, int i, int i7) {
        this.kind = i7;
        this.activity = baseActivity;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EmployeeLeavesActivity employeeLeavesActivity = (EmployeeLeavesActivity) this.activity;
                AppUtils.showLoader(employeeLeavesActivity, employeeLeavesActivity.getLoader());
                EmployeeViewModel viewModel = employeeLeavesActivity.getViewModel();
                int employeeId = employeeLeavesActivity.employeeId;
                // The job is started and not awaited; invoke returns Unit as soon as the launch
                // call returns.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SummaryLoadJob(viewModel, employeeId, this.value, true, null));
                return Unit.INSTANCE;
            default:
                return RetailerLedgerActivity.openSaleForm$lambda$24((RetailerLedgerActivity) this.activity, this.value);
        }
    }
}
