/*
 * Declares one typed field, a RecyclerView, for the activity_select_log layout on top of the
 * data-binding base class ViewDataBinding. Every inflate and bind overload routes to
 * ViewDataBinding's static helpers with that layout id. Components default to
 * DataBindingUtil.getDefaultComponent() unless a deprecated overload receives one.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivitySelectLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected, for a concrete subclass that supplies the RecyclerView and the local field count.
   */
  protected ActivitySelectLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySelectLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated two-argument overload, so no parent is used and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLogBinding>inflateInternal(inflater, R.layout.activity_select_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLogBinding>inflateInternal(inflater, R.layout.activity_select_log, null, false, component);
  }

  public static ActivitySelectLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this class.
    return (ActivitySelectLogBinding)bind(component, view, R.layout.activity_select_log);
  }
}
