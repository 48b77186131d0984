/*
 * Shows or hides a view by animating its layout height between zero and the height it measures at
 * screen width. toggleWithAnimation measures the view and passes the start and end heights to
 * animateHeight. animateHeight drives a ValueAnimator that writes each frame's value into the
 * view's layout params. Visibility is switched around the animation: the view is made visible when
 * an expand starts and gone when a collapse ends.
 */
package com.brirafen.couriers.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图高度展开/收起动画。
 */
public abstract class ViewHeightAnimator {

    public static void toggleWithAnimation(Activity mActivity, final View view, boolean isExpand, long duration) {
        final int widthSpec, heightSpec;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        widthSpec = View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.AT_MOST);
        heightSpec = point.y;

        // The width is limited to the screen width so text wraps; the raw pixel height carries no
        // mode bits, so it acts as an UNSPECIFIED spec and the measured height is the content's
        // natural height.
        view.measure(widthSpec, heightSpec);

        // A collapse also starts from this measured height, not from the view's current height.
        int measuredHeight = view.getMeasuredHeight();
        if (isExpand) {
            animateHeight(view, 0, measuredHeight, isExpand, duration);
        } else {
            animateHeight(view, measuredHeight, 0, isExpand, duration);
        }
    }

    public static void animateHeight(final View vDown, int start, int end, final boolean expand, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);


        // The view must already have layout params. The same object is changed on every frame, so
        // after an expand the view keeps the final pixel height in place of its earlier height
        // setting.
        final ViewGroup.LayoutParams layoutParams = vDown.getLayoutParams();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                layoutParams.height = value;
                vDown.setLayoutParams(layoutParams);
                vDown.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding only after a collapse finishes keeps the shrinking visible; afterwards
                // the view takes no layout space.
                if (!expand) {
                    vDown.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // An expanding view is made visible before the first frame, because height changes
                // on a gone view would not be seen.
                if (expand) {
                    vDown.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }
        });

        animator.setDuration(duration);
        animator.start();
    }
}
