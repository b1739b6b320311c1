/*
 * Clears ExpenseReportUtils.sharedHolder when the dialog it points to is dismissed.
 */
package com.my.carocushion.Utils;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/DialogDismissListener.java) leaves out; the rest of this class stands there.

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                // The identity check leaves a newer holder in place if an older dialog is
                // dismissed late.
                if (ExpenseReportUtils.sharedHolder == dialog) {
                    ExpenseReportUtils.sharedHolder = null;
                }
                return;
        }
    }
}
