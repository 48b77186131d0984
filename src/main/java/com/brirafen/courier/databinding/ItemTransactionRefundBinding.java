/*
 * Holds the check icon and five TextViews of the item_transaction_refund row as public fields, and
 * supplies inflate and bind entry points. Overloads without a component fill in DataBindingUtil's
 * default one. All of them delegate to ViewDataBinding with this layout's id and cast the result
 * to this type.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.item_transaction_refund. The views are found by id in ItemTransactionRefundBindingImpl.
 */
public abstract class ItemTransactionRefundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrdertype;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvHaverefund;

  /**
   * The views arrive, already located by the subclass, in this parameter order. The local field
   * count tells the base class how many observed fields to track.
   */
  protected ItemTransactionRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, TextView tvTypeName, TextView tvOrder, TextView tvOrdertype, TextView tvMoney, TextView tvHaverefund) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvTypeName = tvTypeName;
    this.tvOrder = tvOrder;
    this.tvOrdertype = tvOrdertype;
    this.tvMoney = tvMoney;
    this.tvHaverefund = tvHaverefund;
  }

  @NonNull
  public static ItemTransactionRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransactionRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated row; the row is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemTransactionRefundBinding>inflateInternal(inflater, R.layout.item_transaction_refund, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransactionRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransactionRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the row comes back detached, with no parent layout params.
    return ViewDataBinding.<ItemTransactionRefundBinding>inflateInternal(inflater, R.layout.item_transaction_refund, null, false, component);
  }

  public static ItemTransactionRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransactionRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from item_transaction_refund; the layout id tells the binding
    // lookup which class to create.
    return (ItemTransactionRefundBinding)bind(component, view, R.layout.item_transaction_refund);
  }
}
