/*
 * Base class for pooled chart animations driven by a phase that an ObjectAnimator moves from 0 to
 * 1. Subclasses read phase in onAnimationUpdate, and run() starts the animator. The end or cancel
 * callback hands the instance to release(), where subclasses can return it to their pool.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import chart.PreHandlerExpressOrderResult;
import chart.Transformer;

public abstract class PhaseAnimation extends PoolableAnimation implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    protected float startX;
    protected float startY;
    protected float phase;
    protected ObjectAnimator animator;

    public PhaseAnimation(PreHandlerExpressOrderResult transformer, float x, float y, Transformer updater, View view, float startX, float startY, long duration) {
        super(transformer, x, y, updater, view);
        this.startX = startX;
        this.startY = startY;
        // The animator sets the property named phase through setPhase, so renaming or removing
        // setPhase breaks the animation.
        animator = ObjectAnimator.ofFloat(PhaseAnimation.this, "phase", 0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    /**
     * Listeners are removed before reverse() and added again after it. None are attached while it
     * runs, and afterwards this object is registered exactly once of each kind.
     */
    protected void reverseAnimation() {
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        animator.reverse();
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    @Override
    public void run() {
        animator.start();
    }

    public abstract void release();

    public void setPhase(float phase) {
        this.phase = phase;
    }

    public float getPhase() {
        return phase;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Any IllegalArgumentException thrown by release() is swallowed, so an end or cancel
        // callback never passes it on.
        try {
            release();
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        try {
            release();
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
