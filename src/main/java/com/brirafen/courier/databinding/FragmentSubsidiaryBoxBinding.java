/*
 * Gives typed access to the views of the fragment_subsidiary_box layout, whose root is a
 * LinearLayout holding a BoxView. Both inflate overloads end in bind. Bind looks up the box view
 * under the root and either builds the binding or throws NullPointerException naming the missing
 * id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.couriers.weight.BoxView;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.fragment_subsidiary_box: holds the root and the views the screen uses, each found by id.
 */
public final class FragmentSubsidiaryBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxView box;

  private FragmentSubsidiaryBoxBinding(@NonNull LinearLayout rootView, @NonNull BoxView box) {
    this.rootView = rootView;
    this.box = box;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsidiaryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsidiaryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout root
    // itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_subsidiary_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsidiaryBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.box;
      BoxView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new FragmentSubsidiaryBoxBinding((LinearLayout) rootView, box);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
