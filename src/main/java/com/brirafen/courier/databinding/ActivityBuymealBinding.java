/*
 * Gives typed access to the activity_buymeal layout as twenty final view fields: buttons, a check
 * box, an edit field, containers, a list and text views. No bound variable exists here, so nothing
 * in this class writes to the views; it only hands them out. The static inflate and bind factories
 * all go through the data binding library, keyed by the layout id, which builds the concrete
 * subclass. inflate creates a new tree from the resource, and bind wraps a tree that was already
 * inflated.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivityBuymealBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuymeal;

  @NonNull
  public final Button btnEndpay;

  @NonNull
  public final Button btnRequestcode;

  @NonNull
  public final CheckBox cbFunds;

  @NonNull
  public final EditText etCheckcode;

  @NonNull
  public final LinearLayout llPackageinfo;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPayway;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final LinearLayout llUsePlace;

  @NonNull
  public final RecyclerView rvUseplace;

  @NonNull
  public final TextView tvBuyamount;

  @NonNull
  public final TextView tvFoundtip;

  @NonNull
  public final TextView tvMealAmount;

  @NonNull
  public final TextView tvMealBoxtype;

  @NonNull
  public final TextView tvMealCount;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvMealPrice;

  @NonNull
  public final TextView tvMealTime;

  @NonNull
  public final TextView tvUserphone;

  /**
   * Views arrive in alphabetical order of field name, and a subclass must pass them in that order;
   * swapping two views of the same type still compiles but points a field at the wrong view.
   */
  protected ActivityBuymealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuymeal, Button btnEndpay, Button btnRequestcode, CheckBox cbFunds,
      EditText etCheckcode, LinearLayout llPackageinfo, LinearLayout llPay, LinearLayout llPayway,
      LinearLayout llSuccess, LinearLayout llUsePlace, RecyclerView rvUseplace, TextView tvBuyamount,
      TextView tvFoundtip, TextView tvMealAmount, TextView tvMealBoxtype, TextView tvMealCount,
      TextView tvMealName, TextView tvMealPrice, TextView tvMealTime, TextView tvUserphone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuymeal = btnBuymeal;
    this.btnEndpay = btnEndpay;
    this.btnRequestcode = btnRequestcode;
    this.cbFunds = cbFunds;
    this.etCheckcode = etCheckcode;
    this.llPackageinfo = llPackageinfo;
    this.llPay = llPay;
    this.llPayway = llPayway;
    this.llSuccess = llSuccess;
    this.llUsePlace = llUsePlace;
    this.rvUseplace = rvUseplace;
    this.tvBuyamount = tvBuyamount;
    this.tvFoundtip = tvFoundtip;
    this.tvMealAmount = tvMealAmount;
    this.tvMealBoxtype = tvMealBoxtype;
    this.tvMealCount = tvMealCount;
    this.tvMealName = tvMealName;
    this.tvMealPrice = tvMealPrice;
    this.tvMealTime = tvMealTime;
    this.tvUserphone = tvUserphone;
  }

  @NonNull
  public static ActivityBuymealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set globally on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBuymealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuymealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent meets here; the layout id tells the library which binding
    // class to build.
    return ViewDataBinding.<ActivityBuymealBinding>inflateInternal(inflater, R.layout.activity_buymeal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBuymealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<ActivityBuymealBinding>inflateInternal(inflater, R.layout.activity_buymeal, null, false, component);
  }

  public static ActivityBuymealBinding bind(@NonNull View view) {
    // Uses the global default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuymealBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_buymeal tree, since the layout id passed
    // on below selects the binding built for it.
    return (ActivityBuymealBinding)bind(component, view, R.layout.activity_buymeal);
  }
}
