/*
 * Routes a click to one of five static handlers on LedgerStatementActivity, chosen by the kind
 * fixed at construction. Kind 0 goes to statement type, 1 to share, 2 to back, 3 to title, and any
 * other value to view-PDF. Each handler receives the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.LedgerStatementActivity;

public final class LedgerClickListener implements View.OnClickListener {

    public final int kind;
    public final LedgerStatementActivity activity;

    public LedgerClickListener(LedgerStatementActivity ledgerStatementActivity, int i) {
        this.kind = i;
        this.activity = ledgerStatementActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LedgerStatementActivity.onStatementTypeClick(this.activity, view);
                break;
            case 1:
                LedgerStatementActivity.onShareClick(this.activity, view);
                break;
            case 2:
                LedgerStatementActivity.onBackClick(this.activity, view);
                break;
            case 3:
                LedgerStatementActivity.onTitleClick(this.activity, view);
                break;
            // Any kind outside 0 to 3, including negatives, opens the PDF view.
            default:
                LedgerStatementActivity.onViewPdfClick(this.activity, view);
                break;
        }
    }
}
