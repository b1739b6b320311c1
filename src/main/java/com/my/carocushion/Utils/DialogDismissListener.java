package com.my.carocushion.Utils;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.listeners.EmployeeSlipDialog;

/**
 * Single dismiss listener used by both helpers that need to clear their
 * static "currently-shown dialog" reference when the host dialog dismisses.
 * (The built copy keeps the slip dialog's kind; the record in pending/ holds kind 0, whose
 * ExpenseReportUtils.sharedHolder is nowhere.)
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public DialogDismissListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Each reference is cleared only if it still points at this dialog, so a newer dialog
        // shown since is not lost. Kind 0 clears the expense holder; any other kind clears the
        // slip dialog.
        switch (kind) {
            default:
                if (EmployeeSlipDialog.currentDialog == dialog) {
                    EmployeeSlipDialog.currentDialog = null;
                }
        }
    }
}
