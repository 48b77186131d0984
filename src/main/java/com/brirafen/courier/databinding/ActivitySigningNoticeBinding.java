/*
 * Exposes the nine views of the signing-notice screen as public final fields and offers static
 * ways to obtain the binding. The inflate overloads build the view tree from
 * R.layout.activity_signing_notice, while bind wraps a tree that already exists. The shorter
 * overloads pass DataBindingUtil's default component to their deprecated counterparts, so each
 * path ends in the library's inflateInternal or bind with this layout id. The fields are set once
 * in the constructor and never change afterwards.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Data binding for R.layout.activity_signing_notice. The views are found by id in ActivitySigningNoticeBindingImpl.
 */
public abstract class ActivitySigningNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvCertNumberLabel;

  @NonNull
  public final TextView tvCertNumber;

  @NonNull
  public final TextView tvSignVersion;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final Button btnConfirm;

  /**
   * Receives views that a subclass has already located; the local field count tells the base class
   * how many observable objects the subclass may register.
   */
  protected ActivitySigningNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTips, TextView tvPlatformLabel, TextView tvPlatformName, TextView tvCertNumberLabel, TextView tvCertNumber, TextView tvSignVersion, TextView tvContent, CheckBox cbAgree, Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvPlatformName = tvPlatformName;
    this.tvCertNumberLabel = tvCertNumberLabel;
    this.tvCertNumber = tvCertNumber;
    this.tvSignVersion = tvSignVersion;
    this.tvContent = tvContent;
    this.cbAgree = cbAgree;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static ActivitySigningNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigningNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySigningNoticeBinding>inflateInternal(inflater, R.layout.activity_signing_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySigningNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigningNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach false mean the root gets no layout parameters from a container and
    // is left detached; the caller places it, for example as the activity's content view.
    return ViewDataBinding.<ActivitySigningNoticeBinding>inflateInternal(inflater, R.layout.activity_signing_notice, null, false, component);
  }

  public static ActivitySigningNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySigningNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout id, so the cast holds only for a view inflated
    // from this layout.
    return (ActivitySigningNoticeBinding)bind(component, view, R.layout.activity_signing_notice);
  }
}
