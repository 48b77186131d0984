/*
 * View-binding holder for item_station_manager, whose RelativeLayout root carries two text views
 * for the station name and address, an ImageView, a plain View ivLine and a nested RecyclerView.
 * inflate always inflates without attaching, adds the root to parent when attachToParent is true,
 * and passes it to bind. bind finds the five children in a fixed order. It throws a
 * NullPointerException naming the first ID that is absent; otherwise it builds the holder around
 * the cast root.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStationManagerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class with this ID is accepted.
   */
  public final View ivLine;

  public final ImageView ivRight;

  public final RecyclerView recyclerView;

  public final TextView tvStationAddress;

  public final TextView tvStationName;

  private ItemStationManagerBinding(RelativeLayout rootView, View ivLine,
      ImageView ivRight, RecyclerView recyclerView,
      TextView tvStationAddress, TextView tvStationName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemStationManagerBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  public static ItemStationManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment in one place. A null parent
    // with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.item_station_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStationManagerBinding bind(View rootView) {
    // id keeps the last ID tried, so after a break it identifies the missing child for the error
    // message.
    int id;
    missingId: {
      id = R.id.iv_line;
      // No cast here, matching the field's plain View type.
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The list is only located here. Its adapter and layout manager are left to whoever uses the
      // holder.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemStationManagerBinding((RelativeLayout) rootView, ivLine, ivRight, recyclerView,
          tvStationAddress, tvStationName);
    }
    // The numeric ID is resolved to its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
