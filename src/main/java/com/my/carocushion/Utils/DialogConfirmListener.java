/*
 * Runs a no-argument callback and dismisses an android.app.AlertDialog when clicked, with mode
 * choosing the order of the two steps.
 */
package com.my.carocushion.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import kotlin.jvm.functions.Function0;

public final class DialogConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function0 callback;
    public final int mode;

    public  DialogConfirmListener(
            Function0 callback,
            AlertDialog dialog,
            int mode
    ) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * This form ignores the activity argument and always selects mode 1.
     */
    public  DialogConfirmListener(
            AlertDialog dialog,
            Activity activity,
            Function0 callback
    ) {
        this.mode = 1;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            // The callback runs first, so if it throws or is null the dismiss is never reached and
            // the dialog stays open; default behaves the same way.
            case 0:
                callback.invoke();
                dialog.dismiss();
                break;

            case 1:
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;

            default:
                callback.invoke();
                dialog.dismiss();
                break;
        }
    }
}
