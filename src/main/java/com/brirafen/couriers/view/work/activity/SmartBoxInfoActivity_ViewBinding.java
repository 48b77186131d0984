/*
 * Binds the activity's annotated fields to views in the layout and forwards clicks on the
 * select-box button, the lease view and the period row to its OnClick. The constructor fills each
 * field by id and keeps the three clickable views. unbind nulls the fields, detaches those
 * listeners and then calls the base unbind. A second unbind throws.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;

public class SmartBoxInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here means the bindings are already cleared.
     */
    private SmartBoxInfoActivity target;

    /**
     * Kept so unbind can remove the click listeners it added.
     */
    private View btnSelectBoxView;
    private View tvLeaseView;
    private View llTimeView;

    @UiThread
    public SmartBoxInfoActivity_ViewBinding(SmartBoxInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Fails with the quoted description if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.btn_select_box, "field 'btnSelectBox' and method 'OnClick'");
        target.btnSelectBox = Utils.castView(view, R.id.btn_select_box, "field 'btnSelectBox'", Button.class);
        btnSelectBoxView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.recyclerBox = Utils.findRequiredViewAsType(source, R.id.recycler_box, "field 'recyclerBox'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_lease, "field 'tvLease' and method 'OnClick'");
        target.tvLease = Utils.castView(view, R.id.tv_lease, "field 'tvLease'", TextView.class);
        tvLeaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // This view has no field; it is only wired for clicks.
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'OnClick'");
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Clears the fields first, then the listeners, and finally lets the base class release its own
     * bindings.
     */
    @Override
    public void unbind() {
        SmartBoxInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.btnSelectBox = null;
        target.recyclerBox = null;
        target.tvLease = null;
        target.tvMoney = null;
        target.tvTime = null;
        target.tvDate = null;

        btnSelectBoxView.setOnClickListener(null);
        btnSelectBoxView = null;
        tvLeaseView.setOnClickListener(null);
        tvLeaseView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;

        super.unbind();
    }
}
