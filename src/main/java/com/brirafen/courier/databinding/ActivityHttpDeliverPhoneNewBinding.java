/*
 * Declares the view references and factory methods for the activity_http_deliver_phone_new layout.
 * Each public field is a final reference to one view, filled once by the protected constructor
 * that a concrete subclass must call. The inflate overloads build the view tree from that layout
 * and return it as this type, while the bind overloads wrap a view that is already inflated.
 * setViewModel is left to subclasses, and getViewModel returns whatever mViewModel holds.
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
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel;
import com.brirafen.couriers.weight.ClearEditTextView;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

public abstract class ActivityHttpDeliverPhoneNewBinding extends ViewDataBinding {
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
  public final ViewFinderView finderView;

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

  /**
   * Five CardViews, llSuperSmall, llSmall, llMid, llBig and llSuperBig, share one shape in this
   * class: each has a TextView, a Number, a Price and a CellCount TextView, plus a line View, all
   * carrying the same suffix.
   */
  @NonNull
  public final CardView llBig;

  @NonNull
  public final LinearLayout llBoxInfo;

  /**
   * Typed as a ConstraintLayout Group despite the ll prefix, so it is a helper that sets
   * visibility on the views it references rather than a container.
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

  /**
   * A plain TextView, unlike the two editable input fields that follow.
   */
  @NonNull
  public final TextView openBoxInputCompany;

  @NonNull
  public final RelativeLayout openBoxInputEnter;

  @NonNull
  public final ImageView openBoxInputListen;

  /**
   * The order-number input uses the app's ClearEditTextView, while the phone input below is a
   * plain EditText.
   */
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
   * Protected so subclasses can store the model in setViewModel; stays null until that is called.
   */
  protected CourierHttpDeliverViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical order of field name, so a caller must pass views in that
   * same order or they land in the wrong fields.
   */
  protected ActivityHttpDeliverPhoneNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btAppendCancel, Button btAppendFilish, Button btConfirmFilish,
      Button btnUpdatePhone, DyOcrView dyOcrView, ViewFinderView finderView,
      TextView fragmentDeliverOpenFinish, ImageView ivDeletePhone, ImageView ivLight, View lineBig,
      View lineMid, View lineSmall, View lineSuperBig, View lineSuperSmall, CardView llBig,
      LinearLayout llBoxInfo, Group llDeliverMain, LinearLayout llDeliverOpenWaiting,
      LinearLayout llExpressInfo, CardView llMid, CardView llSmall, CardView llSuperBig,
      CardView llSuperSmall, Button openBoxCancel, Button openBoxError, TextView openBoxInputCompany,
      RelativeLayout openBoxInputEnter, ImageView openBoxInputListen, ClearEditTextView openBoxInputNo,
      EditText openBoxInputPhone, TextView openBoxOutputCompany, TextView openBoxOutputNumber,
      TextView openBoxOutputPhone, RelativeLayout rlChooseCompany, TextView tvBig,
      TextView tvBigCellCount, TextView tvBigNumber, TextView tvBigPrice, TextView tvDeliverTips,
      TextView tvGekouNumber, TextView tvGekouhao, TextView tvMid, TextView tvMidCellCount,
      TextView tvMidNumber, TextView tvMidPrice, TextView tvSmall, TextView tvSmallCellCount,
      TextView tvSmallNumber, TextView tvSmallPrice, TextView tvSuperBig, TextView tvSuperBigCellCount,
      TextView tvSuperBigNumber, TextView tvSuperBigPrice, TextView tvSuperSmall,
      TextView tvSuperSmallCellCount, TextView tvSuperSmallNumber, TextView tvSuperSmallPrice,
      TextView tvTip) {
    // _localFieldCount sizes the base class's table of observed objects and must be set before any
    // field here is used.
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
   * Subclasses decide how the model is stored and which views it drives.
   */
  public abstract void setViewModel(@Nullable CourierHttpDeliverViewModel viewModel);

  @Nullable
  public CourierHttpDeliverViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHttpDeliverPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHttpDeliverPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHttpDeliverPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHttpDeliverPhoneNewBinding>inflateInternal(inflater, R.layout.activity_http_deliver_phone_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHttpDeliverPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHttpDeliverPhoneNewBinding>inflateInternal(inflater, R.layout.activity_http_deliver_phone_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityHttpDeliverPhoneNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHttpDeliverPhoneNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHttpDeliverPhoneNewBinding)bind(component, view, R.layout.activity_http_deliver_phone_new);
  }
}
