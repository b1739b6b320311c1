package app.listeners;

import app.binding.MonthlySalaryGenerateBinding;
import app.binding.PieceGenerateSheetBinding;

import com.my.carocushion.ui.EmployeeDetailActivity;

/**
 * This posts a deferred UI update with a float amount. payload must be a PieceGenerateSheetBinding
 * for kind 0, and an MonthlySalaryGenerateBinding for any other kind.
 */
public final class EmployeeDetailRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final float amount;

    public EmployeeDetailRunnable2(Object obj, float f10, int i10) {
        this.kind = i10;
        this.payload = obj;
        this.amount = f10;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EmployeeDetailActivity.onPieceGenerateSheetSlide((PieceGenerateSheetBinding) this.payload, this.amount);
                break;
            default:
                EmployeeDetailActivity.applyMonthlyGenerateScale((MonthlySalaryGenerateBinding) this.payload, this.amount);
                break;
        }
    }
}
