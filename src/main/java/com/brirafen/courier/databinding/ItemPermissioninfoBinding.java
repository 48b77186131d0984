/*
 * Declares typed handles for the item_permissioninfo layout, an ImageView and two TextViews, on
 * top of AndroidX ViewDataBinding. Instances come from the static inflate and bind factories. The
 * non-deprecated overloads pass a null binding component to the deprecated ones, which give
 * R.layout.item_permissioninfo to ViewDataBinding so that it builds the concrete binding and
 * supplies the views through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemPermissioninfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order, so tvContent comes before tvTitle even though its
   * slot number is higher; a subclass must map slots to parameters explicitly.
   */
  protected ItemPermissioninfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPermissionIcon, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPermissionIcon = ivPermissionIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPermissioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component, so no custom component is supplied for binding
    // adapters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemPermissioninfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemPermissioninfoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The view must be the root of an inflated item_permissioninfo layout, since that layout ID
    // chooses the binding class.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ItemPermissioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPermissioninfoBinding>inflateInternal(inflater, R.layout.item_permissioninfo, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPermissioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemPermissioninfoBinding>inflateInternal(inflater, R.layout.item_permissioninfo, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPermissioninfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because the inherited bind helper returns the general ViewDataBinding
    // type.
    return (ItemPermissioninfoBinding)bind(bindingComponent, view, R.layout.item_permissioninfo);
  }
}
