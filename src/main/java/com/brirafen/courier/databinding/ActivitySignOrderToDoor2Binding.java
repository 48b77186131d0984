/*
 * Declares the binding type for activity_sign_order_to_door2, exposing 26 of its views as public
 * final fields that activity code can use directly. The protected constructor takes the views in
 * alphabetical field order, not layout order. It stores them only after passing the component,
 * root and local field count to ViewDataBinding. Static inflate and bind helpers forward to
 * deprecated overloads that inflate or bind R.layout.activity_sign_order_to_door2 and cast the
 * result to this type.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ActivitySignOrderToDoor2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flBar;

  @NonNull
  public final FrameLayout flFlag;

  @NonNull
  public final FrameLayout flLocation;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references rather than drawing
   * content of its own.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivBarNo;

  @NonNull
  public final ImageView ivButtonCamera;

  @NonNull
  public final ImageView ivEditBar;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivOpenLight;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed ConstraintLayout despite the ll prefix.
   */
  @NonNull
  public final ConstraintLayout llFunction;

  /**
   * Root of the layout; ActivitySignOrderToDoor2BindingImpl fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvBarNoCount;

  @NonNull
  public final TextView tvCountSize;

  @NonNull
  public final TextView tvDoor;

  @NonNull
  public final TextView tvExpressInfo;

  /**
   * Typed ImageView, not TextView, despite the tv prefix, so code calling setText on it will not
   * compile.
   */
  @NonNull
  public final ImageView tvFlag;

  @NonNull
  public final TextView tvLocationCount;

  @NonNull
  public final TextView tvMyself;

  @NonNull
  public final TextView tvNextUser;

  @NonNull
  public final TextView tvReception;

  @NonNull
  public final TextView tvSignTypeLabel;

  /**
   * Parameter order must match the argument order in ActivitySignOrderToDoor2BindingImpl, which
   * passes 26 casts. Swapping two views of the same type would still compile but bind the wrong
   * widgets.
   */
  protected ActivitySignOrderToDoor2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, LinearLayout container, FrameLayout flBar,
      FrameLayout flFlag, FrameLayout flLocation, Flow flow, ImageView ivBarNo,
      ImageView ivButtonCamera, ImageView ivEditBar, ImageView ivLocation, ImageView ivOpenLight,
      ImageView ivSetting, ConstraintLayout llFunction, ConstraintLayout main,
      FrameLayout parentView, TextView tvAddressInfo, TextView tvBarNoCount, TextView tvCountSize,
      TextView tvDoor, TextView tvExpressInfo, ImageView tvFlag, TextView tvLocationCount,
      TextView tvMyself, TextView tvNextUser, TextView tvReception, TextView tvSignTypeLabel) {
    // The superclass is set up first, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.container = container;
    this.flBar = flBar;
    this.flFlag = flFlag;
    this.flLocation = flLocation;
    this.flow = flow;
    this.ivBarNo = ivBarNo;
    this.ivButtonCamera = ivButtonCamera;
    this.ivEditBar = ivEditBar;
    this.ivLocation = ivLocation;
    this.ivOpenLight = ivOpenLight;
    this.ivSetting = ivSetting;
    this.llFunction = llFunction;
    this.main = main;
    this.parentView = parentView;
    this.tvAddressInfo = tvAddressInfo;
    this.tvBarNoCount = tvBarNoCount;
    this.tvCountSize = tvCountSize;
    this.tvDoor = tvDoor;
    this.tvExpressInfo = tvExpressInfo;
    this.tvFlag = tvFlag;
    this.tvLocationCount = tvLocationCount;
    this.tvMyself = tvMyself;
    this.tvNextUser = tvNextUser;
    this.tvReception = tvReception;
    this.tvSignTypeLabel = tvSignTypeLabel;
  }

  @NonNull
  public static ActivitySignOrderToDoor2Binding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Goes through the component overload with a null component, inflating without a parent and
    // with attachToParent false.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivitySignOrderToDoor2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ActivitySignOrderToDoor2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderToDoor2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // Inflates through ViewDataBinding.inflateInternal. A ClassCastException follows if the
    // binding built for this layout id is not of this type.
    return (ActivitySignOrderToDoor2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order_to_door2, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderToDoor2Binding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySignOrderToDoor2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order_to_door2, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySignOrderToDoor2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited bind(Object, View, int), so the component and layout id reach
    // ViewDataBinding and this overload does not call itself.
    return (ActivitySignOrderToDoor2Binding)bind(component, view, R.layout.activity_sign_order_to_door2);
  }
}
