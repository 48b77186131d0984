/*
 * Entry points for the binding of R.layout.view_title_search, which holds no view fields of its
 * own, only the root kept by ViewDataBinding. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default component and call their deprecated twins. Each twin passes
 * this layout's id to ViewDataBinding.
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
 * Data binding for R.layout.view_title_search. The views are found by id in ViewTitleSearchBindingImpl.
 */
public abstract class ViewTitleSearchBinding extends ViewDataBinding {
  /**
   * Protected, so only a subclass such as ViewTitleSearchBindingImpl creates instances.
   */
  protected ViewTitleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view is added to that parent
    // during this call.
    return ViewDataBinding.<ViewTitleSearchBinding>inflateInternal(inflater, R.layout.view_title_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attach false, so the returned root is detached.
    return ViewDataBinding.<ViewTitleSearchBinding>inflateInternal(inflater, R.layout.view_title_search, null, false, component);
  }

  public static ViewTitleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes with the view, and the cast assumes the result is this layout's binding
    // type.
    return (ViewTitleSearchBinding)bind(component, view, R.layout.view_title_search);
  }
}
