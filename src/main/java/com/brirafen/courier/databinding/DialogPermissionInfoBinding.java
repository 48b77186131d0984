/*
 * Exposes seven views of the dialog_permission_info layout as public final fields: a title
 * TextView, a RecyclerView of permissions, two register TextViews, and reject, cancel and commit
 * Buttons. The static factories either inflate the layout or bind an existing view, and all of
 * them end in ViewDataBinding with R.layout.dialog_permission_info, which builds
 * DialogPermissionInfoBindingImpl. Factories without a component argument pass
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
 * Data binding for R.layout.dialog_permission_info. The views are found by id in DialogPermissionInfoBindingImpl.
 */
public abstract class DialogPermissionInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvPremissions;

  @NonNull
  public final TextView tvRegisterLine;

  @NonNull
  public final TextView tvRegisterPrivacy;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCommit;

  /**
   * DialogPermissionInfoBindingImpl passes its slots 1 to 7 here by position. The three Buttons
   * share a type, so a reordering would swap reject, cancel and commit without any cast failing.
   */
  protected DialogPermissionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, RecyclerView rvPremissions, TextView tvRegisterLine, TextView tvRegisterPrivacy, Button btnReject, Button btnCancel, Button btnCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.rvPremissions = rvPremissions;
    this.tvRegisterLine = tvRegisterLine;
    this.tvRegisterPrivacy = tvRegisterPrivacy;
    this.btnReject = btnReject;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
  }

  @NonNull
  public static DialogPermissionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated view; root receives the view only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogPermissionInfoBinding>inflateInternal(inflater, R.layout.dialog_permission_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so layout params from a container are not applied until
    // the caller adds the root.
    return ViewDataBinding.<DialogPermissionInfoBinding>inflateInternal(inflater, R.layout.dialog_permission_info, null, false, component);
  }

  public static DialogPermissionInfoBinding bind(@NonNull View view) {
    // Delegates with the default component; view must already be inflated from
    // dialog_permission_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to choose the binding class, so the cast holds only
    // for views of this layout.
    return (DialogPermissionInfoBinding)bind(component, view, R.layout.dialog_permission_info);
  }
}
