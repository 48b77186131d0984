/*
 * Declares the view fields and one data variable for the activity_http_deliver layout, together
 * with the static methods that inflate or bind it. The short inflate and bind overloads fetch the
 * default component and forward with a null component to deprecated overloads. Those hand this
 * layout's resource id to the base class and cast the result to this type. A subclass supplies
 * every view through the protected constructor and implements setOrderInfo; getOrderInfo only
 * reads mOrderInfo.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHttpDeliverBinding extends ViewDataBinding {

    /**
     * Six fields are Buttons: the three bt fields, btnUpdatePhone, openBoxCancel and openBoxError.
     * This class sets no listeners on any view; it only exposes them.
     */
    @NonNull
    public final android.widget.Button btAppendCancel;

    @NonNull
    public final android.widget.Button btAppendFilish;

    @NonNull
    public final android.widget.Button btConfirmFilish;

    @NonNull
    public final android.widget.Button btnUpdatePhone;

    @NonNull
    public final android.widget.TextView fragmentDeliverOpenFinish;

    @NonNull
    public final android.widget.TextView fragmentDeliverUnHandleTv;

    @NonNull
    public final android.widget.ImageView ivDeletePhone;

    /**
     * The five line fields and view are typed as plain View. Visibility or background can be set
     * directly, but anything widget-specific needs a cast at the call site.
     */
    @NonNull
    public final android.view.View lineBig;

    @NonNull
    public final android.view.View lineMid;

    @NonNull
    public final android.view.View lineSmall;

    @NonNull
    public final android.view.View lineSuperBig;

    @NonNull
    public final android.view.View lineSuperSmall;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listviewRecyclerview;

    /**
     * The five ll fields named by size (llSuperSmall, llSmall, llMid, llBig, llSuperBig) are
     * CardViews, not LinearLayouts, so code written against LinearLayout methods will not compile
     * on them.
     */
    @NonNull
    public final androidx.cardview.widget.CardView llBig;

    @NonNull
    public final android.widget.LinearLayout llDeliverMain;

    @NonNull
    public final android.widget.LinearLayout llDeliverOpenWaiting;

    @NonNull
    public final androidx.cardview.widget.CardView llMid;

    @NonNull
    public final androidx.cardview.widget.CardView llSmall;

    @NonNull
    public final androidx.cardview.widget.CardView llSuperBig;

    @NonNull
    public final androidx.cardview.widget.CardView llSuperSmall;

    @NonNull
    public final android.widget.Button openBoxCancel;

    @NonNull
    public final android.widget.Button openBoxError;

    @NonNull
    public final android.widget.TextView openBoxInputCompany;

    @NonNull
    public final android.widget.RelativeLayout openBoxInputEnter;

    @NonNull
    public final android.widget.ImageView openBoxInputListen;

    /**
     * openBoxInputNo and openBoxInputPhone are the only EditText fields. This class adds no text
     * watchers, so callers read input with getText or attach their own listener.
     */
    @NonNull
    public final android.widget.EditText openBoxInputNo;

    @NonNull
    public final android.widget.EditText openBoxInputPhone;

    @NonNull
    public final android.widget.LinearLayout openBoxInputScan;

    @NonNull
    public final android.widget.ImageView openBoxInputScanImg;

    @NonNull
    public final android.widget.TextView openBoxOutputCompany;

    @NonNull
    public final android.widget.TextView openBoxOutputNumber;

    @NonNull
    public final android.widget.TextView openBoxOutputPhone;

    @NonNull
    public final android.widget.RelativeLayout rlChooseCompany;

    /**
     * Each of the five size names appears in one CardView, one line View and four TextViews: the
     * bare name, CellCount, Number and Price. Adding a size means adding all six fields and six
     * constructor arguments in matching positions.
     */
    @NonNull
    public final android.widget.TextView tvBig;

    @NonNull
    public final android.widget.TextView tvBigCellCount;

    @NonNull
    public final android.widget.TextView tvBigNumber;

    @NonNull
    public final android.widget.TextView tvBigPrice;

    @NonNull
    public final android.widget.TextView tvGekouNumber;

    @NonNull
    public final android.widget.TextView tvGekouhao;

    @NonNull
    public final android.widget.TextView tvInputType;

    @NonNull
    public final android.widget.TextView tvMid;

    @NonNull
    public final android.widget.TextView tvMidCellCount;

    @NonNull
    public final android.widget.TextView tvMidNumber;

    @NonNull
    public final android.widget.TextView tvMidPrice;

    @NonNull
    public final android.widget.TextView tvSmall;

    @NonNull
    public final android.widget.TextView tvSmallCellCount;

    @NonNull
    public final android.widget.TextView tvSmallNumber;

    @NonNull
    public final android.widget.TextView tvSmallPrice;

    @NonNull
    public final android.widget.TextView tvSuperBig;

    @NonNull
    public final android.widget.TextView tvSuperBigCellCount;

    @NonNull
    public final android.widget.TextView tvSuperBigNumber;

    @NonNull
    public final android.widget.TextView tvSuperBigPrice;

    @NonNull
    public final android.widget.TextView tvSuperSmall;

    @NonNull
    public final android.widget.TextView tvSuperSmallCellCount;

    @NonNull
    public final android.widget.TextView tvSuperSmallNumber;

    @NonNull
    public final android.widget.TextView tvSuperSmallPrice;

    @NonNull
    public final android.view.View view;

    /**
     * Declared as View, not ImageView, and passed as the last constructor argument. ImageView
     * methods need a cast, which fails if the layout holds another view type there.
     */
    @NonNull
    public final android.view.View ivOcrDeliver;

    /**
     * The layout's only variable. It is protected, so subclasses and this package can assign it,
     * and it is null until something does. Assigning it directly skips setOrderInfo, so any work
     * that method does on a change is not triggered.
     */
    protected com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo mOrderInfo;

    /**
     * Parameters run in the same order as the field declarations, fifty-eight views in all. Most
     * share the TextView or View type, so a swapped pair compiles yet points two fields at the
     * wrong views.
     */
    protected ActivityHttpDeliverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btAppendCancel
        , android.widget.Button btAppendFilish
        , android.widget.Button btConfirmFilish
        , android.widget.Button btnUpdatePhone
        , android.widget.TextView fragmentDeliverOpenFinish
        , android.widget.TextView fragmentDeliverUnHandleTv
        , android.widget.ImageView ivDeletePhone
        , android.view.View lineBig
        , android.view.View lineMid
        , android.view.View lineSmall
        , android.view.View lineSuperBig
        , android.view.View lineSuperSmall
        , androidx.recyclerview.widget.RecyclerView listviewRecyclerview
        , androidx.cardview.widget.CardView llBig
        , android.widget.LinearLayout llDeliverMain
        , android.widget.LinearLayout llDeliverOpenWaiting
        , androidx.cardview.widget.CardView llMid
        , androidx.cardview.widget.CardView llSmall
        , androidx.cardview.widget.CardView llSuperBig
        , androidx.cardview.widget.CardView llSuperSmall
        , android.widget.Button openBoxCancel
        , android.widget.Button openBoxError
        , android.widget.TextView openBoxInputCompany
        , android.widget.RelativeLayout openBoxInputEnter
        , android.widget.ImageView openBoxInputListen
        , android.widget.EditText openBoxInputNo
        , android.widget.EditText openBoxInputPhone
        , android.widget.LinearLayout openBoxInputScan
        , android.widget.ImageView openBoxInputScanImg
        , android.widget.TextView openBoxOutputCompany
        , android.widget.TextView openBoxOutputNumber
        , android.widget.TextView openBoxOutputPhone
        , android.widget.RelativeLayout rlChooseCompany
        , android.widget.TextView tvBig
        , android.widget.TextView tvBigCellCount
        , android.widget.TextView tvBigNumber
        , android.widget.TextView tvBigPrice
        , android.widget.TextView tvGekouNumber
        , android.widget.TextView tvGekouhao
        , android.widget.TextView tvInputType
        , android.widget.TextView tvMid
        , android.widget.TextView tvMidCellCount
        , android.widget.TextView tvMidNumber
        , android.widget.TextView tvMidPrice
        , android.widget.TextView tvSmall
        , android.widget.TextView tvSmallCellCount
        , android.widget.TextView tvSmallNumber
        , android.widget.TextView tvSmallPrice
        , android.widget.TextView tvSuperBig
        , android.widget.TextView tvSuperBigCellCount
        , android.widget.TextView tvSuperBigNumber
        , android.widget.TextView tvSuperBigPrice
        , android.widget.TextView tvSuperSmall
        , android.widget.TextView tvSuperSmallCellCount
        , android.widget.TextView tvSuperSmallNumber
        , android.widget.TextView tvSuperSmallPrice
        , android.view.View view
        , android.view.View ivOcrDeliver
    ) {
        // Views are assigned only after the base constructor returns, so these fields are still
        // null while the base class runs its own setup.
        super(_bindingComponent, _root, _localFieldCount);
        this.btAppendCancel = btAppendCancel;
        this.btAppendFilish = btAppendFilish;
        this.btConfirmFilish = btConfirmFilish;
        this.btnUpdatePhone = btnUpdatePhone;
        this.fragmentDeliverOpenFinish = fragmentDeliverOpenFinish;
        this.fragmentDeliverUnHandleTv = fragmentDeliverUnHandleTv;
        this.ivDeletePhone = ivDeletePhone;
        this.lineBig = lineBig;
        this.lineMid = lineMid;
        this.lineSmall = lineSmall;
        this.lineSuperBig = lineSuperBig;
        this.lineSuperSmall = lineSuperSmall;
        this.listviewRecyclerview = listviewRecyclerview;
        this.llBig = llBig;
        this.llDeliverMain = llDeliverMain;
        this.llDeliverOpenWaiting = llDeliverOpenWaiting;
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
        this.openBoxInputScan = openBoxInputScan;
        this.openBoxInputScanImg = openBoxInputScanImg;
        this.openBoxOutputCompany = openBoxOutputCompany;
        this.openBoxOutputNumber = openBoxOutputNumber;
        this.openBoxOutputPhone = openBoxOutputPhone;
        this.rlChooseCompany = rlChooseCompany;
        this.tvBig = tvBig;
        this.tvBigCellCount = tvBigCellCount;
        this.tvBigNumber = tvBigNumber;
        this.tvBigPrice = tvBigPrice;
        this.tvGekouNumber = tvGekouNumber;
        this.tvGekouhao = tvGekouhao;
        this.tvInputType = tvInputType;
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
        this.view = view;
        this.ivOcrDeliver = ivOcrDeliver;
    }

    /**
     * The parameter is nullable, so an implementation must handle clearing the variable as well as
     * setting it.
     */
    public abstract void setOrderInfo(@Nullable com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo OrderInfo);

    @Nullable
    public com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo getOrderInfo() {
        // Returns the stored reference itself, or null if nothing has been set.
        return mOrderInfo;
    }

    /**
     * Inflates with no parent and attachToRoot false. The null argument resolves to the deprecated
     * overload that takes a component.
     */
    @NonNull
    public static ActivityHttpDeliverBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * root is the parent when attachToRoot is true and otherwise only supplies layout params; the
     * result type is the same either way.
     */
    public static ActivityHttpDeliverBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * view must be the root of an already inflated activity_http_deliver tree, since the base
     * class lookup is keyed by that layout id.
     */
    public static ActivityHttpDeliverBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ActivityHttpDeliverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent, the root element's layout_ attributes are not applied at inflation.
        return ViewDataBinding.<ActivityHttpDeliverBinding>inflateInternal(inflater, com.brirafen.courier.R.layout.activity_http_deliver, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityHttpDeliverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Unlike the shorter overload, this one lets the caller choose both the parent and whether
        // the tree is attached to it.
        return ViewDataBinding.<ActivityHttpDeliverBinding>inflateInternal(inflater, com.brirafen.courier.R.layout.activity_http_deliver, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityHttpDeliverBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the base class returns this binding type for this layout id.
        return (ActivityHttpDeliverBinding)bind(bindingComponent, view, com.brirafen.courier.R.layout.activity_http_deliver);
    }
}
