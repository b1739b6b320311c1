/*
 * Forwards a popup's dismissal to a one-argument callback, always passing null because onDismiss
 * carries no value.
 */
package com.my.carocushion.Utils;

import android.widget.PopupWindow;
import kotlin.jvm.functions.Function1;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Function1 callback;

    public PopupDismissListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        this.callback.invoke(null);
    }
}
