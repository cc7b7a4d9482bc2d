/*
 * Computes how far a shadow extends and how far it shifts content, from elevation, maximum
 * elevation and whether shadows are hidden. The drawable itself draws nothing, ignores alpha and
 * color filters, and reports translucent opacity.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {

    // cos(Math.PI / 4.0) = cos(45 degrees) → 45 degrees converted to radians
    // is equal to Math.PI / 4.0
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    /**
     * Return the shadow extent (or "padding").
     */
    public static float shadowExtent(float elevation, float maxElevation,
                                     boolean shadowsHidden) {
        // Example: elevation 4 and max 10 give an extent of 6 when shown, and (1-0.7071)*10+6 ≈
        // 8.93 when hidden.
        return shadowsHidden
                ? (float) ((1.0 - COS_45) * maxElevation + elevation * 1.5f)
                : elevation * 1.5f;
    }

    public static float shadowOffset(float elevation, float maxElevation,
                                     boolean shadowsHidden) {
        // Same inputs without the 1.5 factor: 4 when shown, and about 2.93+4=6.93 when hidden.
        return shadowsHidden
                ? (float) ((1.0 - COS_45) * maxElevation + elevation)
                : elevation;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
