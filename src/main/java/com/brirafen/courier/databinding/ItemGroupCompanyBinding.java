/*
 * Binds the item_group_company layout, a ConstraintLayout root with two ImageViews and one
 * TextView, to typed fields. Either inflate overload builds the tree and gives its root to bind.
 * bind finds the three children by id in a fixed order and only then builds the binding, so every
 * field on an instance is non-null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ItemGroupCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView packageToggle;

  @NonNull
  public final ImageView tvLogo;

  @NonNull
  public final TextView tvName;

  private ItemGroupCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView packageToggle, @NonNull ImageView tvLogo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.packageToggle = packageToggle;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params for the root, while attach false keeps the
    // return value as the root itself, for bind.
    View root = inflater.inflate(R.layout.item_group_company, parent, false);
    // When the flag is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of lookups decides which id is reported. If both tvLogo and tvName are missing, id
    // is R.id.tvLogo at the break, since the block leaves at the first null.
    missingId: {
      id = R.id.packageToggle;
      ImageView packageToggle = ViewBindings.findChildViewById(rootView, id);
      if (packageToggle == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      ImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or ClassCastException is thrown.
      return new ItemGroupCompanyBinding((ConstraintLayout) rootView, packageToggle, tvLogo,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
