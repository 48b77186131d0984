/*
 * Inflates or wraps the item_photo_grid layout, whose root is a SquareFrameLayout, and exposes its
 * eight child views as final fields. Both inflate overloads end in bind, which looks the children
 * up by ID in a fixed order and stops at the first one missing, throwing a NullPointerException
 * with that ID's resource name. Only when all eight are found does bind call the private
 * constructor, so no field of a finished instance is null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhotoGridBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final FrameLayout flUploadFailMask;

  @NonNull
  public final FrameLayout flUploadingMask;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final ProgressBar pbUploading;

  @NonNull
  public final TextView tvUploadFailText;

  @NonNull
  public final TextView tvUploadingText;

  /**
   * Private, so bind is the only way to build an instance, and bind passes views only after
   * checking each one for null.
   */
  private ItemPhotoGridBinding(@NonNull SquareFrameLayout rootView,
      @NonNull FrameLayout flUploadFailMask, @NonNull FrameLayout flUploadingMask,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPhoto, @NonNull LinearLayout llAdd,
      @NonNull ProgressBar pbUploading, @NonNull TextView tvUploadFailText,
      @NonNull TextView tvUploadingText) {
    this.rootView = rootView;
    this.flUploadFailMask = flUploadFailMask;
    this.flUploadingMask = flUploadingMask;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.llAdd = llAdd;
    this.pbUploading = pbUploading;
    this.tvUploadFailText = tvUploadFailText;
    this.tvUploadingText = tvUploadingText;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent supplies layout params
    // and addView adds the view afterwards; parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGridBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its null check. For example, if iv_delete is absent, id still holds
    // R.id.iv_delete at the break, so the message names that view and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.fl_upload_fail_mask;
      FrameLayout flUploadFailMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUploadFailMask == null) {
        break missingId;
      }

      id = R.id.fl_uploading_mask;
      FrameLayout flUploadingMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUploadingMask == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.pb_uploading;
      ProgressBar pbUploading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbUploading == null) {
        break missingId;
      }

      id = R.id.tv_upload_fail_text;
      TextView tvUploadFailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFailText == null) {
        break missingId;
      }

      id = R.id.tv_uploading_text;
      TextView tvUploadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingText == null) {
        break missingId;
      }

      // The cast requires the root to be a SquareFrameLayout; any other root type throws
      // ClassCastException.
      return new ItemPhotoGridBinding((SquareFrameLayout) rootView, flUploadFailMask,
          flUploadingMask, ivDelete, ivPhoto, llAdd, pbUploading, tvUploadFailText,
          tvUploadingText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
