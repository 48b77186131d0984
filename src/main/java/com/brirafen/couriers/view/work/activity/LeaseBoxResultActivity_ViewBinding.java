/*
 * Binds LeaseBoxResultActivity's two buttons, btn_info and btn_go_home, to its OnClick through
 * debounced listeners; neither button is stored in an activity field. unbind detaches both
 * listeners before the base binding is cleared. A second unbind throws IllegalStateException.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;

public class LeaseBoxResultActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    private LeaseBoxResultActivity target;
    /**
     * Both button views are kept only so unbind can remove their listeners.
     */
    private View viewBtnInfo;
    private View viewBtnGoHome;

    @UiThread
    public LeaseBoxResultActivity_ViewBinding(final LeaseBoxResultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Binding fails with an exception naming OnClick if btn_info is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_info, "method 'OnClick'");
        viewBtnInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'OnClick'");
        viewBtnGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaseBoxResultActivity target = this.target;
        // target is nulled right after this check, so any later call fails here instead of on the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnInfo.setOnClickListener(null);
        viewBtnInfo = null;
        viewBtnGoHome.setOnClickListener(null);
        viewBtnGoHome = null;

        // The base binding is released after this class's listeners are gone.
        super.unbind();
    }
}
