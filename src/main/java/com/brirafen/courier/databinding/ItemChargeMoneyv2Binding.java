/*
 * Declares the typed view fields and the bean variable for item_charge_moneyv2, and leaves setBean
 * and the view lookup to a concrete subclass. The inflate and bind overloads without a component
 * pass DataBindingUtil's default one. Every path goes through ViewDataBinding's static helpers
 * with this layout's id and casts the result to this type.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ChargeMoneyBeanV2;

/**
 * Data binding for R.layout.item_charge_moneyv2. Its bean variable gives the amount row its label;
 * the views are found by id in ItemChargeMoneyv2BindingImpl.
 */
public abstract class ItemChargeMoneyv2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView coupon;

  @Bindable
  protected ChargeMoneyBeanV2 mBean;

  /**
   * Takes views the subclass has already located. _localFieldCount is the number of observed
   * fields, which the subclass passes as 0.
   */
  protected ItemChargeMoneyv2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, EditText etValue, TextView coupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.etValue = etValue;
    this.coupon = coupon;
  }

  public abstract void setBean(@Nullable ChargeMoneyBeanV2 bean);

  @Nullable
  public ChargeMoneyBeanV2 getBean() {
    // Null until setBean is called, or after setBean is called with null.
    return mBean;
  }

  @NonNull
  public static ItemChargeMoneyv2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChargeMoneyv2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChargeMoneyv2Binding>inflateInternal(inflater, R.layout.item_charge_moneyv2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChargeMoneyv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChargeMoneyv2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return ViewDataBinding.<ItemChargeMoneyv2Binding>inflateInternal(inflater, R.layout.item_charge_moneyv2, null, false, component);
  }

  public static ItemChargeMoneyv2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChargeMoneyv2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere from this layout; the layout id tells ViewDataBinding which
    // binding class to build.
    return (ItemChargeMoneyv2Binding)bind(component, view, R.layout.item_charge_moneyv2);
  }
}
