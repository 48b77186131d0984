/*
 * Static helper that sets a view's background to the given drawable.
 */
package binding;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ViewBackgrounds {
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
