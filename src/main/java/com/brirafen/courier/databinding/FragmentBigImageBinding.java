/*
 * Binds the fragment_big_image layout: a FrameLayout root holding a PhotoView from the chrisbanes
 * photoview library. inflate creates the tree and passes it to bind, which finds photo_item
 * beneath the root. If that view is absent, bind throws a NullPointerException carrying the id's
 * resource name.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentBigImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoItem;

  private FragmentBigImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoItem) {
    this.rootView = rootView;
    this.photoItem = photoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent set to true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the missing view.
    int id;
    // With a single lookup, any failure here always reports photo_item.
    missingId: {
      id = R.id.photo_item;
      PhotoView photoItem = ViewBindings.findChildViewById(rootView, id);
      if (photoItem == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentBigImageBinding((FrameLayout) rootView, photoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
