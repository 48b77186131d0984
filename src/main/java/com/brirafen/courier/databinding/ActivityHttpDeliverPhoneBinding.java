/*
 * Declares typed public references to the views of the activity_http_deliver_phone layout and to
 * the OrderEditTextInfo variable bound to it, and leaves the binding logic to a subclass that
 * implements setOrderInfo. That subclass resolves the views and passes them to the protected
 * constructor, which stores each one unchanged in a final field. The static inflate and bind
 * methods are the entry points. Those without a component argument pass null to the deprecated
 * overloads, which go through ViewDataBinding with this layout's id and cast the result to this
 * type.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo;
import com.brirafen.couriers.weight.ClearEditTextView;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderViewV2;

public abstract class ActivityHttpDeliverPhoneBinding extends ViewDataBinding {
    @NonNull
    public final Button btAppendCancel;
    @NonNull
    public final Button btAppendFilish;
    @NonNull
    public final Button btConfirmFilish;
    @NonNull
    public final Button btnUpdatePhone;
    @NonNull
    public final DyOcrView dyOcrView;
    @NonNull
    public final ViewFinderViewV2 finderView;
    @NonNull
    public final TextView fragmentDeliverOpenFinish;
    @NonNull
    public final ImageView ivDeletePhone;
    @NonNull
    public final ImageView ivLight;
    @NonNull
    public final View lineBig;
    @NonNull
    public final View lineMid;
    @NonNull
    public final View lineSmall;
    @NonNull
    public final View lineSuperBig;
    @NonNull
    public final View lineSuperSmall;
    @NonNull
    public final CardView llBig;
    @NonNull
    public final LinearLayout llBoxInfo;
    /**
     * A ConstraintLayout Group is not a container and holds no children. It applies visibility and
     * similar properties to the views it references.
     */
    @NonNull
    public final Group llDeliverMain;
    @NonNull
    public final LinearLayout llDeliverOpenWaiting;
    @NonNull
    public final LinearLayout llExpressInfo;
    @NonNull
    public final CardView llMid;
    @NonNull
    public final CardView llSmall;
    @NonNull
    public final CardView llSuperBig;
    @NonNull
    public final CardView llSuperSmall;
    @NonNull
    public final Button openBoxCancel;
    @NonNull
    public final Button openBoxError;
    @NonNull
    public final TextView openBoxInputCompany;
    @NonNull
    public final RelativeLayout openBoxInputEnter;
    @NonNull
    public final ImageView openBoxInputListen;
    @NonNull
    public final ClearEditTextView openBoxInputNo;
    @NonNull
    public final EditText openBoxInputPhone;
    @NonNull
    public final TextView openBoxOutputCompany;
    @NonNull
    public final TextView openBoxOutputNumber;
    @NonNull
    public final TextView openBoxOutputPhone;
    @NonNull
    public final RelativeLayout rlChooseCompany;
    @NonNull
    public final TextView tvBig;
    @NonNull
    public final TextView tvBigCellCount;
    @NonNull
    public final TextView tvBigNumber;
    @NonNull
    public final TextView tvBigPrice;
    @NonNull
    public final TextView tvDeliverTips;
    @NonNull
    public final TextView tvGekouNumber;
    @NonNull
    public final TextView tvGekouhao;
    @NonNull
    public final TextView tvMid;
    @NonNull
    public final TextView tvMidCellCount;
    @NonNull
    public final TextView tvMidNumber;
    @NonNull
    public final TextView tvMidPrice;
    @NonNull
    public final TextView tvSmall;
    @NonNull
    public final TextView tvSmallCellCount;
    @NonNull
    public final TextView tvSmallNumber;
    @NonNull
    public final TextView tvSmallPrice;
    @NonNull
    public final TextView tvSuperBig;
    @NonNull
    public final TextView tvSuperBigCellCount;
    @NonNull
    public final TextView tvSuperBigNumber;
    @NonNull
    public final TextView tvSuperBigPrice;
    @NonNull
    public final TextView tvSuperSmall;
    @NonNull
    public final TextView tvSuperSmallCellCount;
    @NonNull
    public final TextView tvSuperSmallNumber;
    @NonNull
    public final TextView tvSuperSmallPrice;
    @NonNull
    public final TextView tvTip;
    /**
     * Null until a subclass assigns it; getOrderInfo returns it as is.
     */
    protected OrderEditTextInfo mOrderInfo;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observable registrations, so
     * it must cover every slot the subclass registers. The long view list must be passed in
     * exactly the declared order: many neighbouring parameters share a type, so a swap would still
     * compile.
     */
    protected ActivityHttpDeliverPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btAppendCancel, Button btAppendFilish, Button btConfirmFilish, Button btnUpdatePhone,
            DyOcrView dyOcrView, ViewFinderViewV2 finderView, TextView fragmentDeliverOpenFinish,
            ImageView ivDeletePhone, ImageView ivLight, View lineBig, View lineMid, View lineSmall,
            View lineSuperBig, View lineSuperSmall, CardView llBig, LinearLayout llBoxInfo, Group llDeliverMain,
            LinearLayout llDeliverOpenWaiting, LinearLayout llExpressInfo, CardView llMid, CardView llSmall,
            CardView llSuperBig, CardView llSuperSmall, Button openBoxCancel, Button openBoxError,
            TextView openBoxInputCompany, RelativeLayout openBoxInputEnter, ImageView openBoxInputListen,
            ClearEditTextView openBoxInputNo, EditText openBoxInputPhone, TextView openBoxOutputCompany,
            TextView openBoxOutputNumber, TextView openBoxOutputPhone, RelativeLayout rlChooseCompany, TextView tvBig,
            TextView tvBigCellCount, TextView tvBigNumber, TextView tvBigPrice, TextView tvDeliverTips,
            TextView tvGekouNumber, TextView tvGekouhao, TextView tvMid, TextView tvMidCellCount, TextView tvMidNumber,
            TextView tvMidPrice, TextView tvSmall, TextView tvSmallCellCount, TextView tvSmallNumber,
            TextView tvSmallPrice, TextView tvSuperBig, TextView tvSuperBigCellCount, TextView tvSuperBigNumber,
            TextView tvSuperBigPrice, TextView tvSuperSmall, TextView tvSuperSmallCellCount,
            TextView tvSuperSmallNumber, TextView tvSuperSmallPrice, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAppendCancel = btAppendCancel;
        this.btAppendFilish = btAppendFilish;
        this.btConfirmFilish = btConfirmFilish;
        this.btnUpdatePhone = btnUpdatePhone;
        this.dyOcrView = dyOcrView;
        this.finderView = finderView;
        this.fragmentDeliverOpenFinish = fragmentDeliverOpenFinish;
        this.ivDeletePhone = ivDeletePhone;
        this.ivLight = ivLight;
        this.lineBig = lineBig;
        this.lineMid = lineMid;
        this.lineSmall = lineSmall;
        this.lineSuperBig = lineSuperBig;
        this.lineSuperSmall = lineSuperSmall;
        this.llBig = llBig;
        this.llBoxInfo = llBoxInfo;
        this.llDeliverMain = llDeliverMain;
        this.llDeliverOpenWaiting = llDeliverOpenWaiting;
        this.llExpressInfo = llExpressInfo;
        this.llMid = llMid;
        this.llSmall = llSmall;
        this.llSuperBig = llSuperBig;
        this.llSuperSmall = llSuperSmall;
        this.openBoxCancel = openBoxCancel;
        this.openBoxError = openBoxError;
        this.openBoxInputCompany = openBoxInputCompany;
        this.openBoxInputEnter = openBoxInputEnter;
        this.openBoxInputListen = openBoxInputListen;
        this.openBoxInputNo = openBoxInputNo;
        this.openBoxInputPhone = openBoxInputPhone;
        this.openBoxOutputCompany = openBoxOutputCompany;
        this.openBoxOutputNumber = openBoxOutputNumber;
        this.openBoxOutputPhone = openBoxOutputPhone;
        this.rlChooseCompany = rlChooseCompany;
        this.tvBig = tvBig;
        this.tvBigCellCount = tvBigCellCount;
        this.tvBigNumber = tvBigNumber;
        this.tvBigPrice = tvBigPrice;
        this.tvDeliverTips = tvDeliverTips;
        this.tvGekouNumber = tvGekouNumber;
        this.tvGekouhao = tvGekouhao;
        this.tvMid = tvMid;
        this.tvMidCellCount = tvMidCellCount;
        this.tvMidNumber = tvMidNumber;
        this.tvMidPrice = tvMidPrice;
        this.tvSmall = tvSmall;
        this.tvSmallCellCount = tvSmallCellCount;
        this.tvSmallNumber = tvSmallNumber;
        this.tvSmallPrice = tvSmallPrice;
        this.tvSuperBig = tvSuperBig;
        this.tvSuperBigCellCount = tvSuperBigCellCount;
        this.tvSuperBigNumber = tvSuperBigNumber;
        this.tvSuperBigPrice = tvSuperBigPrice;
        this.tvSuperSmall = tvSuperSmall;
        this.tvSuperSmallCellCount = tvSuperSmallCellCount;
        this.tvSuperSmallNumber = tvSuperSmallNumber;
        this.tvSuperSmallPrice = tvSuperSmallPrice;
        this.tvTip = tvTip;
    }

    /**
     * Abstract because registering the object and refreshing the views belong to the subclass.
     * Callers use it to attach or replace the bound object, and null is allowed.
     */
    public abstract void setOrderInfo(@Nullable OrderEditTextInfo orderInfo);

    /**
     * Returns whatever mOrderInfo holds, including null before any object is set.
     */
    @Nullable
    public OrderEditTextInfo getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * Inflates with no parent, so the new root is not attached and no parent layout params are
     * applied.
     */
    @NonNull
    public static ActivityHttpDeliverPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityHttpDeliverPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding class paired with it; the
        // cast assumes that class extends this one.
        return (ActivityHttpDeliverPhoneBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_http_deliver_phone, null, false, component);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params. A null root behaves like the single-argument form.
     */
    @NonNull
    public static ActivityHttpDeliverPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The three-argument form delegates here with a null component.
     */
    @Deprecated
    @NonNull
    public static ActivityHttpDeliverPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHttpDeliverPhoneBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_http_deliver_phone, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from activity_http_deliver_phone; the view passed must be that
     * layout's root.
     */
    public static ActivityHttpDeliverPhoneBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityHttpDeliverPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view through the layout id; the cast relies on this layout
        // mapping to a subclass of this type.
        return (ActivityHttpDeliverPhoneBinding) ViewDataBinding.bind(component, view, R.layout.activity_http_deliver_phone);
    }
}
