/*
 * Turns a dialog button click into dismissing the dialog and running a callback, with a fixed
 * action code choosing the order of those steps or handing both to MainActivity.
 */
package com.my.carocushion.Utils;

import android.view.View;

import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;

/**
 * Click listener for dialog buttons; {@code action} selects what a click does.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final AlertDialog dialog;
    public final Function0 callback;

    public DialogClickListener(AlertDialog dialog, Function0 callback, int action) {
        this.action = action;
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * Both constructors fill the same three final fields; only the parameter order differs, and
     * onClick reads them unchanged on every click.
     */
    public DialogClickListener(Function0 callback, AlertDialog dialog, int action) {
        this.action = action;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // Actions 0, 1 and any unlisted value dismiss first and then invoke; 2 does the same but
        // is the only branch that checks for a null callback; 3 runs the callback while the dialog
        // is still showing and dismisses after; 4 passes callback, dialog and clicked view to
        // MainActivity.onDialogButtonClick.
        switch (action) {
            case 0:
                dialog.dismiss();
                callback.invoke();
                break;
            case 1:
                dialog.dismiss();
                callback.invoke();
                break;
            case 2:

                dialog.dismiss();
                if (callback != null)
                    callback.invoke();
                break;

            case 3:
                callback.invoke();
                dialog.dismiss();
                break;
            case 4:
                MainActivity.onDialogButtonClick(callback, dialog, view);
                break;
            default:
                dialog.dismiss(); callback.invoke();
                break;
        }


    }



}
