package image;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import image.transition.DrawableCrossFadeFactory;

/**
 * The transition the image loads share: a 300 ms cross-fade from the placeholder, skipped for
 * results that come from the memory cache.
 */
public final class ImageTransitions {
    private ImageTransitions() {
    }

    public static DrawableTransitionOptions defaultTransition() {
        return DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().build());
    }
}
