/*
 * Exposes five views of the activity_workcode_mamager layout as public final fields: a bind-tip
 * TextView, a SwipeRefreshLayout wrapping a RecyclerView, an empty-state TextView and an add
 * Button. Static inflate and bind factories all route through ViewDataBinding with
 * R.layout.activity_workcode_mamager, which builds ActivityWorkcodeMamagerBindingImpl. Factories
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so callers usually use
 * those and leave the deprecated overloads alone.
 */
package com.brirafen.courier.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.activity_workcode_mamager. The views are found by id in ActivityWorkcodeMamagerBindingImpl.
 */
public abstract class ActivityWorkcodeMamagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBindtip;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final Button btnAdd;

  /**
   * Called from ActivityWorkcodeMamagerBindingImpl with the views from its slots 1 to 5, matched
   * to these parameters by position. The two TextViews, tvBindtip and tvEmpty, could be swapped
   * without any cast catching it.
   */
  protected ActivityWorkcodeMamagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBindtip, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvEmpty, Button btnAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBindtip = tvBindtip;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.btnAdd = btnAdd;
  }

  @NonNull
  public static ActivityWorkcodeMamagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkcodeMamagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated view; with attachToRoot true that view is also
    // added to root.
    return ViewDataBinding.<ActivityWorkcodeMamagerBinding>inflateInternal(inflater, R.layout.activity_workcode_mamager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkcodeMamagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkcodeMamagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityWorkcodeMamagerBinding>inflateInternal(inflater, R.layout.activity_workcode_mamager, null, false, component);
  }

  public static ActivityWorkcodeMamagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkcodeMamagerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id; the cast holds because that
    // id maps to this type.
    return (ActivityWorkcodeMamagerBinding)bind(component, view, R.layout.activity_workcode_mamager);
  }
}
