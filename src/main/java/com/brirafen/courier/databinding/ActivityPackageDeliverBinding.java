/*
 * Wraps the package-deliver layout, whose root is a FrameLayout, and exposes no child views.
 * inflate builds R.layout.activity_package_deliver and passes it to bind. bind only checks the
 * root and casts it, so getRoot() is all the binding offers.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.courier.R;

public final class ActivityPackageDeliverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPackageDeliverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens with addView, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_package_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageDeliverBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is this null test, and its message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a FrameLayout.
    return new ActivityPackageDeliverBinding((FrameLayout) rootView);
  }
}
