package com.my.carocushion.Utils;

import android.widget.PopupWindow;

/**
 * Dismissing the popup always calls the callback with null, so the callback must accept a null
 * argument.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final b8.l_2 callback;

    public PopupDismissListener(b8.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        this.callback.invoke(null);
    }
}
