/*
 * Holds the state that every pooled chart animation needs and makes each one a Runnable.
 */
package ui.animation;

import android.view.View;

import chart.ObjectPool;
import chart.PreHandlerExpressOrderResult;
import chart.Transformer;

public abstract class PoolableAnimation extends ObjectPool.Poolable implements Runnable {

    protected PreHandlerExpressOrderResult transformer;
    protected float x;
    protected float y;
    /**
     * Per-instance scratch pair, with x at index 0 and y at index 1, overwritten before each pixel
     * conversion.
     */
    protected float[] coords = new float[2];
    protected Transformer updater;
    protected View view;

    public PoolableAnimation(PreHandlerExpressOrderResult transformer, float x, float y, Transformer updater, View view) {
        this.transformer = transformer;
        this.x = x;
        this.y = y;
        this.updater = updater;
        this.view = view;
    }
}
