/*
 * Holds the four TextViews of the item_transaction_new row as public fields and offers static
 * inflate and bind entry points for it. Overloads without a component pass DataBindingUtil's
 * default component. Every path reaches ViewDataBinding's helpers with this layout's id and casts
 * the result to this type.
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
 * Data binding for R.layout.item_transaction_new. The views are found by id in ItemTransactionNewBindingImpl.
 */
public abstract class ItemTransactionNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvBalance;

  /**
   * Receives views already located by the subclass; the local field count is the number of
   * observed fields.
   */
  protected ItemTransactionNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTypeName, TextView tvDatetime, TextView tvMoney, TextView tvBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTypeName = tvTypeName;
    this.tvDatetime = tvDatetime;
    this.tvMoney = tvMoney;
    this.tvBalance = tvBalance;
  }

  @NonNull
  public static ItemTransactionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransactionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root also supplies the layout params of the row's root view, even when attachToRoot is
    // false.
    return ViewDataBinding.<ItemTransactionNewBinding>inflateInternal(inflater, R.layout.item_transaction_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransactionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransactionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent, not attached: the row is returned detached.
    return ViewDataBinding.<ItemTransactionNewBinding>inflateInternal(inflater, R.layout.item_transaction_new, null, false, component);
  }

  public static ItemTransactionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransactionNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere from this same layout.
    return (ItemTransactionNewBinding)bind(component, view, R.layout.item_transaction_new);
  }
}
