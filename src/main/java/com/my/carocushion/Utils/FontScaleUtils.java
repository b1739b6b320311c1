/*
 * Forces a font scale of 1.0 on a context and its resources, so sp text sizes render with no user
 * font scaling. withNormalFontScale wraps the context only when the system scale is off, and then
 * always passes the resulting resources through resetFontScale. resetFontScale updates the
 * configuration when it is scaled and sets scaledDensity equal to density.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

/**
 * The font-scale helpers of AppUtils, which every screen needs through BaseActivity and which
 * need no screen. AppUtils hands its own withNormalFontScale on to them.
 */
public final class FontScaleUtils {

    /**
     * No instances; every member is static.
     */
    private FontScaleUtils() {
    }

    /**
     * Scales within 0.01 of 1.0 count as unscaled, so tiny float differences are not treated as
     * user scaling.
     */
    public static boolean isFontScaled(Configuration configuration) {
        return Math.abs(configuration.fontScale - 1.0f) >= 0.01f;
    }
    /**
     * Returns a context with font scale 1.0. A new configuration context is made only when the
     * current scale differs from 1 by 0.01 or more.
     */
    public static Context withNormalFontScale(Context context) {
        // A copy, so setting fontScale here leaves the context's own configuration alone until
        // createConfigurationContext uses the copy.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (isFontScaled(configuration)) {
            configuration.fontScale = 1.0f;
        }
        // The check reads the original configuration, because the copy above may already have been
        // set to 1.0.
        Configuration configuration2 = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration2, "getConfiguration(...)");
        if (isFontScaled(configuration2)) {
            context = context.createConfigurationContext(configuration);
        }
        // These are the new context's resources when one was made, or else the original's;
        // resetFontScale runs on them either way.
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        resetFontScale(resources);
        return context;
    }
    public static void resetFontScale(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNull(configuration);
        // updateConfiguration is called only when the scale is off, so an unscaled configuration
        // is not rewritten.
        if (isFontScaled(configuration)) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, displayMetrics);
        }
        // scaledDensity is reset even when fontScale was already 1, so sp sizes follow density
        // exactly.
        displayMetrics.scaledDensity = displayMetrics.density * 1.0f;
    }
}
