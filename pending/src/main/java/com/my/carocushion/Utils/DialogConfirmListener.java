package com.my.carocushion.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class DialogConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final b8.a_2 callback;
    public final int mode;

    public  DialogConfirmListener(
            b8.a_2 callback,
            AlertDialog dialog,
            int mode
    ) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The activity argument is ignored; this constructor always selects mode 1.
     */
    public  DialogConfirmListener(
            AlertDialog dialog,
            Activity activity,
            b8.a_2 callback
    ) {
        this.mode = 1;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        // Modes 0 and default run the callback before dismissing; mode 1 dismisses first and skips
        // a null callback.
        switch (mode) {

            case 0:
                // Modes other than 1 call the callback without a null check.
                callback.a();
                dialog.dismiss();
                break;

            case 1:
                dialog.dismiss();
                if (callback != null) callback.a();
                break;

            default:
                callback.a();
                dialog.dismiss();
                break;
        }
    }
}
