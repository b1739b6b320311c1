/*
 * Holds the paints and colors used to draw a shadow. setBaseColor derives three translucent
 * versions of one color, and the static arrays hold preallocated gradient colors and stop
 * positions shared by every instance.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    public final Path path = new Path();
    public final Paint clearPaint;

    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final Paint fillPaintCopy;
    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    // Preallocated values.
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowPositions = new float[]{0.0f, .5f, 1f};
    public static final int[] gradientColors = new int[4];
    public static final float[] gradientPositions = new float[]{0.0f, 0.0f, .5f, 1f};

    public ShadowRenderer() {
        shadowPaint = new Paint();
        // shadowPaint must already exist, because setBaseColor sets its color.
        setBaseColor(Color.BLACK);
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaintCopy = new Paint(fillPaint);
    }

    public final void setBaseColor(int color) {
        // These fields hold full colors, not alpha values. With black, 68 gives 0x44000000, 20
        // gives 0x14000000, and 0 gives a fully transparent color.
        startAlpha = ColorUtils.setAlphaComponent(color, 68);
        midAlpha = ColorUtils.setAlphaComponent(color, 20);
        endAlpha = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(startAlpha);
    }
}
