/*
 * Declares the binding type for activity_sign_order_to_door, holding ten views as public final
 * fields: one LinearLayout, three TextViews, three FrameLayouts, two ImageViews and a
 * RecyclerView. The protected constructor passes the component, root and local field count to
 * ViewDataBinding before storing the views in alphabetical order. Public inflate and bind helpers
 * forward with a null component to deprecated overloads that inflate or bind this layout's
 * resource id and cast the result.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivitySignOrderToDoorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Typed TextView, so only TextView methods are available despite the btn prefix.
   */
  @NonNull
  public final TextView btnSignOrder;

  @NonNull
  public final FrameLayout container;

  /**
   * Declared as TextView; treating it as an EditText needs a cast.
   */
  @NonNull
  public final TextView etExpressNumber;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final ImageView ivOpenLight;

  @NonNull
  public final ImageView ivPull;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpressCompany;

  /**
   * Views arrive in the order listed here, so a subclass must pass views of matching types in
   * exactly this sequence.
   */
  protected ActivitySignOrderToDoorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, TextView btnSignOrder, FrameLayout container,
      TextView etExpressNumber, FrameLayout headerView, ImageView ivOpenLight, ImageView ivPull,
      FrameLayout parentView, RecyclerView recyclerView, TextView tvExpressCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnSignOrder = btnSignOrder;
    this.container = container;
    this.etExpressNumber = etExpressNumber;
    this.headerView = headerView;
    this.ivOpenLight = ivOpenLight;
    this.ivPull = ivPull;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.tvExpressCompany = tvExpressCompany;
  }

  @NonNull
  public static ActivitySignOrderToDoorBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Uses the component overload with no parent, so attachToParent is false.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivitySignOrderToDoorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ActivitySignOrderToDoorBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderToDoorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // Throws ClassCastException if the binding created for this layout is not of this type.
    return (ActivitySignOrderToDoorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order_to_door, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderToDoorBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySignOrderToDoorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order_to_door, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderToDoorBinding bind(@NonNull View view, @Nullable Object component) {
    // Targets the inherited bind(Object, View, int), which takes the component first, so this
    // overload does not call itself.
    return (ActivitySignOrderToDoorBinding)bind(component, view, R.layout.activity_sign_order_to_door);
  }
}
