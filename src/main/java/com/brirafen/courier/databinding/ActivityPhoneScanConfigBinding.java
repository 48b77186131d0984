/*
 * Declares the data-binding type for the phone scan configuration layout. It exposes two
 * SettingSwitchWidget fields, switchGoogleMlKit and switchScanKit, which a subclass supplies. Each
 * inflate and bind overload without a component argument passes null to the overload that takes
 * one. Those overloads reach the binding through ViewDataBinding with
 * R.layout.activity_phone_scan_config.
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
import com.brirafen.couriers.widget.SettingSwitchWidget;

public abstract class ActivityPhoneScanConfigBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchWidget switchGoogleMlKit;

  @NonNull
  public final SettingSwitchWidget switchScanKit;

  /**
   * Takes the switches already found in the view tree. ActivityPhoneScanConfigBindingImpl passes 0
   * as the local field count because it observes nothing.
   */
  protected ActivityPhoneScanConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchWidget switchGoogleMlKit,
      SettingSwitchWidget switchScanKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchGoogleMlKit = switchGoogleMlKit;
    this.switchScanKit = switchScanKit;
  }

  @NonNull
  public static ActivityPhoneScanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ActivityPhoneScanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneScanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, parent receives the inflated view; the binding still refers to
    // the inflated layout.
    return ViewDataBinding.<ActivityPhoneScanConfigBinding>inflateInternal(inflater, R.layout.activity_phone_scan_config, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneScanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneScanConfigBinding>inflateInternal(inflater, R.layout.activity_phone_scan_config, null, false, component);
  }

  public static ActivityPhoneScanConfigBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPhoneScanConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_phone_scan_config.
    return (ActivityPhoneScanConfigBinding)bind(component, view, R.layout.activity_phone_scan_config);
  }
}
