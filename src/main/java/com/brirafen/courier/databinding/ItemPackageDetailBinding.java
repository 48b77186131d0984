/*
 * Declares typed handles for the views of the item_package_detail layout on top of AndroidX
 * ViewDataBinding: nine LinearLayout rows plus twelve TextViews. Instances come only from the
 * static inflate and bind factories. The non-deprecated overloads pass a null binding component to
 * the deprecated ones, which hand R.layout.item_package_detail to ViewDataBinding; ViewDataBinding
 * builds the concrete binding and supplies the views through the protected constructor. Callers
 * then reach views through the public final fields instead of looking them up by ID.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ItemPackageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangeExpressName;

  @NonNull
  public final TextView btnChangePhone;

  @NonNull
  public final LinearLayout llCabinetTime;

  @NonNull
  public final LinearLayout llExpressCompany;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llPackageNo;

  @NonNull
  public final LinearLayout llPickupCode;

  @NonNull
  public final LinearLayout llReceiverPhone;

  @NonNull
  public final LinearLayout llSaveTime;

  @NonNull
  public final LinearLayout llSmsStatus;

  @NonNull
  public final TextView tvCabinetTime;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPackageIndex;

  @NonNull
  public final TextView tvPackageNo;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final TextView tvSaveTime;

  @NonNull
  public final TextView tvSmsStatus;

  @NonNull
  public final TextView tvTagMulti;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must pick the
   * matching array slot for each one. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ItemPackageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChangeExpressName, TextView btnChangePhone, LinearLayout llCabinetTime,
      LinearLayout llExpressCompany, LinearLayout llHeader, LinearLayout llOrderStatus,
      LinearLayout llPackageNo, LinearLayout llPickupCode, LinearLayout llReceiverPhone,
      LinearLayout llSaveTime, LinearLayout llSmsStatus, TextView tvCabinetTime,
      TextView tvExpressCompany, TextView tvOrderStatus, TextView tvPackageIndex,
      TextView tvPackageNo, TextView tvPickupCode, TextView tvReceiverPhone, TextView tvSaveTime,
      TextView tvSmsStatus, TextView tvTagMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeExpressName = btnChangeExpressName;
    this.btnChangePhone = btnChangePhone;
    this.llCabinetTime = llCabinetTime;
    this.llExpressCompany = llExpressCompany;
    this.llHeader = llHeader;
    this.llOrderStatus = llOrderStatus;
    this.llPackageNo = llPackageNo;
    this.llPickupCode = llPickupCode;
    this.llReceiverPhone = llReceiverPhone;
    this.llSaveTime = llSaveTime;
    this.llSmsStatus = llSmsStatus;
    this.tvCabinetTime = tvCabinetTime;
    this.tvExpressCompany = tvExpressCompany;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPackageIndex = tvPackageIndex;
    this.tvPackageNo = tvPackageNo;
    this.tvPickupCode = tvPickupCode;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvSaveTime = tvSaveTime;
    this.tvSmsStatus = tvSmsStatus;
    this.tvTagMulti = tvTagMulti;
  }

  @NonNull
  public static ItemPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component, so no custom component is supplied for binding
    // adapters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemPackageDetailBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The view must be the root of an inflated item_package_detail layout, because that layout ID
    // is what the lookup further down uses to choose the binding class.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ItemPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for the inflated view.
    return ViewDataBinding.<ItemPackageDetailBinding>inflateInternal(inflater, R.layout.item_package_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the overload above, with no parent and no attach.
    return ViewDataBinding.<ItemPackageDetailBinding>inflateInternal(inflater, R.layout.item_package_detail, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemPackageDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because the inherited bind helper returns the general ViewDataBinding
    // type.
    return (ItemPackageDetailBinding)bind(bindingComponent, view, R.layout.item_package_detail);
  }
}
