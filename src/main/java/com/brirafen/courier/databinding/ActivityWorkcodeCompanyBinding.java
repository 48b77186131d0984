/*
 * Declares the pull-to-refresh container and the list of the work-code company screen as public
 * final fields, with static ways to obtain the binding. The inflate overloads build the tree from
 * R.layout.activity_workcode_company and bind wraps an existing one. The shorter overloads hand
 * DataBindingUtil's default component to their deprecated counterparts, so each path ends in the
 * library's inflateInternal or bind with this layout id.
 */
package com.brirafen.courier.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.activity_workcode_company. The views are found by id in ActivityWorkcodeCompanyBindingImpl.
 */
public abstract class ActivityWorkcodeCompanyBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives views already located by a subclass; the local field count says how many observable
   * objects that subclass may register.
   */
  protected ActivityWorkcodeCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityWorkcodeCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkcodeCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkcodeCompanyBinding>inflateInternal(inflater, R.layout.activity_workcode_company, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkcodeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkcodeCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false: the root is detached and has no container layout parameters
    // until the caller places it.
    return ViewDataBinding.<ActivityWorkcodeCompanyBinding>inflateInternal(inflater, R.layout.activity_workcode_company, null, false, component);
  }

  public static ActivityWorkcodeCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkcodeCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the library chooses the
    // binding class by layout id.
    return (ActivityWorkcodeCompanyBinding)bind(component, view, R.layout.activity_workcode_company);
  }
}
