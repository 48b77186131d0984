/*
 * View binding for the fragment_lease_select layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView and a no-data group. The no-data group is a RelativeLayout, an ImageView and two
 * TextViews. The inflate overloads inflate without attaching, add the root to the parent by hand
 * when asked, and finish in bind. bind finds the five children in a fixed order, stops at the
 * first one absent and throws with its resource name. Otherwise it returns a binding in which
 * refreshLayout and the root are the same object.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLeaseSelectBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout fullBaseNoData;

  @NonNull
  public final ImageView fullBaseNoDataIv;

  @NonNull
  public final TextView fullBaseNoDataTvOne;

  @NonNull
  public final TextView fullBaseNoDataTvTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentLeaseSelectBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout fullBaseNoData, @NonNull ImageView fullBaseNoDataIv,
      @NonNull TextView fullBaseNoDataTvOne, @NonNull TextView fullBaseNoDataTvTwo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.fullBaseNoData = fullBaseNoData;
    this.fullBaseNoDataIv = fullBaseNoDataIv;
    this.fullBaseNoDataTvOne = fullBaseNoDataTvOne;
    this.fullBaseNoDataTvTwo = fullBaseNoDataTvTwo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, comes back from an unattached inflate, and bind needs that view.
    View root = inflater.inflate(R.layout.fragment_lease_select, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaseSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before every lookup, so a break leaves it on the first missing view. If
    // fullBase_no_data and fullBase_no_data_iv exist but fullBase_no_data_tv_one does not, id is
    // R.id.fullBase_no_data_tv_one and the last two views are never searched.
    missingId: {
      id = R.id.fullBase_no_data;
      RelativeLayout fullBaseNoData = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoData == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_iv;
      ImageView fullBaseNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoDataIv == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_tv_one;
      TextView fullBaseNoDataTvOne = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoDataTvOne == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_tv_two;
      TextView fullBaseNoDataTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoDataTvTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // recycler_view is the last lookup, so reaching the cast below means all five children were
      // found.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast comes after the lookups. A root of another class therefore fails with a
      // ClassCastException only when every child is present, and otherwise the missing-id error is
      // thrown first.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentLeaseSelectBinding((SmartRefreshLayout) rootView, fullBaseNoData,
          fullBaseNoDataIv, fullBaseNoDataTvOne, fullBaseNoDataTvTwo, recyclerView, refreshLayout);
    }
    // The name comes out in the form package:id/recycler_view when the list is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
