/*
 * Wraps the item_multiple_package_by_shelf layout in a holder with a ConstraintLayout root and
 * three TextViews: btnMerge, tvShelf and tvShelfTitle. It is built like the box variant but uses
 * shelf ids in place of the cell ids. inflate passes the inflated view to bind, which looks the
 * children up in order and stops at the first one missing.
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

public final class ItemMultiplePackageByShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMerge;

  @NonNull
  public final TextView tvShelf;

  @NonNull
  public final TextView tvShelfTitle;

  private ItemMultiplePackageByShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMerge, @NonNull TextView tvShelf, @NonNull TextView tvShelfTitle) {
    this.rootView = rootView;
    this.btnMerge = btnMerge;
    this.tvShelf = tvShelf;
    this.tvShelfTitle = tvShelfTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePackageByShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiplePackageByShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build layout params. Attaching happens in the following
    // addView, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_package_by_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiplePackageByShelfBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. For example, if tvShelf is missing, id
    // is R.id.tvShelf when the block ends, and tvShelfTitle is never looked up.
    missingId: {
      id = R.id.btnMerge;
      TextView btnMerge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.tvShelf;
      TextView tvShelf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShelf == null) {
        break missingId;
      }

      id = R.id.tvShelfTitle;
      TextView tvShelfTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShelfTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a ConstraintLayout.
      return new ItemMultiplePackageByShelfBinding((ConstraintLayout) rootView, btnMerge, tvShelf,
          tvShelfTitle);
    }
    // Runs only after a break. getResourceName converts the failing id into the text used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
