/*
 * Exposes the views of the item_sign_order_out row: three ImageViews, two LinearLayout containers
 * and four TextViews under a ConstraintLayout root. The inflate overloads inflate the layout and
 * pass the root to bind, which resolves all nine children by id in a fixed sequence. The
 * constructor is private, so bind is the only way to get an instance, and every field it sets is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemSignOrderOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icIconSignUrl;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Despite its iv prefix this field is a TextView, so the view with R.id.ivTakePhoto must be a
   * TextView or a subclass, and ImageView methods cannot be called on it.
   */
  @NonNull
  public final TextView ivTakePhoto;

  @NonNull
  public final LinearLayout llCompanyInfo;

  @NonNull
  public final LinearLayout llOrderIcon;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPhone;

  private ItemSignOrderOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icIconSignUrl, @NonNull ImageView ivCompanyLogo,
      @NonNull ImageView ivRemove, @NonNull TextView ivTakePhoto,
      @NonNull LinearLayout llCompanyInfo, @NonNull LinearLayout llOrderIcon,
      @NonNull TextView tvCompanyName, @NonNull TextView tvOrderNo, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.icIconSignUrl = icIconSignUrl;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivRemove = ivRemove;
    this.ivTakePhoto = ivTakePhoto;
    this.llCompanyInfo = llCompanyInfo;
    this.llOrderIcon = llOrderIcon;
    this.tvCompanyName = tvCompanyName;
    this.tvOrderNo = tvOrderNo;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignOrderOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no layout params from a parent are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignOrderOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true LayoutInflater would return the parent rather than the inflated view,
    // so false is passed. This keeps root as the layout's own top view for bind, and the view is
    // attached by the addView below.
    View root = inflater.inflate(R.layout.item_sign_order_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignOrderOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icIconSignUrl;
      ImageView icIconSignUrl = ViewBindings.findChildViewById(rootView, id);
      if (icIconSignUrl == null) {
        break missingId;
      }

      id = R.id.ivCompanyLogo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The result is assigned to a TextView, so a view of another type with this id throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.ivTakePhoto;
      TextView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.llCompanyInfo;
      LinearLayout llCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyInfo == null) {
        break missingId;
      }

      id = R.id.llOrderIcon;
      LinearLayout llOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (llOrderIcon == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemSignOrderOutBinding((ConstraintLayout) rootView, icIconSignUrl, ivCompanyLogo,
          ivRemove, ivTakePhoto, llCompanyInfo, llOrderIcon, tvCompanyName, tvOrderNo, tvPhone);
    }
    // Example: if llCompanyInfo and tvOrderNo are both missing, the first four lookups succeed and
    // the fifth breaks with id = R.id.llCompanyInfo. tvOrderNo is never checked, and the message
    // names only llCompanyInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of both inflate overloads, so a mismatched
    // layout fails at inflation rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
