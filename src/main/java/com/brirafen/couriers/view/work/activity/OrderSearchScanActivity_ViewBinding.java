/*
 * Binds OrderSearchScanActivity's views by id into its fields after the base binding, and gives
 * the light icon and back arrow debounced click listeners that call onViewClicked. Those two views
 * are also kept here so unbind can remove their listeners; unbind clears every bound field and
 * throws if called a second time.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;

public class OrderSearchScanActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private OrderSearchScanActivity target;

    /**
     * Only the two clickable views are kept, since the other fields need no cleanup beyond being
     * nulled.
     */
    private View viewOpenLight;
    private View viewIvBack2;

    @UiThread
    public OrderSearchScanActivity_ViewBinding(OrderSearchScanActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout, naming the field in the message.
        target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.open_light, "field 'openLight' and method 'onViewClicked'");
        target.openLight = Utils.castView(view, R.id.open_light, "field 'openLight'", ImageView.class);
        viewOpenLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activitySecond = Utils.findRequiredViewAsType(source, R.id.activity_second, "field 'activitySecond'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
        target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        viewIvBack2 = view;
        // Routes to onViewClicked, whose iv_back2 case finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rbGet = Utils.findRequiredViewAsType(source, R.id.rb_get, "field 'rbGet'", RadioButton.class);
        target.rbSend = Utils.findRequiredViewAsType(source, R.id.rb_send, "field 'rbSend'", RadioButton.class);
        target.rgSearch = Utils.findRequiredViewAsType(source, R.id.rg_search, "field 'rgSearch'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        OrderSearchScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flMyContainer = null;
        target.openLight = null;
        target.activitySecond = null;
        target.ivBack2 = null;
        target.rbGet = null;
        target.rbSend = null;
        target.rgSearch = null;

        // Detaching the listeners stops them holding the activity, which they reach through the
        // captured target.
        viewOpenLight.setOnClickListener(null);
        viewOpenLight = null;
        viewIvBack2.setOnClickListener(null);
        viewIvBack2 = null;

        // Base bindings are released after this class's own fields and listeners.
        super.unbind();
    }
}
