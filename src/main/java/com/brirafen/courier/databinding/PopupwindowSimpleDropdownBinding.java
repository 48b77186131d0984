/*
 * Binds the popupwindow_simple_dropdown layout, whose root is a RoundedLayout from the
 * com.brirafen.couriers.widget.round package and whose one bound child is a RecyclerView. inflate
 * builds the tree and passes it to bind, which looks the child up by id and throws if it is
 * missing.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.round.RoundedLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupwindowSimpleDropdownBinding implements ViewBinding {
  @NonNull
  private final RoundedLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupwindowSimpleDropdownBinding(@NonNull RoundedLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RoundedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSimpleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSimpleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached until addView, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_simple_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSimpleDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses R.id.recycler_view while the field is named recyclerView; a missing view
      // makes the message name recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupwindowSimpleDropdownBinding((RoundedLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
