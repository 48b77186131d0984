/*
 * Declares the binding type for the dialog_edit_phone layout, with public fields for the title,
 * express company and order texts, the phone input, a tip, and the cancel and enter texts. A
 * subclass passes in the already-resolved views through the protected constructor. Every static
 * inflate and bind overload ends in a ViewDataBinding helper that is given
 * R.layout.dialog_edit_phone. Overloads that take no component pass null for it.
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

public abstract class DialogEditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMsgCancel;

  @NonNull
  public final TextView dialogMsgEnter;

  @NonNull
  public final TextView dialogMsgTitle;

  @NonNull
  public final ClearEditTextView etInputPhone;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * views are stored exactly as the subclass hands them over.
   */
  protected DialogEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMsgCancel, TextView dialogMsgEnter, TextView dialogMsgTitle,
      ClearEditTextView etInputPhone, TextView tvExpressCompany, TextView tvOrder, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMsgCancel = dialogMsgCancel;
    this.dialogMsgEnter = dialogMsgEnter;
    this.dialogMsgTitle = dialogMsgTitle;
    this.etInputPhone = etInputPhone;
    this.tvExpressCompany = tvExpressCompany;
    this.tvOrder = tvOrder;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so this form differs from the four-argument one only in
    // that argument.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching when attachToRoot is true, and
    // returns the binding made for that layout.
    return ViewDataBinding.<DialogEditPhoneBinding>inflateInternal(inflater, R.layout.dialog_edit_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Chooses the Object overload with a null component, which inflates with no parent and leaves
    // the root detached.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<DialogEditPhoneBinding>inflateInternal(inflater, R.layout.dialog_edit_phone, null, false, component);
  }

  public static DialogEditPhoneBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogEditPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that the binding created matches dialog_edit_phone. The cast
    // assumes that view came from that layout.
    return (DialogEditPhoneBinding)bind(component, view, R.layout.dialog_edit_phone);
  }
}
