/*
 * Dismisses the stored AlertDialog on click; both switch branches call dismiss, so the mode given
 * at construction does not change the outcome.
 */
package com.my.carocushion.Utils;

import android.app.AlertDialog;
import android.view.View;

/** Click listener that dismisses the dialog. */
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Only chooses a branch in onClick; every value ends in dismiss.
     */
    public final int mode;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
