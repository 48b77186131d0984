/*
 * Binds the item_desk_box_view layout, a ConstraintLayout root that holds one required child of
 * the app's DyDeskBoxView type, to typed fields. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up that child by id and throws, naming the id, if it is
 * absent.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.DyDeskBoxView;

public final class ItemDeskBoxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DyDeskBoxView deskShow;

  private ItemDeskBoxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyDeskBoxView deskShow) {
    this.rootView = rootView;
    this.deskShow = deskShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeskBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeskBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent. The parent
    // only supplies layout params, and addView attaches the root by hand, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_desk_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeskBoxViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.desk_show;
      DyDeskBoxView deskShow = ViewBindings.findChildViewById(rootView, id);
      if (deskShow == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or ClassCastException is thrown.
      return new ItemDeskBoxViewBinding((ConstraintLayout) rootView, deskShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
