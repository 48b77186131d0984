/*
 * View binding for the fragment_coupon layout, holding its LinearLayout root and two
 * RecyclerViews. Each inflate inflates without attaching, adds the root to the parent by hand when
 * asked, and then hands the root to bind. bind looks up each child by id and throws with the
 * missing view's resource name if any lookup fails.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCouponUse;

  @NonNull
  public final RecyclerView rvCouponUseless;

  private FragmentCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCouponUse, @NonNull RecyclerView rvCouponUseless) {
    this.rootView = rootView;
    this.rvCouponUse = rvCouponUse;
    this.rvCouponUseless = rvCouponUseless;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below. Reaching
    // the return means both views were found.
    missingId: {
      id = R.id.rv_coupon_use;
      RecyclerView rvCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponUse == null) {
        break missingId;
      }

      id = R.id.rv_coupon_useless;
      RecyclerView rvCouponUseless = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponUseless == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentCouponBinding((LinearLayout) rootView, rvCouponUse, rvCouponUseless);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, in the form package:id/rv_coupon_useless when
    // that view is the one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
