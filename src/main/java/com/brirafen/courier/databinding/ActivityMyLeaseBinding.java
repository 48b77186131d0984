/*
 * Binds the activity_my_lease layout to its LinearLayout root and two child views looked up by ID
 * in bind, which both inflate overloads call after inflating.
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
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityMyLeaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final ViewPager vp;

  private ActivityMyLeaseBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout stl,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.stl = stl;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than parent, which
    // bind needs; attaching, if asked, follows.
    View root = inflater.inflate(R.layout.activity_my_lease, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLeaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // With stl present but vp absent, the second check breaks out holding R.id.vp, and the
    // exception names that ID.
    missingId: {
      id = R.id.stl;
      SlidingTabLayout stl = ViewBindings.findChildViewById(rootView, id);
      if (stl == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView must be a LinearLayout for the cast.
      return new ActivityMyLeaseBinding((LinearLayout) rootView, stl, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
