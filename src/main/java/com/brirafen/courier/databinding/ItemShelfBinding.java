/*
 * Wraps one inflated item_shelf row, a LinearLayout, and exposes its logo ImageView, two
 * LinearLayout groups and six TextViews as final fields. The inflate overloads create the view
 * tree and delegate to bind. bind resolves every field by id in a fixed order and either returns a
 * fully populated instance or throws on the first id it cannot find. itemShelfRoot and the private
 * rootView are the same object, so getRoot() and itemShelfRoot refer to one view.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, but is reachable as a public field with its
   * concrete type.
   */
  @NonNull
  public final LinearLayout itemShelfRoot;

  @NonNull
  public final ImageView ivExpressCompanyLogo;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShelfNumber;

  @NonNull
  public final TextView tvUserName;

  private ItemShelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemShelfRoot,
      @NonNull ImageView ivExpressCompanyLogo, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llPhone, @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvExpressCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvPhone, @NonNull TextView tvShelfNumber, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.itemShelfRoot = itemShelfRoot;
    this.ivExpressCompanyLogo = ivExpressCompanyLogo;
    this.llDelete = llDelete;
    this.llPhone = llPhone;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvPhone = tvPhone;
    this.tvShelfNumber = tvShelfNumber;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and the row is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. It also makes inflate return the row itself rather than the parent.
    // Attachment then happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the shelf container itself, so it is cast directly instead of searched for,
      // because ViewBindings.findChildViewById only looks among the root's children. A root that
      // is not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout itemShelfRoot = (LinearLayout) rootView;

      // Lookups run in declaration order, and the first missing id skips all the rest. Only that
      // one id appears in the error, even if several views are absent.
      id = R.id.ivExpressCompanyLogo;
      ImageView ivExpressCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressCompanyLogo == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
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

      id = R.id.tvExpressNumber;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvShelfNumber;
      TextView tvShelfNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfNumber == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemShelfBinding((LinearLayout) rootView, itemShelfRoot, ivExpressCompanyLogo,
          llDelete, llPhone, tvDeliveryAddress, tvExpressCompany, tvExpressNumber, tvPhone,
          tvShelfNumber, tvUserName);
    }
    // Example: a layout lacking both tvPhone and tvUserName passes the first six lookups and
    // breaks at tvPhone with id = R.id.tvPhone. Only tvPhone is reported, in the
    // package:id/tvPhone form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means every @NonNull field is non-null on
    // any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
