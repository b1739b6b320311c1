/*
 * Reads elevation-overlay settings from the context's theme once, at construction: whether
 * overlays are enabled, the overlay and accent colours, the surface colour, and the display
 * density. A missing attribute falls back to false or to colour 0.
 */
package app.theme2;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.my.carocushion.R;

public final class ElevationOverlayConfig {
    /**
     * Rounds to 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);

    public final boolean overlayEnabled;

    public final int overlayColor;

    public final int overlayAccentColor;

    public final int surfaceColor;

    public final float displayDensity;

    public ElevationOverlayConfig(Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.overlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Density is the display's dp-to-pixel scale factor.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
