/*
 * Gives typed access to the item_select_device_area_monitor layout: a ConstraintLayout root with a
 * CardView and a TextView child. inflate builds the tree and hands it to bind, which finds both
 * children in that order and wraps them, throwing with the first missing view's resource name.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemSelectDeviceAreaMonitorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardViewSelectArea;

  public final TextView tvProvince;

  private ItemSelectDeviceAreaMonitorBinding(ConstraintLayout rootView,
      CardView cardViewSelectArea, TextView tvProvince) {
    this.rootView = rootView;
    this.cardViewSelectArea = cardViewSelectArea;
    this.tvProvince = tvProvince;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSelectDeviceAreaMonitorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs the root's layout parameters during inflation. The root is attached
   * afterwards when requested, so a true flag requires a non-null parent.
   */
  public static ItemSelectDeviceAreaMonitorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_device_area_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectDeviceAreaMonitorBinding bind(View rootView) {
    // Keeps the ID of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cardViewSelectArea;
      CardView cardViewSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSelectArea == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other class fails with ClassCastException even
      // when both children exist.
      return new ItemSelectDeviceAreaMonitorBinding((ConstraintLayout) rootView, cardViewSelectArea,
          tvProvince);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
