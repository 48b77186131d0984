/*
 * Binds the dialog_update_out_order_info layout: two CardViews, a ClearEditTextView etPhone, and
 * two TextViews for the express company and express number, under a LinearLayout root. inflate
 * creates the tree and bind finds all five ids, storing them in public final fields. A missing id
 * stops bind with a NullPointerException naming it.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;

public final class DialogUpdateOutOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardExpressCompany;

  @NonNull
  public final CardView cardPhone;

  /**
   * ClearEditTextView is imported from the com.brirafen.couriers.weight package, not from the
   * com.brirafen.courier package this binding sits in.
   */
  @NonNull
  public final ClearEditTextView etPhone;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNo;

  private DialogUpdateOutOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardExpressCompany, @NonNull CardView cardPhone,
      @NonNull ClearEditTextView etPhone, @NonNull TextView tvExpressCompany,
      @NonNull TextView tvExpressNo) {
    this.rootView = rootView;
    this.cardExpressCompany = cardExpressCompany;
    this.cardPhone = cardPhone;
    this.etPhone = etPhone;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNo = tvExpressNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateOutOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateOutOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching is done below, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_out_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateOutOrderInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run in field order, and the first null one ends the block with id set to that
    // view's id.
    missingId: {
      id = R.id.cardExpressCompany;
      CardView cardExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardExpressCompany == null) {
        break missingId;
      }

      id = R.id.cardPhone;
      CardView cardPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardPhone == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditTextView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException
      // after all five lookups have succeeded.
      return new DialogUpdateOutOrderInfoBinding((LinearLayout) rootView, cardExpressCompany,
          cardPhone, etPhone, tvExpressCompany, tvExpressNo);
    }
    // getResourceName converts the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
