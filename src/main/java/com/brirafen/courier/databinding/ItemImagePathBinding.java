/*
 * Binds the item_image_path layout, a CardView root with one FrameLayout, three ImageViews and two
 * TextViews, to typed fields. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up the six children by id in a fixed order, stopping at the first absent one, and
 * passes them with the cast root to the private constructor. Every field on a built instance is
 * therefore non-null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemImagePathBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each of the six public fields is a view found under rootView by id in bind, and none changes
   * after construction.
   */
  @NonNull
  public final FrameLayout flTitleRoot;

  @NonNull
  public final ImageView ivCopyCode;

  @NonNull
  public final ImageView mCloseButton;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvTitle;

  private ItemImagePathBinding(@NonNull CardView rootView, @NonNull FrameLayout flTitleRoot,
      @NonNull ImageView ivCopyCode, @NonNull ImageView mCloseButton, @NonNull ImageView mImageView,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleRoot = flTitleRoot;
    this.ivCopyCode = ivCopyCode;
    this.mCloseButton = mCloseButton;
    this.mImageView = mImageView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the new root for bind, while the parent still
    // provides layout params. addView then attaches the root, which needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.item_image_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePathBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With flTitleRoot and ivCopyCode present but mCloseButton absent, id is R.id.mCloseButton at
    // the break and the two views already found are dropped.
    missingId: {
      id = R.id.flTitleRoot;
      FrameLayout flTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (flTitleRoot == null) {
        break missingId;
      }

      id = R.id.ivCopyCode;
      ImageView ivCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyCode == null) {
        break missingId;
      }

      id = R.id.mCloseButton;
      ImageView mCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mCloseButton == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a CardView root, or ClassCastException is thrown.
      return new ItemImagePathBinding((CardView) rootView, flTitleRoot, ivCopyCode, mCloseButton,
          mImageView, tvErrorMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
