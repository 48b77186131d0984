/*
 * Exposes the views of the activity_workcode_info layout that have ids as public final fields: a
 * username TextView, a RecyclerView, and add and delete Buttons. Static factories either inflate
 * the layout or bind a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_workcode_info,
 * which builds ActivityWorkcodeInfoBindingImpl. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.brirafen.courier.databinding;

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
 * Data binding for R.layout.activity_workcode_info. The views are found by id in ActivityWorkcodeInfoBindingImpl.
 */
public abstract class ActivityWorkcodeInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  /**
   * Receives views the subclass has already looked up. ActivityWorkcodeInfoBindingImpl passes them
   * from its slots 1 to 4 in this parameter order, so reordering either side can swap btnAdd and
   * btnDelete without any cast failing.
   */
  protected ActivityWorkcodeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvUsername, RecyclerView recyclerView, Button btnAdd, Button btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUsername = tvUsername;
    this.recyclerView = recyclerView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
  }

  @NonNull
  public static ActivityWorkcodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkcodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for the new view.
    return ViewDataBinding.<ActivityWorkcodeInfoBinding>inflateInternal(inflater, R.layout.activity_workcode_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkcodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkcodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflated root stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityWorkcodeInfoBinding>inflateInternal(inflater, R.layout.activity_workcode_info, null, false, component);
  }

  public static ActivityWorkcodeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkcodeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for view; the cast
    // relies on that class being this one.
    return (ActivityWorkcodeInfoBinding)bind(component, view, R.layout.activity_workcode_info);
  }
}
