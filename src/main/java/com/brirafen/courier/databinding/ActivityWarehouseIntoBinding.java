/*
 * Holds typed references to the views of the activity_warehouse_into layout: a toolbar with image
 * buttons and a title, a frame container, a DyOcrView and a ViewFinderView. It also offers static
 * factories that create those views. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the library
 * builds the concrete subclass. That subclass locates the views and fills the final fields through
 * the protected constructor. The overloads without a component argument read the default component
 * and then pass null on.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;

public abstract class ActivityWarehouseIntoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DyOcrView dyOcrView;

  @NonNull
  public final ViewFinderView finderView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOpenLight;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout rlWarehouseToolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the eight views in alphabetical field order rather than layout order, so a subclass must
   * pass them in exactly this position. Two ImageView parameters are adjacent, and swapping them
   * would still compile. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityWarehouseIntoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DyOcrView dyOcrView, ViewFinderView finderView, ImageView ivBack,
      ImageView ivOpenLight, ImageView ivSetting, RelativeLayout rlWarehouseToolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dyOcrView = dyOcrView;
    this.finderView = finderView;
    this.ivBack = ivBack;
    this.ivOpenLight = ivOpenLight;
    this.ivSetting = ivSetting;
    this.rlWarehouseToolbar = rlWarehouseToolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWarehouseIntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so inflateInternal is given no custom DataBindingComponent.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWarehouseIntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWarehouseIntoBinding>inflateInternal(inflater, R.layout.activity_warehouse_into, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWarehouseIntoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWarehouseIntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is unattached and the caller must add getRoot() to
    // a container itself.
    return ViewDataBinding.<ActivityWarehouseIntoBinding>inflateInternal(inflater, R.layout.activity_warehouse_into, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_warehouse_into; the layout id tells the library
   * which binding class to build for it.
   */
  public static ActivityWarehouseIntoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityWarehouseIntoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWarehouseIntoBinding)bind(component, view, R.layout.activity_warehouse_into);
  }
}
