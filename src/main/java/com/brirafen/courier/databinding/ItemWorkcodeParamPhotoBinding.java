/*
 * Declares the binding holder for the item_workcode_param_photo row. It holds a remove button, a
 * take-image label, an image view, two text labels and a bindable WorkCodeParams item. The static
 * factories either inflate that layout or bind a view already inflated from it, and they return
 * the concrete subclass that implements setDatapar. Only the item's name reaches a view through
 * binding; the image and the two buttons are left for callers to fill and wire.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.WorkCodeParams;

public abstract class ItemWorkcodeParamPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView btnTakeImage;

  @NonNull
  public final ImageView ivImagevalue;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRed;

  /**
   * Holds the item for the concrete subclass, which sets it in setDatapar and reads it when
   * rebinding. getDatapar returns it unchanged, possibly null.
   */
  @Bindable
  protected WorkCodeParams mDatapar;

  /**
   * The views must be passed in this order, because the subclass constructor supplies them
   * positionally from its bindings array.
   */
  protected ItemWorkcodeParamPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnRemove, TextView btnTakeImage, ImageView ivImagevalue,
      TextView tvKey, TextView tvRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.btnTakeImage = btnTakeImage;
    this.ivImagevalue = ivImagevalue;
    this.tvKey = tvKey;
    this.tvRed = tvRed;
  }

  public abstract void setDatapar(@Nullable WorkCodeParams datapar);

  @Nullable
  public WorkCodeParams getDatapar() {
    return mDatapar;
  }

  @NonNull
  public static ItemWorkcodeParamPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    // Passes a null component on to the deprecated overload, so every inflate path ends in one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemWorkcodeParamPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_workcode_param_photo under root, optionally attached, and returns the binding
    // registered for that layout.
    return ViewDataBinding.<ItemWorkcodeParamPhotoBinding>inflateInternal(inflater, R.layout.item_workcode_param_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkcodeParamPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    // Produces a detached row with no parent, which the caller must add to a container itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemWorkcodeParamPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attachment are fixed to null and false here.
    return ViewDataBinding.<ItemWorkcodeParamPhotoBinding>inflateInternal(inflater, R.layout.item_workcode_param_photo, null, false, component);
  }

  public static ItemWorkcodeParamPhotoBinding bind(@NonNull View view) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    // Reaches the deprecated two-argument form with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ItemWorkcodeParamPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by layout id. The cast holds only for views inflated from
    // item_workcode_param_photo.
    return (ItemWorkcodeParamPhotoBinding)bind(component, view, R.layout.item_workcode_param_photo);
  }
}
