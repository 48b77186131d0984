/*
 * Binds LeaseBoxSearchActivity's views for ButterKnife. The constructor stores ten required views
 * in the activity's fields and routes clicks on iv_search and tv_cancel to OnClick through
 * debounced listeners. unbind clears all ten fields and both listeners and then calls the base
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaseBoxSearchActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses it to reach the activity's fields and
     * nulls it to mark the binding cleared.
     */
    private LeaseBoxSearchActivity target;

    /**
     * The two clickable views are kept separately so their listeners can be removed in unbind.
     */
    private View viewTvCancel;

    private View viewIvSearch;

    @UiThread
    public LeaseBoxSearchActivity_ViewBinding(final LeaseBoxSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or the view is not of the stated class,
        // so the activity never sees a null binding.
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
        // iv_search is both stored in a field and wired for clicks, so the plain View is found
        // first and then cast.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'OnClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // Debouncing keeps a quick double tap on the search icon from starting two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The remaining views are fields only and get no listeners.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerHis = Utils.findRequiredViewAsType(source, R.id.recycler_his, "field 'recyclerHis'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.fullBaseNoDataIv = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_iv, "field 'fullBaseNoDataIv'", ImageView.class);
        target.fullBaseNoDataTvOne = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_tv_one, "field 'fullBaseNoDataTvOne'", TextView.class);
        target.fullBaseNoDataTvTwo = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_tv_two, "field 'fullBaseNoDataTvTwo'", TextView.class);
        target.fullBaseNoData = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data, "field 'fullBaseNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LeaseBoxSearchActivity target = this.target;
        // Prevents a second unbind, which would fail on the already-nulled listener references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edittext = null;
        target.ivSearch = null;
        target.tvCancel = null;
        target.recyclerView = null;
        target.recyclerHis = null;
        target.refreshLayout = null;
        target.fullBaseNoDataIv = null;
        target.fullBaseNoDataTvOne = null;
        target.fullBaseNoDataTvTwo = null;
        target.fullBaseNoData = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        // The base binding is cleared only after this subclass's own fields and listeners.
        super.unbind();
    }
}
