/*
 * Runs when ButterKnife binds the activity: each required view is found under the source view,
 * cast and stored in an activity field, and each clickable one gets a debounced listener that
 * forwards to onViewClicked. Several field names differ from their ids: fragmentDeliverMain reads
 * ll_deliver_main, fragmentPackageSmall, Mid and Big read tv_small_number, tv_mid_number and
 * tv_big_number, and fragmentDeliverOpenWaiting reads ll_deliver_open_waiting. A rename in the
 * layout therefore has to be matched here by id, not by field name. unbind clears all fields,
 * detaches the eleven kept listeners and then calls the base binding.
 */
package com.brirafen.couriers.view.work.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;

/**
 * ButterKnife binding of CourierPackageNewDeliverActivity (activity_deliver_courier): the bound
 * views, and the clicks that go to onViewClicked.
 */
public class CourierPackageNewDeliverActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    /**
     * Non-null from the constructor until unbind; its null state turns a second unbind into an
     * exception.
     */
    private CourierPackageNewDeliverActivity target;

    /**
     * Kept only so unbind can detach the listeners; the activity fields holding the same views are
     * nulled before that happens.
     */
    private View viewLlSmall;
    private View viewLlMid;
    private View viewLlBig;
    private View viewLlSuperBig;
    private View viewOpenBoxInputScanImg;
    private View viewOpenBoxInputListen;
    private View viewOpenBoxInputEnter;
    private View viewFragmentDeliverOpenFinish;
    private View viewOpenBoxInputScan;
    private View viewOpenBoxCancel;
    private View viewBtConfirmFilish;

    /**
     * Touches views, so it belongs on the UI thread; each id is looked up under source.
     */
    @UiThread
    public CourierPackageNewDeliverActivity_ViewBinding(CourierPackageNewDeliverActivity target, View source) {
        // The base binding stores the same target and clears it in super.unbind.
        super(target, source);

        this.target = target;

        // Holds each clickable view between its lookup and the listener setup.
        View view;
        // The field is named fragmentDeliverMain but reads ll_deliver_main; the quoted text in the
        // exception names the field, not the id.
        target.fragmentDeliverMain = Utils.findRequiredViewAsType(source, R.id.ll_deliver_main, "field 'fragmentDeliverMain'", LinearLayout.class);
        // The finish view is bound before the size cards and is stored as a TextView that still
        // receives clicks.
        view = Utils.findRequiredView(source, R.id.fragment_deliver_open_finish, "field 'fragmentDeliverOpenFinish' and method 'onViewClicked'");
        target.fragmentDeliverOpenFinish = Utils.castView(view, R.id.fragment_deliver_open_finish, "field 'fragmentDeliverOpenFinish'", TextView.class);
        viewFragmentDeliverOpenFinish = view;
        // ButterKnife's debouncing listener drops clicks that arrive before a re-enable step it
        // posts to the main thread has run, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onViewClicked, which has to branch on the
                // view's id.
                target.onViewClicked(v);
            }
        });
        // Each size group is bound in the same order: line view, label, count text, then the
        // clickable card.
        target.lineSmall = Utils.findRequiredViewAsType(source, R.id.line_small, "field 'lineSmall'", View.class);
        target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tvSmall'", TextView.class);
        // fragmentPackageSmall holds the small count from tv_small_number.
        target.fragmentPackageSmall = Utils.findRequiredViewAsType(source, R.id.tv_small_number, "field 'fragmentPackageSmall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_small, "field 'llSmall' and method 'onViewClicked'");
        // castView throws if ll_small is not a CardView in the layout.
        target.llSmall = Utils.castView(view, R.id.ll_small, "field 'llSmall'", CardView.class);
        viewLlSmall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineMid = Utils.findRequiredViewAsType(source, R.id.line_mid, "field 'lineMid'", View.class);
        target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
        // fragmentPackageMid holds the mid count from tv_mid_number.
        target.fragmentPackageMid = Utils.findRequiredViewAsType(source, R.id.tv_mid_number, "field 'fragmentPackageMid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mid, "field 'llMid' and method 'onViewClicked'");
        target.llMid = Utils.castView(view, R.id.ll_mid, "field 'llMid'", CardView.class);
        viewLlMid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineBig = Utils.findRequiredViewAsType(source, R.id.line_big, "field 'lineBig'", View.class);
        target.tvBig = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tvBig'", TextView.class);
        // fragmentPackageBig holds the big count from tv_big_number.
        target.fragmentPackageBig = Utils.findRequiredViewAsType(source, R.id.tv_big_number, "field 'fragmentPackageBig'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_big, "field 'llBig' and method 'onViewClicked'");
        target.llBig = Utils.castView(view, R.id.ll_big, "field 'llBig'", CardView.class);
        viewLlBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineSuperBig = Utils.findRequiredViewAsType(source, R.id.line_super_big, "field 'lineSuperBig'", View.class);
        target.tvSuperBig = Utils.findRequiredViewAsType(source, R.id.tv_super_big, "field 'tvSuperBig'", TextView.class);
        // The super-big count is the only one read from fragment_package_big_super rather than a
        // tv_*_number id.
        target.fragmentPackageBigSuper = Utils.findRequiredViewAsType(source, R.id.fragment_package_big_super, "field 'fragmentPackageBigSuper'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_super_big, "field 'llSuperBig' and method 'onViewClicked'");
        target.llSuperBig = Utils.castView(view, R.id.ll_super_big, "field 'llSuperBig'", CardView.class);
        viewLlSuperBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Company is a TextView, while number and phone are EditTexts; a different widget type
        // makes the cast fail at bind time.
        target.openBoxInputCompany = Utils.findRequiredViewAsType(source, R.id.open_box_input_company, "field 'openBoxInputCompany'", TextView.class);
        target.openBoxInputNo = Utils.findRequiredViewAsType(source, R.id.open_box_input_no, "field 'openBoxInputNo'", EditText.class);
        target.openBoxInputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_input_phone, "field 'openBoxInputPhone'", EditText.class);
        // Cast to RelativeLayout, so the layout must keep open_box_input_enter as one.
        view = Utils.findRequiredView(source, R.id.open_box_input_enter, "field 'openBoxInputEnter' and method 'onViewClicked'");
        target.openBoxInputEnter = Utils.castView(view, R.id.open_box_input_enter, "field 'openBoxInputEnter'", RelativeLayout.class);
        viewOpenBoxInputEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The listen icon, the scan image and the scan row each forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.open_box_input_listen, "field 'openBoxInputListen' and method 'onViewClicked'");
        target.openBoxInputListen = Utils.castView(view, R.id.open_box_input_listen, "field 'openBoxInputListen'", ImageView.class);
        viewOpenBoxInputListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_box_input_scan_img, "field 'openBoxInputScanImg' and method 'onViewClicked'");
        target.openBoxInputScanImg = Utils.castView(view, R.id.open_box_input_scan_img, "field 'openBoxInputScanImg'", ImageView.class);
        viewOpenBoxInputScanImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // open_box_input_scan is a LinearLayout row, separate from the scan image above.
        view = Utils.findRequiredView(source, R.id.open_box_input_scan, "field 'openBoxInputScan' and method 'onViewClicked'");
        target.openBoxInputScan = Utils.castView(view, R.id.open_box_input_scan, "field 'openBoxInputScan'", LinearLayout.class);
        viewOpenBoxInputScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // fragmentDeliverOpenWaiting reads ll_deliver_open_waiting; the output texts that follow
        // have no clicks.
        target.fragmentDeliverOpenWaiting = Utils.findRequiredViewAsType(source, R.id.ll_deliver_open_waiting, "field 'fragmentDeliverOpenWaiting'", LinearLayout.class);
        target.openBoxOutputCompany = Utils.findRequiredViewAsType(source, R.id.open_box_output_company, "field 'openBoxOutputCompany'", TextView.class);
        target.openBoxOutputNumber = Utils.findRequiredViewAsType(source, R.id.open_box_output_number, "field 'openBoxOutputNumber'", TextView.class);
        target.openBoxOutputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_output_phone, "field 'openBoxOutputPhone'", TextView.class);
        // This field keeps the id's underscore spelling, tv_gekou_number, unlike the camel-case
        // fields around it.
        target.tv_gekou_number = Utils.findRequiredViewAsType(source, R.id.tv_gekou_number, "field 'tv_gekou_number'", TextView.class);
        target.tvGekouhao = Utils.findRequiredViewAsType(source, R.id.tv_gekouhao, "field 'tvGekouhao'", TextView.class);
        // The two buttons are the last bindings; both are cast to Button.
        view = Utils.findRequiredView(source, R.id.open_box_cancel, "field 'openBoxCancel' and method 'onViewClicked'");
        target.openBoxCancel = Utils.castView(view, R.id.open_box_cancel, "field 'openBoxCancel'", Button.class);
        viewOpenBoxCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field keeps the id's spelling, bt_confirm_filish, and the same name appears in the
        // exception text.
        view = Utils.findRequiredView(source, R.id.bt_confirm_filish, "field 'bt_confirm_filish' and method 'onViewClicked'");
        target.bt_confirm_filish = Utils.castView(view, R.id.bt_confirm_filish, "field 'bt_confirm_filish'", Button.class);
        viewBtConfirmFilish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the activity fields below
        // are still reachable.
        CourierPackageNewDeliverActivity target = this.target;
        // Reached on a second unbind, before any field is cleared or listener removed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every bound field leaves the activity holding no views; code that reads them
        // after unbind gets null.
        target.fragmentDeliverMain = null;
        target.fragmentDeliverOpenFinish = null;
        target.lineSmall = null;
        target.tvSmall = null;
        target.fragmentPackageSmall = null;
        target.llSmall = null;
        target.lineMid = null;
        target.tvMid = null;
        target.fragmentPackageMid = null;
        target.llMid = null;
        target.lineBig = null;
        target.tvBig = null;
        target.fragmentPackageBig = null;
        target.llBig = null;
        target.lineSuperBig = null;
        target.tvSuperBig = null;
        target.fragmentPackageBigSuper = null;
        target.llSuperBig = null;
        target.openBoxInputCompany = null;
        target.openBoxInputNo = null;
        target.openBoxInputPhone = null;
        target.openBoxInputEnter = null;
        target.openBoxInputListen = null;
        target.openBoxInputScanImg = null;
        target.openBoxInputScan = null;
        target.fragmentDeliverOpenWaiting = null;
        target.openBoxOutputCompany = null;
        target.openBoxOutputNumber = null;
        target.openBoxOutputPhone = null;
        target.tv_gekou_number = null;
        target.tvGekouhao = null;
        target.openBoxCancel = null;
        target.bt_confirm_filish = null;

        // Listeners are removed through the kept View references, since the activity fields were
        // nulled above.
        viewLlSmall.setOnClickListener(null);
        viewLlSmall = null;
        viewLlMid.setOnClickListener(null);
        viewLlMid = null;
        viewLlBig.setOnClickListener(null);
        viewLlBig = null;
        viewLlSuperBig.setOnClickListener(null);
        viewLlSuperBig = null;
        viewOpenBoxInputScanImg.setOnClickListener(null);
        viewOpenBoxInputScanImg = null;
        viewOpenBoxInputListen.setOnClickListener(null);
        viewOpenBoxInputListen = null;
        viewOpenBoxInputEnter.setOnClickListener(null);
        viewOpenBoxInputEnter = null;
        viewFragmentDeliverOpenFinish.setOnClickListener(null);
        viewFragmentDeliverOpenFinish = null;
        viewOpenBoxInputScan.setOnClickListener(null);
        viewOpenBoxInputScan = null;
        viewOpenBoxCancel.setOnClickListener(null);
        viewOpenBoxCancel = null;
        viewBtConfirmFilish.setOnClickListener(null);
        viewBtConfirmFilish = null;

        // Called last, so the base binding clears its target only after this binding has released
        // its own views.
        super.unbind();
    }
}
