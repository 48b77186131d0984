/*
 * Declares the data-binding holder for the dialog_add_express_no_fragment layout, exposing its
 * title, express-number input, and cancel and confirm buttons as final fields. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The instance therefore comes from the data-binding library's
 * lookup for that layout, not from a constructor call here. Only the deprecated overloads take an
 * explicit component; the others pass null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;

public abstract class DialogAddExpressNoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ClearEditTextView etExpressNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected DialogAddExpressNoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnConfirm, ClearEditTextView etExpressNo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etExpressNo = etExpressNo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAddExpressNoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The null selects the two-argument overload taking a component, so the root is inflated
    // without a parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static DialogAddExpressNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // A null component is forwarded to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogAddExpressNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddExpressNoFragmentBinding>inflateInternal(inflater, R.layout.dialog_add_express_no_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAddExpressNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddExpressNoFragmentBinding>inflateInternal(inflater, R.layout.dialog_add_express_no_fragment, null, false, component);
  }

  public static DialogAddExpressNoFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogAddExpressNoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the lookup is keyed on its layout id before the
    // result is cast.
    return (DialogAddExpressNoFragmentBinding)bind(component, view, R.layout.dialog_add_express_no_fragment);
  }
}
