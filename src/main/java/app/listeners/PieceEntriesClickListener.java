/*
 * Click listener for EmployeePieceEntriesActivity: kind 0 calls openHelpClick, 1 calls
 * pickMonthClick, 2 calls viewPdfClick, and any other kind calls sharePdfClick. Each call gets the
 * captured activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;

public final class PieceEntriesClickListener implements View.OnClickListener {
    public final int kind;
    public final EmployeePieceEntriesActivity result2;

    public PieceEntriesClickListener(EmployeePieceEntriesActivity employeePieceEntriesActivity, int kind) {
        this.kind = kind;
        this.result2 = employeePieceEntriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmployeePieceEntriesActivity.openHelpClick(this.result2, view);
                return;
            case 1:
                EmployeePieceEntriesActivity.pickMonthClick(this.result2, view);
                return;
            case 2:
                EmployeePieceEntriesActivity.viewPdfClick(this.result2, view);
                return;
            // Kind 3 and every out-of-range value land here.
            default:
                EmployeePieceEntriesActivity.sharePdfClick(this.result2, view);
                return;
        }
    }
}
