/*
 * Pans a chart view from a start value point to a target point over a timed phase animation,
 * re-centring on every frame. Instances come from a static pool. obtain() fills every field and
 * sets the duration, and release() returns the instance to the pool when the animator ends or is
 * cancelled.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import chart.ObjectPool;
import chart.PreHandlerExpressOrderResult;
import chart.Transformer;

public class ViewTranslateAnimation extends PhaseAnimation {
    private static ObjectPool POOL = ObjectPool.create(4, new ViewTranslateAnimation(null, 0f, 0f,
            null, null, 0f, 0f, 0));

    static {
        POOL.setRefillRatio(0.5f);
    }
    public ViewTranslateAnimation(PreHandlerExpressOrderResult transformer, float x, float y, Transformer updater, View view, float startX, float startY, long duration) {
        super(transformer, x, y, updater, view, startX, startY, duration);
    }

    public static ViewTranslateAnimation obtain(PreHandlerExpressOrderResult transformer, float x, float y, Transformer updater, View view, float startX, float startY, long duration) {
        ViewTranslateAnimation obj = (ViewTranslateAnimation) POOL.get();
        obj.transformer = transformer;
        obj.x = x;
        obj.y = y;
        obj.updater = updater;
        obj.view = view;
        obj.startX = startX;
        obj.startY = startY;
        // The animator created in the constructor is reused, and only its duration changes on each
        // obtain.
        obj.animator.setDuration(duration);
        return obj;
    }

    public static void recycle(ViewTranslateAnimation instance) {
        POOL.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ViewTranslateAnimation(null, 0f, 0f,
                null, null, 0f, 0f, 0);
    }

    @Override
    public void release() {
        recycle(this);
    }

    /**
     * Interpolates linearly by phase. For example, startX 0, x 10 and phase 0.5 give coords[0] 5,
     * which is then converted to pixels and centred on.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        coords[0] = startX + (x - startX) * phase;
        coords[1] = startY + (y - startY) * phase;
        updater.valuesToPixels(coords);
        transformer.centerOn(coords, view);
    }

}
