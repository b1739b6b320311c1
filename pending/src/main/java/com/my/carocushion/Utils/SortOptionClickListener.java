/*
 * Click handler for a name-sort popup: it closes the popup, then tells the callback which
 * NameSortOrder was chosen, picked by the action code given when the listener was built.
 */
package com.my.carocushion.Utils;

import android.view.View;
import android.widget.PopupWindow;

import app.listeners.RetailerListCallback;

public final class SortOptionClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final RetailerListCallback callback;
    public final int action;

    public SortOptionClickListener(
            PopupWindow popup,
            RetailerListCallback callback,
            int action
    ) {
        this.popup = popup;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Only code 0 gives NAME_ASC; every other value, including negative ones, falls to
        // NAME_DESC, so one listener per option is built with a distinct code.
        switch (action) {
            case 0:
                popup.dismiss();
                callback.invoke(NameSortOrder.NAME_ASC);
                break;

            default:
                popup.dismiss();
                callback.invoke(NameSortOrder.NAME_DESC);
                break;
        }
    }
}
