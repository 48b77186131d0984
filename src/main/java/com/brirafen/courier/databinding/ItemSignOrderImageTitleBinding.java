/*
 * Binds the item_sign_order_image_title layout, whose FrameLayout root holds one TextView. inflate
 * builds the tree and bind checks that single child, returning a binding or throwing if the child
 * is absent.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemSignOrderImageTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSignOrderImageTitle;

  private ItemSignOrderImageTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSignOrderImageTitle) {
    this.rootView = rootView;
    this.tvSignOrderImageTitle = tvSignOrderImageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignOrderImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignOrderImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true the root is added
    // afterwards, and a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.item_sign_order_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignOrderImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is always R.id.tvSignOrderImageTitle when the block is left by
    // break.
    missingId: {
      id = R.id.tvSignOrderImageTitle;
      TextView tvSignOrderImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOrderImageTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type.
      return new ItemSignOrderImageTitleBinding((FrameLayout) rootView, tvSignOrderImageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
