/*
 * Popup click handler that closes its popup and then runs a no-argument callback; the action code
 * only decides whether a null callback is tolerated.
 */
package com.my.carocushion.Utils;

import android.view.View;
import android.widget.PopupWindow;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PopupWindow popup;
    public final Function0 callback;
    public final int action;

    public DismissClickListener2(
            PopupWindow popup,
            Function0 callback,
            int action
    ) {
        this.popup = popup;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Every branch dismisses before invoking, so the callback never runs while the popup is
        // still showing.
        switch (action) {
            // Codes 0 and 2 call the callback without a null check, so a null callback throws
            // NullPointerException after the popup is already closed.
            case 0:
                popup.dismiss();
                callback.invoke();
                break;

            case 1:
                popup.dismiss();
                if (callback != null) {
                    callback.invoke();
                }
                break;

            case 2:
                popup.dismiss();
                callback.invoke();
                break;

            // Code 1 and every other code skip a null callback, leaving only the dismissal.
            default:
                popup.dismiss();
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }
}
