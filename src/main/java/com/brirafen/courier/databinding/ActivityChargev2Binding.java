/*
 * Declares the four views of the charge screen and the static ways to get a binding for
 * R.layout.activity_chargev2. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. Each bind overload ends in ViewDataBinding's bind with the same id. So the
 * object returned is built by the data binding library for that layout, not constructed here. The
 * overloads without a component only supply DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones that take it.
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
import androidx.recyclerview.widget.RecyclerView;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.activity_chargev2. The views are found by id in ActivityChargev2BindingImpl.
 */
public abstract class ActivityChargev2Binding extends ViewDataBinding {
  @NonNull
  public final TextView chargeUser;

  @NonNull
  public final RecyclerView chargeRecycler;

  @NonNull
  public final RecyclerView rvChargeways;

  @NonNull
  public final TextView chargeEnter;

  /**
   * Subclasses pass in the views they mapped from the inflated tree; the four fields are final, so
   * they stay fixed for the life of the binding.
   */
  protected ActivityChargev2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargeUser, RecyclerView chargeRecycler, RecyclerView rvChargeways, TextView chargeEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeUser = chargeUser;
    this.chargeRecycler = chargeRecycler;
    this.rvChargeways = rvChargeways;
    this.chargeEnter = chargeEnter;
  }

  @NonNull
  public static ActivityChargev2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The caller's parent and attach flag pass through unchanged; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargev2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChargev2Binding>inflateInternal(inflater, R.layout.activity_chargev2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChargev2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargev2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityChargev2Binding>inflateInternal(inflater, R.layout.activity_chargev2, null, false, component);
  }

  public static ActivityChargev2Binding bind(@NonNull View view) {
    // Binds a view already inflated from activity_chargev2, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargev2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChargev2Binding)bind(component, view, R.layout.activity_chargev2);
  }
}
