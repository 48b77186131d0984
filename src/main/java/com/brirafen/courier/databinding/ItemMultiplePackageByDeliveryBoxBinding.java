/*
 * Wraps the item_multiple_package_by_delivery_box layout in a holder with a ConstraintLayout root
 * and four TextViews. Three of them share their ids with the box item layout: btnMerge, tvCell and
 * tvCellTypeName. The fourth, tvIsCurrentDevice, exists only here. inflate hands the new view to
 * bind, which resolves the four children in a fixed order. The first one missing aborts with a
 * NullPointerException naming it.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMultiplePackageByDeliveryBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMerge;

  @NonNull
  public final TextView tvCell;

  @NonNull
  public final TextView tvCellTypeName;

  @NonNull
  public final TextView tvIsCurrentDevice;

  private ItemMultiplePackageByDeliveryBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMerge, @NonNull TextView tvCell, @NonNull TextView tvCellTypeName,
      @NonNull TextView tvIsCurrentDevice) {
    this.rootView = rootView;
    this.btnMerge = btnMerge;
    this.tvCell = tvCell;
    this.tvCellTypeName = tvCellTypeName;
    this.tvIsCurrentDevice = tvIsCurrentDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePackageByDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiplePackageByDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done explicitly below. That
    // explicit addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_multiple_package_by_delivery_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiplePackageByDeliveryBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the name of the failing view in id. If
    // only tvIsCurrentDevice is absent, the first three lookups succeed and the message names
    // tvIsCurrentDevice.
    missingId: {
      id = R.id.btnMerge;
      TextView btnMerge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.tvCell;
      TextView tvCell = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tvCellTypeName;
      TextView tvCellTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellTypeName == null) {
        break missingId;
      }

      id = R.id.tvIsCurrentDevice;
      TextView tvIsCurrentDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsCurrentDevice == null) {
        break missingId;
      }

      // Every child was found by this point, so the constructor receives no nulls. The root must
      // still be a ConstraintLayout for the unchecked cast to succeed.
      return new ItemMultiplePackageByDeliveryBoxBinding((ConstraintLayout) rootView, btnMerge,
          tvCell, tvCellTypeName, tvIsCurrentDevice);
    }
    // Resolving the name needs the root's Resources. The NullPointerException that follows signals
    // a layout mismatch, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
