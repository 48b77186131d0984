/*
 * Creates a new ColorDrawable from an int color on each call.
 */
package binding;

import android.graphics.drawable.ColorDrawable;

public abstract class ColorDrawables {
    public static ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}
