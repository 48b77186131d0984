/*
 * Declares the data-binding type for the sign-type layout, with the btnAddKey and recycler views
 * as public fields that a subclass supplies. Each inflate and bind overload without a component
 * argument forwards null to the overload that takes one. Those overloads call ViewDataBinding with
 * R.layout.activity_order_sign_type, which picks the binding class for that layout.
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

public abstract class ActivityOrderSignTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddKey;

  @NonNull
  public final RecyclerView recycler;

  /**
   * _localFieldCount is how many observable fields the binding tracks;
   * ActivityOrderSignTypeBindingImpl passes 0 because it observes none.
   */
  protected ActivityOrderSignTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddKey, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddKey = btnAddKey;
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityOrderSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ActivityOrderSignTypeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated view is added to parent. Either way, the returned
    // binding refers to the inflated layout.
    return ViewDataBinding.<ActivityOrderSignTypeBinding>inflateInternal(inflater, R.layout.activity_order_sign_type, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderSignTypeBinding>inflateInternal(inflater, R.layout.activity_order_sign_type, null, false, component);
  }

  public static ActivityOrderSignTypeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOrderSignTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout ID to the data-binding library, which creates the binding for it. The cast
    // holds only if view was inflated from activity_order_sign_type.
    return (ActivityOrderSignTypeBinding)bind(component, view, R.layout.activity_order_sign_type);
  }
}
