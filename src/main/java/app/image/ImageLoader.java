/*
 * Static helpers around Glide. Each method starts a single request for a context, a source and an
 * ImageView, and the methods differ only in the options they apply. Some reuse static
 * RequestOptions built once at class load; others build fresh options with placeholders, error
 * images, disk caching, rounded corners or a Referer header. The class has no instance state. Its
 * three option fields are public and assignable, so reassigning one changes every later load that
 * reads it.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brirafen.courier.R;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import image.ImageTransitions;

public abstract class ImageLoader {

    /**
     * Shows the common logo as placeholder and on error, caches all variants on disk and
     * center-crops. loadImage reads it.
     */
    public static RequestOptions logoOptions;
    /**
     * Same disk caching and center crop as logoOptions but with no placeholder or error image.
     * loadCachedImage and loadPlainImage both read it.
     */
    public static RequestOptions imageOptions;
    /**
     * Sets only that nothing is cached on disk; every other option stays at Glide's default.
     */
    public static RequestOptions rawOptions;

    static {
        logoOptions = new RequestOptions()

                .placeholder(R.drawable.commonlogo)
                .error(R.drawable.commonlogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        rawOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Builds fresh options equal to logoOptions plus dontAnimate and adds no transition, so the
     * image appears without the default transition that loadImage uses.
     */
    public static void loadWithLogo(Context context, Object source, ImageView target) {
        Glide.with(context)
                .load(source)
                .apply(new RequestOptions()

                        .placeholder(R.drawable.commonlogo)

                        .error(R.drawable.commonlogo)

                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .centerCrop()

                        .dontAnimate()

                )
                .into(target);
    }

    /**
     * Differs from loadWithLogo only by adding the default transition and reusing the shared
     * logoOptions instead of building new ones.
     */
    public static void loadImage(Context context, Object source, ImageView target) {
        Glide.with(context)
                .load(source)

                .transition(ImageTransitions.defaultTransition())

                .apply(logoOptions)

                .into(target);
    }

    /**
     * placeholderRes is a drawable id shown both while loading and on failure. No disk strategy is
     * set, so Glide's default caching applies.
     */
    public static void loadWithPlaceholder(Context context, Object source, ImageView target, int placeholderRes) {
        Glide.with(context)
                .load(source)

                .transition(ImageTransitions.defaultTransition())

                .apply(new RequestOptions()

                        .placeholder(placeholderRes)

                        .error(placeholderRes)

                        .centerCrop())

                .into(target);
    }

    /**
     * Has the same chain as loadPlainImage: the default transition, then imageOptions. With no
     * error image, a failed load leaves the view without a fallback.
     */
    public static void loadCachedImage(Context context, Object source, ImageView target) {
        Glide.with(context)
                .load(source)

                .transition(ImageTransitions.defaultTransition())

                .apply(imageOptions)

                .into(target);
    }

    /**
     * Builds the same request as loadCachedImage, so the two can be used interchangeably.
     */
    public static void loadPlainImage(Context context, Object source, ImageView target) {
        Glide.with(context)
                .load(source)

                .transition(ImageTransitions.defaultTransition())

                .apply(imageOptions)

                .into(target);
    }

    /**
     * Loads a URL string with a fixed Referer header sent on the request.
     */
    public static void loadRefererImage(Context context, String urlOrNull, ImageView target) {
        // Null, empty or whitespace-only input, such as "  ", skips Glide and sets the logo at
        // once. The trim is only used for this test, and the URL passed on stays untrimmed.
        if (urlOrNull == null || urlOrNull.trim().isEmpty()) {
            target.setImageResource(R.drawable.commonlogo);
            return;
        }
        // Wrapping the string in GlideUrl with LazyHeaders is what lets Glide send the extra
        // header; a plain String source would carry none.
        GlideUrl urlModel = new GlideUrl(urlOrNull, new LazyHeaders.Builder()
                .addHeader("Referer", "https://courier.example")
                .build()
        );

        // Falls back to the logo on error but sets no placeholder, so nothing shows while the
        // image loads.
        Glide.with(context)
                .load(urlModel)

                .transition(ImageTransitions.defaultTransition())

                .apply(new RequestOptions()

                        .error(R.drawable.commonlogo)

                        .centerCrop())

                .into(target);
    }

    /**
     * Rounds corners by radius pixels on the image as decoded, with no center crop. The
     * placeholder and error image both use the mipmap drawable.
     */
    public static void loadRoundedImage(Context context, Object source, ImageView target, int radius) {
        Glide.with(context).load(source)

                .transition(ImageTransitions.defaultTransition())

                .apply(new RequestOptions()

                        .placeholder(R.mipmap.diguanjia)

                        .error(R.mipmap.diguanjia)

                        .transform(new RoundedCorners(radius)))

                .into(target);
    }

    /**
     * Center-crops first, then rounds each corner by radius pixels, so the rounding lands on the
     * cropped edges. A full circle needs a square view and a radius of at least half its side.
     */
    public static void loadCircleImage(Context context, Object source, ImageView target, int radius) {
        Glide.with(context)
                .load(source)

                .transition(ImageTransitions.defaultTransition())

                .apply(new RequestOptions()

                        .transform(new CenterCrop(), new RoundedCorners(radius)))

                .into(target);
    }
}
