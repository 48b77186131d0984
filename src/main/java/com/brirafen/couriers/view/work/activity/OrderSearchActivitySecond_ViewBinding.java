/*
 * Wires OrderSearchActivitySecond to its layout: each required view is looked up in source by id,
 * cast to its field type and stored on the target. Five of them, the back arrow, search button,
 * edit text, scan icon and clear button, also get a debounced click listener that forwards to
 * onViewClicked, and are kept in view fields so unbind can detach those listeners. unbind nulls
 * every bound field, clears the listeners, then lets the base class release its own bindings; a
 * second call throws because target is already null.
 */
package com.brirafen.couriers.view.work.activity;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderSearchActivitySecond_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Null after unbind, which also makes it the guard against unbinding twice.
     */
    private OrderSearchActivitySecond target;

    /**
     * These five view fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View viewOrderSearchEt;
    private View viewTvSearch;
    private View viewIvScan;
    private View viewOrderSearchClear;
    private View viewIvBackSearch;

    @UiThread
    public OrderSearchActivitySecond_ViewBinding(OrderSearchActivitySecond target, View source) {
        // The base binding runs first, so the inherited fields are bound before these.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field and method
        // in the message, so the layout must contain every id used here.
        view = Utils.findRequiredView(source, R.id.iv_back_search, "field 'iv_back_search' and method 'onViewClicked'");
        target.iv_back_search = Utils.castView(view, R.id.iv_back_search, "field 'iv_back_search'", ImageView.class);
        viewIvBackSearch = view;
        // Forwards the clicked view to onViewClicked, where the activity tells the buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit text gets a click listener too, so a tap on it reaches onViewClicked even while
        // performSearch has made it non-focusable.
        view = Utils.findRequiredView(source, R.id.order_search_et, "field 'order_search_et' and method 'onViewClicked'");
        target.order_search_et = Utils.castView(view, R.id.order_search_et, "field 'order_search_et'", EditText.class);
        viewOrderSearchEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
        target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // order_search_his and order_search_more are bound as plain fields without click
        // listeners.
        target.order_search_his = Utils.findRequiredViewAsType(source, R.id.order_search_his, "field 'order_search_his'", RecyclerView.class);
        target.order_search_more = Utils.findRequiredViewAsType(source, R.id.order_search_more, "field 'order_search_more'", Button.class);
        view = Utils.findRequiredView(source, R.id.order_search_clear, "field 'order_search_clear' and method 'onViewClicked'");
        target.order_search_clear = Utils.castView(view, R.id.order_search_clear, "field 'order_search_clear'", Button.class);
        viewOrderSearchClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_search_list = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rl_search_list'", LinearLayout.class);
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.order_search_foot = Utils.findRequiredViewAsType(source, R.id.order_search_foot, "field 'order_search_foot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderSearchActivitySecond target = this.target;
        if (target == null) {
            // target is null only after an earlier unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back_search = null;
        target.tv_search = null;
        target.order_search_et = null;
        target.iv_scan = null;
        target.order_search_his = null;
        target.order_search_more = null;
        target.order_search_clear = null;
        target.rl_search_list = null;
        target.stl = null;
        target.vp = null;
        target.order_search_foot = null;

        // Removing the listeners drops their hold on the activity, which they reach through the
        // captured target.
        viewIvBackSearch.setOnClickListener(null);
        viewIvBackSearch = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewOrderSearchEt.setOnClickListener(null);
        viewOrderSearchEt = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewOrderSearchClear.setOnClickListener(null);
        viewOrderSearchClear = null;

        // The base class is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
