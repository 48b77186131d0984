/*
 * Declares the data-binding base type for the activity_box_select layout, exposing a FrameLayout
 * container and a RecyclerView as final fields. Instances come from
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed on R.layout.activity_box_select,
 * which pick the concrete subclass for that layout. Overloads without a component argument forward
 * null as the component to the deprecated ones that take it.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivityBoxSelectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rlSearchdatas;

  /**
   * Called by the concrete subclass with views it has already located. _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  protected ActivityBoxSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, RecyclerView rlSearchdatas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.rlSearchdatas = rlSearchdatas;
  }

  @NonNull
  public static ActivityBoxSelectBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityBoxSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityBoxSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxSelectBinding>inflateInternal(inflater, R.layout.activity_box_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBoxSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxSelectBinding>inflateInternal(inflater, R.layout.activity_box_select, null, false, component);
  }

  public static ActivityBoxSelectBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBoxSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns a binding for activity_box_select, so view
    // must come from that layout.
    return (ActivityBoxSelectBinding)ViewDataBinding.bind(component, view, R.layout.activity_box_select);
  }
}
