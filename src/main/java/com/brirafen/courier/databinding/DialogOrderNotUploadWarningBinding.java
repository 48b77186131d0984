/*
 * Gives the dialog_order_not_upload_warning layout a data binding type that exposes no view
 * fields, since the layout's views carry no ids the binding uses. Callers reach the dialog content
 * only through the root of the returned binding. The inflate and bind factories all pass
 * R.layout.dialog_order_not_upload_warning to ViewDataBinding, which builds
 * DialogOrderNotUploadWarningBindingImpl. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.dialog_order_not_upload_warning. The views are found by id in DialogOrderNotUploadWarningBindingImpl.
 */
public abstract class DialogOrderNotUploadWarningBinding extends ViewDataBinding {
  /**
   * No view parameters beyond the root, because the layout exposes no views by id.
   */
  protected DialogOrderNotUploadWarningBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogOrderNotUploadWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps root and attachToRoot and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderNotUploadWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding for the new view.
    return ViewDataBinding.<DialogOrderNotUploadWarningBinding>inflateInternal(inflater, R.layout.dialog_order_not_upload_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderNotUploadWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderNotUploadWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the caller places getRoot() into a container itself.
    return ViewDataBinding.<DialogOrderNotUploadWarningBinding>inflateInternal(inflater, R.layout.dialog_order_not_upload_warning, null, false, component);
  }

  public static DialogOrderNotUploadWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderNotUploadWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view, and the cast depends on that class
    // being this one.
    return (DialogOrderNotUploadWarningBinding)bind(component, view, R.layout.dialog_order_not_upload_warning);
  }
}
