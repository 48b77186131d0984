/*
 * Gives typed access to the item_select_mobile layout: a ConstraintLayout root with two ImageViews
 * and three TextViews. Each inflate overload creates the tree and passes it to bind, which finds
 * the five children by ID in field order. bind stops at the first child that is absent and throws
 * naming it; otherwise it builds the object holding final references to all five.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemSelectMobileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCameraOcr;

  public final ImageView ivSelect;

  public final TextView tvAddress;

  public final TextView tvName;

  public final TextView tvPhone;

  /**
   * Private, so every instance comes from bind with all five views checked non-null.
   */
  private ItemSelectMobileBinding(ConstraintLayout rootView,
      ImageView ivCameraOcr, ImageView ivSelect, TextView tvAddress,
      TextView tvName, TextView tvPhone) {
    this.rootView = rootView;
    this.ivCameraOcr = ivCameraOcr;
    this.ivSelect = ivSelect;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSelectMobileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is deferred: the inflater gets the parent only for layout parameters, and addView
   * runs for a true flag, which needs a non-null parent.
   */
  public static ItemSelectMobileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectMobileBinding bind(View rootView) {
    // Keeps the ID of the current lookup so a missing view can be named in the error.
    int id;
    // For example, if tvAddress is missing, ivCameraOcr and ivSelect are found first, id ends as
    // R.id.tvAddress, and the thrown message names that ID.
    missingId: {
      id = R.id.ivCameraOcr;
      ImageView ivCameraOcr = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraOcr == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root.
      return new ItemSelectMobileBinding((ConstraintLayout) rootView, ivCameraOcr, ivSelect,
          tvAddress, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
