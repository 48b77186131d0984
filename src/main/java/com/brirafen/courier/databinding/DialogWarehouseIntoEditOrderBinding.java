/*
 * Binds the dialog_warehouse_into_edit_order layout, whose root is a ScrollView rather than a
 * LinearLayout. The tree holds three ClearEditTextView inputs, five LinearLayout rows and three
 * TextViews. inflate creates the tree and calls bind, which looks up all eleven ids in order,
 * casts the root to ScrollView and returns a binding whose public final fields remove the need for
 * repeated searching. When any id is absent, bind throws a NullPointerException naming the first
 * missing one.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;

public final class DialogWarehouseIntoEditOrderBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and callers can scroll it without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClearEditTextView etPhone;

  @NonNull
  public final ClearEditTextView etShelfNumber;

  @NonNull
  public final ClearEditTextView etUserName;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Bound to the id ll_shelfnumber. All five LinearLayout fields map to snake_case ids such as
   * ll_address, while the et and tv fields use ids that match their field names.
   */
  @NonNull
  public final LinearLayout llShelfnumber;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNo;

  private DialogWarehouseIntoEditOrderBinding(@NonNull ScrollView rootView,
      @NonNull ClearEditTextView etPhone, @NonNull ClearEditTextView etShelfNumber,
      @NonNull ClearEditTextView etUserName, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llCompany, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llShelfnumber, @NonNull LinearLayout llUsername,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvExpressCompany,
      @NonNull TextView tvExpressNo) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etShelfNumber = etShelfNumber;
    this.etUserName = etUserName;
    this.llAddress = llAddress;
    this.llCompany = llCompany;
    this.llPhone = llPhone;
    this.llShelfnumber = llShelfnumber;
    this.llUsername = llUsername;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNo = tvExpressNo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarehouseIntoEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarehouseIntoEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the ScrollView root. Attaching
    // happens below only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_warehouse_into_edit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarehouseIntoEditOrderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups follow field order. If both etUserName and tvExpressNo are missing, only
    // etUserName appears in the error.
    missingId: {
      id = R.id.etPhone;
      ClearEditTextView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etShelfNumber;
      ClearEditTextView etShelfNumber = ViewBindings.findChildViewById(rootView, id);
      if (etShelfNumber == null) {
        break missingId;
      }

      id = R.id.etUserName;
      ClearEditTextView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ll_address;
      // The cast to LinearLayout happens on assignment, so a view with this id of another class
      // throws ClassCastException rather than breaking out.
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_company;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_shelfnumber;
      LinearLayout llShelfnumber = ViewBindings.findChildViewById(rootView, id);
      if (llShelfnumber == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvExpressCompany;
      TextView tvExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tvExpressNo;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      // Requires the layout's root to be a ScrollView; any other root class throws
      // ClassCastException here, after every lookup has succeeded.
      return new DialogWarehouseIntoEditOrderBinding((ScrollView) rootView, etPhone, etShelfNumber,
          etUserName, llAddress, llCompany, llPhone, llShelfnumber, llUsername, tvDeliveryAddress,
          tvExpressCompany, tvExpressNo);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
