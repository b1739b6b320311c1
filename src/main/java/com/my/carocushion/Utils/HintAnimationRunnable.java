/*
 * Runs as the end action of a hint's fade-out. It places the next hint text below its final spot,
 * fully transparent, then animates it up into place and to full opacity over 280 ms.
 */
package com.my.carocushion.Utils;

import android.widget.TextView;

public final class HintAnimationRunnable implements Runnable {
    public final HintRotator hints;
    public final String text;
    public final float translationY;

    public HintAnimationRunnable(HintRotator hintRotator, String str, float f) {
        this.hints = hintRotator;
        this.text = str;
        this.translationY = f;
    }

    public final void run() {
        HintRotator hintRotator = this.hints;
        boolean shouldShow = hintRotator.shouldShowHints();
        TextView hintView = hintRotator.hintView;
        // Re-checked here because the field may have gained text or focus during the fade-out.
        if (!shouldShow) {
            return;
        }
        hintView.setText(this.text);
        hintView.setTranslationY(this.translationY);
        hintView.setAlpha(0.0f);
        hintView.animate().translationY(0.0f).alpha(1.0f).setDuration(280).start();
    }
}
