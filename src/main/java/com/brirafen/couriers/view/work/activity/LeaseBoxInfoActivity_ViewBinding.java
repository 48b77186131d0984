/*
 * Binds LeaseBoxInfoActivity to its inflated layout, using ButterKnife's generated-binding
 * pattern. The constructor looks up each required view in source and stores four of them in the
 * activity's fields. It routes clicks on iv_left, rl_right and tv_enter to the activity's OnClick.
 * unbind undoes this in reverse: it nulls the activity fields, detaches and drops the three
 * listeners, then lets the base binding clear its own views. A second unbind call throws.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.couriers.view.lease.activity.LeaseBoxInfoActivity;

public class LeaseBoxInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    /**
     * Held only so unbind can null the activity's fields; a null value here marks the binding as
     * already cleared.
     */
    private LeaseBoxInfoActivity target;

    /**
     * Clicked views are kept here so unbind can detach their listeners.
     */
    private View viewIvLeft;

    private View viewRlRight;

    private View viewTvEnter;

    @UiThread
    public LeaseBoxInfoActivity_ViewBinding(final LeaseBoxInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted description is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'OnClick'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.boxFra = Utils.findRequiredViewAsType(source, R.id.box_fra, "field 'boxFra'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // rl_right is bound only for clicks, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'OnClick'");
        viewRlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter, "method 'OnClick'");
        viewTvEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaseBoxInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.viewPager = null;
        target.boxFra = null;
        target.recyclerView = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewRlRight.setOnClickListener(null);
        viewRlRight = null;
        viewTvEnter.setOnClickListener(null);
        viewTvEnter = null;

        // The base class is cleared last, after this subclass's own bindings.
        super.unbind();
    }
}
