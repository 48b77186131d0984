/*
 * Declares the view references and view-model slot for the activity_http_pad_deliver layout; the
 * concrete subclass supplies setViewModel. The protected constructor receives each view already
 * pulled from the inflated layout and stores it in a public final field, so screen code reaches
 * views directly instead of looking them up. All of the static inflate and bind methods end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, which create the
 * concrete binding object.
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

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel;
import com.brirafen.couriers.weight.ClearEditTextView;

/**
 * Each public final field is assigned once in the constructor and never changes for the life of
 * the binding.
 */
public abstract class ActivityHttpPadDeliverBinding extends ViewDataBinding {
  public final Button btAppendCancel;

  public final Button btAppendFilish;

  public final Button btConfirmFilish;

  public final Button btnUpdatePhone;

  public final TextView fragmentDeliverOpenFinish;

  public final View lineBig;

  public final View lineMid;

  public final View lineSmall;

  public final View lineSuperBig;

  public final View lineSuperSmall;

  public final CardView llBig;

  public final LinearLayout llDeliverMain;

  public final LinearLayout llDeliverOpenWaiting;

  public final CardView llMid;

  public final CardView llSmall;

  public final CardView llSuperBig;

  public final CardView llSuperSmall;

  public final Button openBoxCancel;

  public final Button openBoxError;

  public final TextView openBoxInputCompany;

  public final RelativeLayout openBoxInputEnter;

  public final ImageView openBoxInputListen;

  public final ClearEditTextView openBoxInputNo;

  public final EditText openBoxInputPhone;

  public final TextView openBoxOutputCompany;

  public final TextView openBoxOutputNumber;

  public final TextView openBoxOutputPhone;

  public final RelativeLayout rlChooseCompany;

  public final TextView tvBig;

  public final TextView tvBigCellCount;

  public final TextView tvBigNumber;

  public final TextView tvBigPrice;

  public final TextView tvDeliverTips;

  public final TextView tvGekouNumber;

  public final TextView tvGekouhao;

  public final TextView tvInputType;

  public final TextView tvMid;

  public final TextView tvMidCellCount;

  public final TextView tvMidNumber;

  public final TextView tvMidPrice;

  public final TextView tvSmall;

  public final TextView tvSmallCellCount;

  public final TextView tvSmallNumber;

  public final TextView tvSmallPrice;

  public final TextView tvSuperBig;

  public final TextView tvSuperBigCellCount;

  public final TextView tvSuperBigNumber;

  public final TextView tvSuperBigPrice;

  public final TextView tvSuperSmall;

  public final TextView tvSuperSmallCellCount;

  public final TextView tvSuperSmallNumber;

  public final TextView tvSuperSmallPrice;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until
   * setViewModel is called.
   */
  protected CourierHttpDeliverViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks and goes straight to
   * ViewDataBinding. Views are stored by argument position, so swapping two arguments of the same
   * type, such as two TextViews, would still compile but would wire the fields to the wrong views.
   */
  protected ActivityHttpPadDeliverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAppendCancel, Button btAppendFilish, Button btConfirmFilish, Button btnUpdatePhone,
      TextView fragmentDeliverOpenFinish, View lineBig, View lineMid, View lineSmall,
      View lineSuperBig, View lineSuperSmall, CardView llBig, LinearLayout llDeliverMain,
      LinearLayout llDeliverOpenWaiting, CardView llMid, CardView llSmall, CardView llSuperBig,
      CardView llSuperSmall, Button openBoxCancel, Button openBoxError, TextView openBoxInputCompany,
      RelativeLayout openBoxInputEnter, ImageView openBoxInputListen,
      ClearEditTextView openBoxInputNo, EditText openBoxInputPhone, TextView openBoxOutputCompany,
      TextView openBoxOutputNumber, TextView openBoxOutputPhone, RelativeLayout rlChooseCompany,
      TextView tvBig, TextView tvBigCellCount, TextView tvBigNumber, TextView tvBigPrice,
      TextView tvDeliverTips, TextView tvGekouNumber, TextView tvGekouhao, TextView tvInputType,
      TextView tvMid, TextView tvMidCellCount, TextView tvMidNumber, TextView tvMidPrice,
      TextView tvSmall, TextView tvSmallCellCount, TextView tvSmallNumber, TextView tvSmallPrice,
      TextView tvSuperBig, TextView tvSuperBigCellCount, TextView tvSuperBigNumber,
      TextView tvSuperBigPrice, TextView tvSuperSmall, TextView tvSuperSmallCellCount,
      TextView tvSuperSmallNumber, TextView tvSuperSmallPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAppendCancel = btAppendCancel;
    this.btAppendFilish = btAppendFilish;
    this.btConfirmFilish = btConfirmFilish;
    this.btnUpdatePhone = btnUpdatePhone;
    this.fragmentDeliverOpenFinish = fragmentDeliverOpenFinish;
    this.lineBig = lineBig;
    this.lineMid = lineMid;
    this.lineSmall = lineSmall;
    this.lineSuperBig = lineSuperBig;
    this.lineSuperSmall = lineSuperSmall;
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
  }

  /**
   * Implemented by the concrete binding, which must store the model in mViewModel and schedule a
   * rebind.
   */
  public abstract void setViewModel(CourierHttpDeliverViewModel viewModel);

  public CourierHttpDeliverViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Chains to inflate(inflater, null), which inflates with no parent and attachToRoot false, so
   * the caller must attach the returned root view itself.
   */
  public static ActivityHttpPadDeliverBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  public static ActivityHttpPadDeliverBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityHttpPadDeliverBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Both component-taking overloads end here or in the one below, passing this layout's resource
    // id so the library builds the binding for it.
    return ViewDataBinding.<ActivityHttpPadDeliverBinding>inflateInternal(inflater, R.layout.activity_http_pad_deliver, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityHttpPadDeliverBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the overload above, with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityHttpPadDeliverBinding>inflateInternal(inflater, R.layout.activity_http_pad_deliver, null, false, component);
  }

  /**
   * For a view already inflated from activity_http_pad_deliver: passes a null component on to the
   * two-argument bind.
   */
  public static ActivityHttpPadDeliverBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHttpPadDeliverBinding bind(View view, Object component) {
    // ViewDataBinding.bind builds the binding from the layout id, and the cast narrows the result
    // to this type.
    return (ActivityHttpPadDeliverBinding)bind(component, view, R.layout.activity_http_pad_deliver);
  }
}
