/*
 * Declares the data-binding class for the fragment_box_nomal layout, exposing a RecyclerView
 * rvBoxs and a TextView tvEmpty. Unlike a plain ViewBinding, it is abstract and extends
 * ViewDataBinding, so its static methods never call a constructor. Instead they delegate to
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, which select the concrete binding by
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentBoxNomalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBoxs;

  @NonNull
  public final TextView tvEmpty;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the two views
   * arrive from the caller already resolved.
   */
  protected FragmentBoxNomalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBoxs, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBoxs = rvBoxs;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentBoxNomalBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload, which inflates with no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBoxNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoxNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and attaching are both handled by inflateInternal, which uses the layout id to
    // produce the matching binding type.
    return ViewDataBinding.<FragmentBoxNomalBinding>inflateInternal(inflater, R.layout.fragment_box_nomal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoxNomalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoxNomalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that ViewDataBinding.bind returns a FragmentBoxNomalBinding for this layout
    // id; any other result throws ClassCastException.
    return (FragmentBoxNomalBinding) ViewDataBinding.bind(component, view, R.layout.fragment_box_nomal);
  }

  @NonNull
  @Deprecated
  public static FragmentBoxNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument inflate with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentBoxNomalBinding>inflateInternal(inflater, R.layout.fragment_box_nomal, null, false, component);
  }
}
