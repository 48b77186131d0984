/*
 * Glide transition factory that skips animation for images served from the memory cache. For all
 * other sources it hands out one lazily created CrossFadeTransition, built with the duration and
 * cross-fade flag fixed at construction.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    private final int duration;
    private final boolean crossFadeEnabled;

    /**
     * Created on the first request that is not served from the memory cache, then reused for every
     * later one.
     */
    private CrossFadeTransition cachedTransition;

    protected DrawableCrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // For example, REMOTE or DATA_DISK_CACHE gets the cross-fade, while MEMORY_CACHE gets
        // NoTransition and appears at once; isFirstResource is ignored.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>getInstance() : getCrossFadeTransition();
    }

    @SuppressWarnings("unchecked")
    private Transition<Drawable> getCrossFadeTransition() {
        if (cachedTransition == null) {
            cachedTransition = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        // The raw cast lets the cached transition be returned as Transition<Drawable>;
        // CrossFadeTransition casts each resource back to Drawable itself.
        return (Transition) cachedTransition;
    }

    public static class Builder {
        private final int duration;
        /**
         * Neither Builder constructor assigns this field, so it stays false and built factories
         * keep the first layer opaque during the fade.
         */
        private boolean crossFadeEnabled;

        public Builder() {
            // Default of 300, which CrossFadeTransition passes to TransitionDrawable as
            // milliseconds.
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }


        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(duration, crossFadeEnabled);
        }
    }
}
