/*
 * Centres a chart view on one value point in a single step, drawing instances from a static pool
 * of reusable objects.
 */
package ui.animation;

import android.view.View;

import chart.ObjectPool;
import chart.PreHandlerExpressOrderResult;
import chart.Transformer;

public class PointAnimation extends PoolableAnimation {
    private static ObjectPool POOL = ObjectPool.create(2, new PointAnimation(null, 0f, 0f,
            null,
            null));

    static {
        POOL.setRefillRatio(0.5f);
    }
    public PointAnimation(PreHandlerExpressOrderResult transformer, float x, float y, Transformer updater, View view) {
        super(transformer, x, y, updater, view);
    }

    public static PointAnimation obtain(PreHandlerExpressOrderResult transformer, float x, float y, Transformer updater, View view) {
        PointAnimation obj = (PointAnimation) POOL.get();
        obj.transformer = transformer;
        obj.x = x;
        obj.y = y;
        obj.updater = updater;
        obj.view = view;
        return obj;
    }

    public static void recycle(PointAnimation instance) {
        POOL.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        // The new instance copies this object's current references and coordinates, but obtain()
        // overwrites them anyway.
        return new PointAnimation(transformer, x, y, updater, view);
    }


    /**
     * Converts the value point to pixels in the coords buffer and centres the view there. The
     * instance then recycles itself, so it must not be used after run().
     */
    @Override
    public void run() {
        coords[0] = x;
        coords[1] = y;
        updater.valuesToPixels(coords);
        transformer.centerOn(coords, view);
        PointAnimation.recycle(this);
    }
}
