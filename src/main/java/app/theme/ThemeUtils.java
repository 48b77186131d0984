/*
 * Static helpers that read theme attributes through AttrResolver and derive colours by scaling
 * alpha and compositing. The View variants either use the view's context or pass the view on.
 * blendViewColors resolves two attribute ids through resolveViewAttr and then blends the resolved
 * colours.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import attrs.AttrResolver;

public abstract class ThemeUtils {

    public static int resolveColor(Context context, int attributeId, int defaultColor) {
        TypedValue value = AttrResolver.resolve(context, attributeId);
        // A null TypedValue yields defaultColor; otherwise the raw data int is returned.
        return value != null ? value.data : defaultColor;
    }

    public static int resolveViewAttr(View view, int attributeId) {
        return AttrResolver.resolveValue(view, attributeId);
    }

    public static int resolveAttrOrName(Context context, int attributeId, String name) {
        return AttrResolver.resolveValue(context, attributeId, name);
    }

    public static int resolveViewColor(View view, int attributeId, int defaultColor) {
        return resolveColor(view.getContext(), attributeId, defaultColor);
    }

    // Composites the second argument as an overlay on top of the first.
    public static int setColorAlpha(int color, int alpha) {
        // The alpha parameter is a full ARGB colour, not a single alpha value.
        return ColorUtils.compositeColors(alpha, color);
    }

    public static int scaleAlpha(int color, int alphaScale) {
        // For example, an alpha of 200 with alphaScale 128 gives 200*128/255 = 100, because
        // integer division drops the 0.39.
        int scaledAlpha = Color.alpha(color) * alphaScale / 255;
        return ColorUtils.setAlphaComponent(color, scaledAlpha);
    }

    public static int blendColors(int color1, int color2, float ratio) {
        // For example, color2 with alpha 255 and ratio 0.4 gives round(102.0) = 102; color2 at
        // that alpha is then composited over color1.
        int alpha = Math.round(Color.alpha(color2) * ratio);
        return setColorAlpha(color1, ColorUtils.setAlphaComponent(color2, alpha));
    }

    public static int blendViewColors(View view, int color1, int color2, float ratio) {
        // Here color1 and color2 are attribute ids, not colours; they are resolved before
        // blending.
        int resolved1 = resolveViewAttr(view, color1);
        int resolved2 = resolveViewAttr(view, color2);
        return blendColors(resolved1, resolved2, ratio);
    }
}
