/*
 * Wraps the item_multiple_package_by_box layout in a holder with a ConstraintLayout root and three
 * TextViews: btnMerge, tvCell and tvCellTypeName. inflate builds the view tree and bind resolves
 * the three children in that order. Any missing child stops binding with a NullPointerException
 * carrying its resource name.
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

public final class ItemMultiplePackageByBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMerge;

  @NonNull
  public final TextView tvCell;

  @NonNull
  public final TextView tvCellTypeName;

  private ItemMultiplePackageByBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMerge, @NonNull TextView tvCell, @NonNull TextView tvCellTypeName) {
    this.rootView = rootView;
    this.btnMerge = btnMerge;
    this.tvCell = tvCell;
    this.tvCellTypeName = tvCellTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePackageByBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiplePackageByBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attaching is suppressed, and the view is added by hand
    // below when attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_package_by_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiplePackageByBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null result, leaving id at the failing resource. A missing tvCell
    // therefore reports tvCell, and tvCellTypeName is never searched.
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

      // The root is cast to ConstraintLayout unchecked. btnMerge is typed as a TextView, so the
      // layout element behind that id must be a TextView or a subclass.
      return new ItemMultiplePackageByBoxBinding((ConstraintLayout) rootView, btnMerge, tvCell,
          tvCellTypeName);
    }
    // This path is reached only through a break. By then id holds the resource whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
