/*
 * Binds the two required views of the activity_coupon layout: a SlidingTabLayout and a
 * HackyViewPager inside a LinearLayout root. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up both views and either returns an immutable holder or throws
 * naming the one missing.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.lwb.framelibrary.widget.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final fields set once by the private constructor; getRoot exposes the root as a LinearLayout
 * rather than a plain View.
 */
public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout stlSendThing;

  @NonNull
  public final HackyViewPager vp;

  private ActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout stlSendThing, @NonNull HackyViewPager vp) {
    this.rootView = rootView;
    this.stlSendThing = stlSendThing;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned and bound; the parent is
    // used only for layout params and is added to below when requested.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // With only two lookups, the break reports stl_send_thing if the tab layout is absent, and vp
    // only when the tab layout was found but the pager was not.
    missingId: {
      id = R.id.stl_send_thing;
      SlidingTabLayout stlSendThing = ViewBindings.findChildViewById(rootView, id);
      if (stlSendThing == null) {
        break missingId;
      }

      id = R.id.vp;
      HackyViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityCouponBinding((LinearLayout) rootView, stlSendThing, vp);
    }
    // Converts the last assigned id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
