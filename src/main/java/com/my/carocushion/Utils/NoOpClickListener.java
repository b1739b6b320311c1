/*
 * Click listener whose onClick ignores the click, so a view can hold a listener that takes no
 * action.
 */
package com.my.carocushion.Utils;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
