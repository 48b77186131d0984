/*
 * Holds the six TextViews of the item_transaction_refundlog row as public fields and gives static
 * inflate and bind entry points. Overloads lacking a component pass DataBindingUtil's default one.
 * All paths delegate to ViewDataBinding with this layout's id and cast the result to this type.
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

/**
 * Data binding for R.layout.item_transaction_refundlog. The views are found by id in ItemTransactionRefundlogBindingImpl.
 */
public abstract class ItemTransactionRefundlogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRefundway;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvRemark;

  /**
   * Views come in already found by the subclass, in the order type name, date, money, refund way,
   * state, remark. The local field count is how many observed fields the base class tracks.
   */
  protected ItemTransactionRefundlogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTypeName, TextView tvDate, TextView tvMoney, TextView tvRefundway, TextView tvState, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTypeName = tvTypeName;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvRefundway = tvRefundway;
    this.tvState = tvState;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static ItemTransactionRefundlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransactionRefundlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Even with attachToRoot false, a non-null root gives the row's root view its layout params.
    return ViewDataBinding.<ItemTransactionRefundlogBinding>inflateInternal(inflater, R.layout.item_transaction_refundlog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransactionRefundlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransactionRefundlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the row returns detached.
    return ViewDataBinding.<ItemTransactionRefundlogBinding>inflateInternal(inflater, R.layout.item_transaction_refundlog, null, false, component);
  }

  public static ItemTransactionRefundlogBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_transaction_refundlog, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransactionRefundlogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTransactionRefundlogBinding)bind(component, view, R.layout.item_transaction_refundlog);
  }
}
