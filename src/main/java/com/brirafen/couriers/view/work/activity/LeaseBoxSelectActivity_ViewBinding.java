/*
 * Connects the activity's annotated fields and its search click handler to the inflated views, and
 * detaches them again in unbind. The constructor runs the base binding first, then looks up each
 * required view by id and casts it to the field's type. The description strings appear in the
 * error raised when a view is missing or has the wrong type. unbind works only once, and it clears
 * this class's bindings before the base class's.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaseBoxSelectActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    private LeaseBoxSelectActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View rlSearchView;

    @UiThread
    public LeaseBoxSelectActivity_ViewBinding(LeaseBoxSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'OnClick'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        rlSearchView = view;
        // The debouncing listener passes a click on to OnClick and filters out rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.fullBaseNoDataIv = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_iv, "field 'fullBaseNoDataIv'", ImageView.class);
        target.fullBaseNoDataTvOne = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_tv_one, "field 'fullBaseNoDataTvOne'", TextView.class);
        target.fullBaseNoDataTvTwo = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_tv_two, "field 'fullBaseNoDataTvTwo'", TextView.class);
        target.fullBaseNoData = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data, "field 'fullBaseNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LeaseBoxSelectActivity target = this.target;
        // A second unbind fails here, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.fullBaseNoDataIv = null;
        target.fullBaseNoDataTvOne = null;
        target.fullBaseNoDataTvTwo = null;
        target.fullBaseNoData = null;

        rlSearchView.setOnClickListener(null);
        rlSearchView = null;

        super.unbind();
    }
}
