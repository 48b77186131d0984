/*
 * Exposes thirteen views of the activity_refund_request layout as final fields: commit, end and
 * request-code buttons; check-code and money inputs; four LinearLayout sections (info page,
 * package info, amount, success); and text views for order id, charge way, charge time and user
 * phone. The binding is obtained by inflating R.layout.activity_refund_request or by binding a
 * view that is already inflated. The overloads without a component call
 * DataBindingUtil.getDefaultComponent(), drop the result, and forward with a null component to the
 * deprecated overloads, which call the ViewDataBinding helpers. The concrete subclass fills every
 * field once through the protected constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ActivityRefundRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnEndpay;

  @NonNull
  public final Button btnRequestcode;

  @NonNull
  public final EditText etCheckcode;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llInfopage;

  @NonNull
  public final LinearLayout llPackageinfo;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final TextView tvChargeDatetime;

  @NonNull
  public final TextView tvChargeWay;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Each view reference is stored once in a final field; the thirteen view parameters come in the
   * same alphabetical order as the fields, and the subclass must pass its looked-up views in
   * exactly this order.
   */
  protected ActivityRefundRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, Button btnEndpay, Button btnRequestcode,
      EditText etCheckcode, EditText etMoney, LinearLayout llAmount, LinearLayout llInfopage,
      LinearLayout llPackageinfo, LinearLayout llSuccess, TextView tvChargeDatetime,
      TextView tvChargeWay, TextView tvOrderId, TextView tvUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnEndpay = btnEndpay;
    this.btnRequestcode = btnRequestcode;
    this.etCheckcode = etCheckcode;
    this.etMoney = etMoney;
    this.llAmount = llAmount;
    this.llInfopage = llInfopage;
    this.llPackageinfo = llPackageinfo;
    this.llSuccess = llSuccess;
    this.tvChargeDatetime = tvChargeDatetime;
    this.tvChargeWay = tvChargeWay;
    this.tvOrderId = tvOrderId;
    this.tvUserPhone = tvUserPhone;
  }

  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the component, so the binding is built with no custom DataBindingComponent.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding for that layout id.
    return ViewDataBinding.<ActivityRefundRequestBinding>inflateInternal(inflater, R.layout.activity_refund_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller receives an unattached root view and
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityRefundRequestBinding>inflateInternal(inflater, R.layout.activity_refund_request, null, false, component);
  }

  /**
   * Use this when the layout was inflated by other means; it wraps the existing view instead of
   * inflating a new one.
   */
  public static ActivityRefundRequestBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRefundRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (ActivityRefundRequestBinding)bind(component, view, R.layout.activity_refund_request);
  }
}
