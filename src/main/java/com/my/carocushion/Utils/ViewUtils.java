/*
 * One styling helper that gives a TextView a rounded, translucent background in code, with no
 * drawable resource.
 */
package com.my.carocushion.Utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** Small view styling helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A translucent dark pill with white text, readable over any photo. */
    public static void styleHintChip(TextView chip) {
        float density = chip.getResources().getDisplayMetrics().density;
        GradientDrawable pill = new GradientDrawable();
        // Alpha 153 of 255 makes the black 60% opaque.
        pill.setColor(Color.argb(153, 0, 0, 0));
        // The radius is 16dp converted to pixels; at density 2.0 it is 32px.
        pill.setCornerRadius(16 * density);
        chip.setBackground(pill);
        chip.setTextColor(Color.WHITE);
    }
}
