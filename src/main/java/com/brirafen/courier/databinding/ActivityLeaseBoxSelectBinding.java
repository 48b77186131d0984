/*
 * Binds the lease box select layout: a LinearLayout root holding a search container, a
 * SlidingTabLayout and a ViewPager. inflate creates the view tree and calls bind, which fetches
 * the three children by id and builds the binding through the private constructor only when all
 * are found. The tab strip and pager are exposed together, but no link between them is made here,
 * so that wiring is left to the caller.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeaseBoxSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a different root class throws a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * The type comes from the FlycoTabLayout library, so the view with id stl must be a
   * SlidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLeaseBoxSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSearch, @NonNull SlidingTabLayout stl,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rlSearch = rlSearch;
    this.stl = stl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaseBoxSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean expressNoList) {
    // With attachToRoot false, LayoutInflater returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_lease_box_select, parent, false);
    if (expressNoList) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The checks run rl_search, stl, view_pager. For example, a layout lacking only the pager
      // passes the first two checks and then reports view_pager.
      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.stl;
      SlidingTabLayout stl = ViewBindings.findChildViewById(rootView, id);
      if (stl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityLeaseBoxSelectBinding((LinearLayout) rootView, rlSearch, stl, viewPager);
    }
    // id is left at the value that failed, and the resource lookup turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
