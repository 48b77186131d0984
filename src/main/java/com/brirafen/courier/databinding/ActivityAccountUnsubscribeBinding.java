/*
 * Abstract data-binding base for R.layout.activity_account_unsubscribe that exposes its checkbox
 * and unsubscribe button as final fields. Every inflate and bind overload goes through
 * ViewDataBinding with this layout id. The overloads without a component pass DataBindingUtil's
 * default component, and the overloads that take one are deprecated. Unlike the plain view
 * bindings, attachToRoot is passed on to the library rather than handled here.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.activity_account_unsubscribe. The views are found by id in ActivityAccountUnsubscribeBindingImpl.
 */
public abstract class ActivityAccountUnsubscribeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final Button btnUnsubscribe;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks; the Impl passes 0.
   */
  protected ActivityAccountUnsubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbCheck, Button btnUnsubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.btnUnsubscribe = btnUnsubscribe;
  }

  @NonNull
  public static ActivityAccountUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates the view, maps the views and returns the binding for this layout id as
    // this type.
    return ViewDataBinding.<ActivityAccountUnsubscribeBinding>inflateInternal(inflater, R.layout.activity_account_unsubscribe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach inflate the view detached.
    return ViewDataBinding.<ActivityAccountUnsubscribeBinding>inflateInternal(inflater, R.layout.activity_account_unsubscribe, null, false, component);
  }

  public static ActivityAccountUnsubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountUnsubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // No check is done here; the ViewDataBinding lookup by layout id decides which binding comes
    // back.
    return (ActivityAccountUnsubscribeBinding)bind(component, view, R.layout.activity_account_unsubscribe);
  }
}
