/*
 * Passes a click, together with a binding and an amount fixed at construction, to the monthly or
 * piece-rate salary handler of the employee detail screen.
 */
package app.listeners;

import android.view.View;

import app.binding.MonthlySalaryGenerateBinding;
import app.binding.PieceGenerateSheetBinding;
import com.my.carocushion.ui.EmployeeDetailActivity;

/** Salary generation click listener; {@code which} selects the monthly or piece-rate handler. */
public final class EmployeeDetailClickListener implements View.OnClickListener {

    public final int which;
    /**
     * Typed as Object because it holds one of two binding classes; the matching cast happens at
     * click time.
     */
    public final Object binding;
    /**
     * A primitive copied once when the listener is made, so a later change to the source amount is
     * not seen on click.
     */
    public final float amount;

    public EmployeeDetailClickListener(Object binding, float amount, int which) {
        this.which = which;
        this.binding = binding;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        // 0 requires a MonthlySalaryGenerateBinding; any other value requires a
        // PieceGenerateSheetBinding.
        switch (which) {
            case 0:
                EmployeeDetailActivity.onMonthlyGenerateScaleClick((MonthlySalaryGenerateBinding) binding, amount, v);
                break;

            default:
                EmployeeDetailActivity.onPieceGenerateSalaryClick((PieceGenerateSheetBinding) binding, amount, v);
                break;
        }
    }
}
