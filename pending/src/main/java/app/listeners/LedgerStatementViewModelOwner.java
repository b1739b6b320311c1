package app.listeners;

import com.my.carocushion.ui.LedgerStatementActivity;

import b8.a_2;

/**
 * Supplies one view-model dependency of LedgerStatementActivity, chosen by kind.
 */
public final class LedgerStatementViewModelOwner implements a_2 {
    public final int kind;

    public final LedgerStatementActivity activity;

    public LedgerStatementViewModelOwner(LedgerStatementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // b8.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
