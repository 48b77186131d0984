/*
 * Declares the data-binding holder for the item_mealinfo layout as an abstract ViewDataBinding. It
 * exposes fifteen non-null views: a Flow, five LinearLayout rows, eight TextViews and a divider
 * View. The static inflate and bind entry points do not build the views themselves; they go
 * through ViewDataBinding and DataBindingUtil, which pick the concrete subclass registered for
 * R.layout.item_mealinfo. The overloads without a component look up the default component and then
 * pass null. The deprecated overloads forward a caller-supplied component instead.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemMealinfoBinding extends ViewDataBinding {
  @NonNull
  public final Flow fCounts;

  @NonNull
  public final LinearLayout llMaxcount;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llUnusecount;

  @NonNull
  public final LinearLayout llUsecount;

  @NonNull
  public final TextView tvMaxcount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrdercode;

  @NonNull
  public final TextView tvOvertime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnusecount;

  @NonNull
  public final TextView tvUsecount;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the view
   * arguments must arrive in this declared order. The subclass maps each one from its own index in
   * the bindings array, so reordering either side silently binds the wrong view.
   */
  protected ItemMealinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow fCounts, LinearLayout llMaxcount, LinearLayout llMoney, LinearLayout llOrder,
      LinearLayout llUnusecount, LinearLayout llUsecount, TextView tvMaxcount, TextView tvMoney,
      TextView tvOrdercode, TextView tvOvertime, TextView tvState, TextView tvTitle,
      TextView tvUnusecount, TextView tvUsecount, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fCounts = fCounts;
    this.llMaxcount = llMaxcount;
    this.llMoney = llMoney;
    this.llOrder = llOrder;
    this.llUnusecount = llUnusecount;
    this.llUsecount = llUsecount;
    this.tvMaxcount = tvMaxcount;
    this.tvMoney = tvMoney;
    this.tvOrdercode = tvOrdercode;
    this.tvOvertime = tvOvertime;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUnusecount = tvUnusecount;
    this.tvUsecount = tvUsecount;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemMealinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but its value is dropped, so the inflate below always
    // passes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemMealinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.item_mealinfo without a parent or attaching. It returns
    // whatever binding the layout is registered to, cast to this type.
    return ViewDataBinding.<ItemMealinfoBinding>inflateInternal(inflater, R.layout.item_mealinfo, null, false, component);
  }

  @NonNull
  public static ItemMealinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // A null component is forwarded. Attaching, when requested, is left to the data-binding
    // inflate, which receives parent and attachToParent unchanged.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ItemMealinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemMealinfoBinding>inflateInternal(inflater, R.layout.item_mealinfo, parent, attachToParent, component);
  }

  public static ItemMealinfoBinding bind(@NonNull View view) {
    // As with inflate, the default component is read and ignored, and binding proceeds with null.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemMealinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for R.layout.item_mealinfo on an already inflated
    // view. The cast assumes that layout maps to a subclass of this type.
    return (ItemMealinfoBinding)bind(component, view, R.layout.item_mealinfo);
  }
}
