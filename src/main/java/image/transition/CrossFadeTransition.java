/*
 * Glide transition that replaces a target's drawable by cross-fading from whatever the adapter
 * shows now to the new drawable. The fade runs over a duration in milliseconds that is fixed at
 * construction.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public class CrossFadeTransition implements Transition<Object> {
    private final int duration;
    private final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Object current, ViewAdapter adapter) {
        // The cast means a resource that is not a Drawable throws ClassCastException here.
        return crossFade((Drawable) current, adapter);
    }

    public boolean crossFade(Drawable current, ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // When nothing is shown yet, a transparent ColorDrawable becomes the start layer, so the
        // new image fades in from empty.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable result = new TransitionDrawable(new Drawable[]{previous, current});
        // With false, the first layer stays fully drawn while the second fades in over it; with
        // true, the first layer also fades out at the same time.
        result.setCrossFadeEnabled(crossFadeEnabled);

        result.startTransition(duration);
        adapter.setDrawable(result);
        // Returning true tells Glide this transition already set the drawable on the target, so
        // Glide does not set the resource again.
        return true;
    }
}
