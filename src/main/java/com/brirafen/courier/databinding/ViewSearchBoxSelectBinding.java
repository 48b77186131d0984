/*
 * Entry points for the binding of R.layout.view_search_box_select, which declares no view fields
 * of its own and keeps only the root through ViewDataBinding. Overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding, and that id has to match the layout this class stands for.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.view_search_box_select. The views are found by id in ViewSearchBoxSelectBindingImpl.
 */
public abstract class ViewSearchBoxSelectBinding extends ViewDataBinding {
  /**
   * The constructor is protected, so instances come from a subclass, and callers go through
   * inflate or bind.
   */
  protected ViewSearchBoxSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSearchBoxSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBoxSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one call. The result is typed by the generic argument,
    // so the layout id and the type must belong together.
    return ViewDataBinding.<ViewSearchBoxSelectBinding>inflateInternal(inflater, R.layout.view_search_box_select, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchBoxSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBoxSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attach false, so the caller places the returned root itself.
    return ViewDataBinding.<ViewSearchBoxSelectBinding>inflateInternal(inflater, R.layout.view_search_box_select, null, false, component);
  }

  public static ViewSearchBoxSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchBoxSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.view_search_box_select, whose id is
    // passed alongside it.
    return (ViewSearchBoxSelectBinding)bind(component, view, R.layout.view_search_box_select);
  }
}
