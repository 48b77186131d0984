/*
 * Binds the item_sign_order_image layout: a ConstraintLayout root holding a FrameLayout, a
 * FlowLayout from the com.brirafen.couriers.weight package, and an ImageView. inflate creates the
 * tree and bind resolves the three children by id. A caller gets either all three references or a
 * NullPointerException naming the first missing one.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.FlowLayout;

public final class ItemSignOrderImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  /**
   * findChildViewById returns a generic View type that is converted to FlowLayout at the
   * assignment. The view with this id must therefore be a FlowLayout or a subclass, or a
   * ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView mCheckImageView;

  private ItemSignOrderImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardView, @NonNull FlowLayout flowLayout,
      @NonNull ImageView mCheckImageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flowLayout = flowLayout;
    this.mCheckImageView = mCheckImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignOrderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignOrderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the ConstraintLayout itself;
    // attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.item_sign_order_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignOrderImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.mCheckImageView;
      ImageView mCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (mCheckImageView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ItemSignOrderImageBinding((ConstraintLayout) rootView, cardView, flowLayout,
          mCheckImageView);
    }
    // Example: with cardView and flowLayout present but mCheckImageView absent, id ends as
    // R.id.mCheckImageView and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
