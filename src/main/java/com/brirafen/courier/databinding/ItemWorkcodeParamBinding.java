/*
 * Declares the binding holder for the item_workcode_param row, which holds five child views and a
 * bindable WorkCodeParams item. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the concrete subclass and returns it typed as this class. That
 * subclass implements setDatapar, the call that puts the item's fields into the views. getDatapar
 * simply returns the last item set, which may be null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.WorkCodeParams;
import com.brirafen.couriers.widget.ToggleButton;

public abstract class ItemWorkcodeParamBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValue;

  @NonNull
  public final Spinner spChecks;

  @NonNull
  public final ToggleButton swValue;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRed;

  @Bindable
  protected WorkCodeParams mDatapar;

  /**
   * The five views arrive already located, in a fixed order that the subclass constructor must
   * match. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ItemWorkcodeParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etValue, Spinner spChecks, ToggleButton swValue, TextView tvKey, TextView tvRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.spChecks = spChecks;
    this.swValue = swValue;
    this.tvKey = tvKey;
    this.tvRed = tvRed;
  }

  public abstract void setDatapar(@Nullable WorkCodeParams datapar);

  @Nullable
  public WorkCodeParams getDatapar() {
    return mDatapar;
  }

  @NonNull
  public static ItemWorkcodeParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    // Ends in the deprecated four-argument overload with a null component, so both routes share
    // one inflateInternal call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemWorkcodeParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_workcode_param under root and returns the binding built for
    // that layout, cast to this type.
    return ViewDataBinding.<ItemWorkcodeParamBinding>inflateInternal(inflater, R.layout.item_workcode_param, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkcodeParamBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent and no attachment, so the row view is returned detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemWorkcodeParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ItemWorkcodeParamBinding>inflateInternal(inflater, R.layout.item_workcode_param, null, false, component);
  }

  public static ItemWorkcodeParamBinding bind(@NonNull View view) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemWorkcodeParamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_workcode_param. A view from another layout
    // yields a binding that is not of this type.
    return (ItemWorkcodeParamBinding)bind(component, view, R.layout.item_workcode_param);
  }
}
