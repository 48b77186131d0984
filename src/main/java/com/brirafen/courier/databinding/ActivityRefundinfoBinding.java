/*
 * Exposes eight TextViews of the activity_refundinfo layout as final fields, covering charge
 * number, commit date, money, refund date, refund number, refund state, refund way and remark.
 * Callers get an instance either by inflating R.layout.activity_refundinfo or by binding an
 * existing view. The overloads without a component call DataBindingUtil.getDefaultComponent(),
 * discard its return value, and forward with a null component to the deprecated overloads. Those
 * overloads hand the layout id to the ViewDataBinding helpers, and the concrete subclass supplies
 * the eight views through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ActivityRefundinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChargeNo;

  @NonNull
  public final TextView tvComitDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRefundDate;

  @NonNull
  public final TextView tvRefundNo;

  @NonNull
  public final TextView tvRefundstate;

  @NonNull
  public final TextView tvRefundway;

  @NonNull
  public final TextView tvRemark;

  /**
   * Takes the eight text views in the same alphabetical order as the fields; the subclass must
   * pass them in this order, because each is a plain TextView and a mix-up would not be caught by
   * a cast.
   */
  protected ActivityRefundinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChargeNo, TextView tvComitDate, TextView tvMoney, TextView tvRefundDate,
      TextView tvRefundNo, TextView tvRefundstate, TextView tvRefundway, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChargeNo = tvChargeNo;
    this.tvComitDate = tvComitDate;
    this.tvMoney = tvMoney;
    this.tvRefundDate = tvRefundDate;
    this.tvRefundNo = tvRefundNo;
    this.tvRefundstate = tvRefundstate;
    this.tvRefundway = tvRefundway;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static ActivityRefundinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The component passed on is null, so no custom DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding for the layout.
    return ViewDataBinding.<ActivityRefundinfoBinding>inflateInternal(inflater, R.layout.activity_refundinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundinfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityRefundinfoBinding>inflateInternal(inflater, R.layout.activity_refundinfo, null, false, component);
  }

  public static ActivityRefundinfoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRefundinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding registered for this layout id on the view, and the result
    // is cast to this type.
    return (ActivityRefundinfoBinding)bind(component, view, R.layout.activity_refundinfo);
  }
}
