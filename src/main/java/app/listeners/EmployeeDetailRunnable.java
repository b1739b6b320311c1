package app.listeners;

import app.binding.EmployeePieceEarningBinding;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

/**
 * Runs one static layout step on a piece-earning form binding, chosen by index. Indexes 0 and 1
 * call the employee detail screen's scroll cap and catalog step. Index 2 caps the scroll height on
 * the piece entries screen. Any other index applies the piece form layout there.
 */
public final class EmployeeDetailRunnable implements Runnable {
    public final EmployeePieceEarningBinding binding;
    public final int index;

    public EmployeeDetailRunnable(EmployeePieceEarningBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                EmployeeDetailActivity.applyPieceEarningScrollCap(binding);
                break;
            case 1:
                EmployeeDetailActivity.openCatalogPieceEarningStep(binding);
                break;
            case 2:
                EmployeePieceEntriesActivity.capScrollHeightFromForm(binding);
                break;
            default:
                EmployeePieceEntriesActivity.applyPieceFormLayout(binding);
                break;
        }
    }
}
