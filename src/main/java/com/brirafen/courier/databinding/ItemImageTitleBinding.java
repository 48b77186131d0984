/*
 * Wraps the item_image_title layout in a typed holder with a FrameLayout root and one TextView,
 * tvImageTitle. Both inflate overloads hand the inflated view to bind, which looks the child up by
 * id and throws if it is absent.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvImageTitle;

  private ItemImageTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView tvImageTitle) {
    this.rootView = rootView;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and the view is
    // never attached here. The explicit addView below does the attaching, so attachToParent must
    // only be true when parent is non-null.
    View root = inflater.inflate(R.layout.item_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break leaves it naming the view that was not
    // found, and the exception below reports it.
    missingId: {
      id = R.id.tvImageTitle;
      TextView tvImageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a FrameLayout fails
      // with ClassCastException.
      return new ItemImageTitleBinding((FrameLayout) rootView, tvImageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
