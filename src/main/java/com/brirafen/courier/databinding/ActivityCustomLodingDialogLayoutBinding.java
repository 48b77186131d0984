/*
 * Binds the activity_custom_loding_dialog_layout layout, a LinearLayout root with an ImageView and
 * two TextViews, to final fields. inflate builds the tree unattached, adds it to parent on
 * request, and passes the root to bind. bind resolves iv_route, tv and tv_point in that order and
 * throws, naming the first one absent.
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

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCustomLodingDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this layout's root must be one or binding fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPoint;

  private ActivityCustomLodingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoute, @NonNull TextView tv, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.ivRoute = ivRoute;
    this.tv = tv;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLodingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLodingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own view. parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_loding_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLodingDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    // With tv present but tv_point absent, id ends as R.id.tv_point and the message names
    // tv_point.
    missingId: {
      id = R.id.iv_route;
      ImageView ivRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new ActivityCustomLodingDialogLayoutBinding((LinearLayout) rootView, ivRoute, tv,
          tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
