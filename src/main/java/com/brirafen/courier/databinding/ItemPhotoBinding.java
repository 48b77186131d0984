/*
 * Declares the typed handle for the single ImageView in the item_photo layout, on top of AndroidX
 * ViewDataBinding. The non-deprecated factories pass a null binding component to the deprecated
 * ones, which give R.layout.item_photo to ViewDataBinding so that it builds the concrete binding
 * and passes the view to the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks.
   */
  protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The view must be the root of an inflated item_photo layout, because that layout ID chooses
    // the binding class.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because the inherited bind helper returns the general ViewDataBinding
    // type.
    return (ItemPhotoBinding)bind(bindingComponent, view, R.layout.item_photo);
  }
}
