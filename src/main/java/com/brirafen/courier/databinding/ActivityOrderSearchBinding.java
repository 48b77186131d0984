/*
 * Binds the order search screen to typed view references. inflate builds the view tree from
 * R.layout.activity_order_search and passes it to bind. bind finds each required child by ID and
 * gives all of them to the private constructor. Callers use getRoot() as the screen's view and the
 * public fields to reach its widgets. Every field is final and set once, so a binding reflects one
 * view tree; a rebuilt tree needs a new binding. If a child is absent, bind throws a
 * NullPointerException instead of returning a partly filled binding.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.lwb.framelibrary.widget.HackyViewPager;

public final class ActivityOrderSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackSearch;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final Button orderSearchClear;

  @NonNull
  public final EditText orderSearchEt;

  @NonNull
  public final RelativeLayout orderSearchFoot;

  @NonNull
  public final RecyclerView orderSearchHis;

  @NonNull
  public final View orderSearchLine1;

  @NonNull
  public final View orderSearchLine2;

  @NonNull
  public final Button orderSearchMore;

  @NonNull
  public final LinearLayout rlSearchList;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final HackyViewPager vp;

  /**
   * Private, so instances come only from bind, and only after every argument has been found to be
   * non-null.
   */
  private ActivityOrderSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackSearch,
      @NonNull ImageView ivScan, @NonNull Button orderSearchClear, @NonNull EditText orderSearchEt,
      @NonNull RelativeLayout orderSearchFoot, @NonNull RecyclerView orderSearchHis,
      @NonNull View orderSearchLine1, @NonNull View orderSearchLine2, @NonNull Button orderSearchMore,
      @NonNull LinearLayout rlSearchList, @NonNull SlidingTabLayout stl, @NonNull TextView tvSearch,
      @NonNull HackyViewPager vp) {
    this.rootView = rootView;
    this.ivBackSearch = ivBackSearch;
    this.ivScan = ivScan;
    this.orderSearchClear = orderSearchClear;
    this.orderSearchEt = orderSearchEt;
    this.orderSearchFoot = orderSearchFoot;
    this.orderSearchHis = orderSearchHis;
    this.orderSearchLine1 = orderSearchLine1;
    this.orderSearchLine2 = orderSearchLine2;
    this.orderSearchMore = orderSearchMore;
    this.rlSearchList = rlSearchList;
    this.stl = stl;
    this.tvSearch = tvSearch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no layout params from one and is not
    // attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. With attaching on, inflate would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_order_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    // Lookups run in field order, and each one first sets id. If several views are absent, the
    // error names the earliest one. For example, with iv_back_search present and iv_scan absent,
    // the break leaves id at R.id.iv_scan.
    missingId: {
      id = R.id.iv_back_search;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the ID. A view that has the ID but the wrong type fails with a
      // ClassCastException at this assignment, not with the missing-view error.
      ImageView ivBackSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSearch == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.order_search_clear;
      Button orderSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchClear == null) {
        break missingId;
      }

      id = R.id.order_search_et;
      EditText orderSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchEt == null) {
        break missingId;
      }

      id = R.id.order_search_foot;
      RelativeLayout orderSearchFoot = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchFoot == null) {
        break missingId;
      }

      id = R.id.order_search_his;
      RecyclerView orderSearchHis = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchHis == null) {
        break missingId;
      }

      id = R.id.order_search_line1;
      View orderSearchLine1 = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchLine1 == null) {
        break missingId;
      }

      id = R.id.order_search_line2;
      View orderSearchLine2 = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchLine2 == null) {
        break missingId;
      }

      id = R.id.order_search_more;
      Button orderSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchMore == null) {
        break missingId;
      }

      id = R.id.rl_search_list;
      LinearLayout rlSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchList == null) {
        break missingId;
      }

      id = R.id.stl;
      SlidingTabLayout stl = ViewBindings.findChildViewById(rootView, id);
      if (stl == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp;
      HackyViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned a view.
      return new ActivityOrderSearchBinding((LinearLayout) rootView, ivBackSearch, ivScan,
          orderSearchClear, orderSearchEt, orderSearchFoot, orderSearchHis, orderSearchLine1,
          orderSearchLine2, orderSearchMore, rlSearchList, stl, tvSearch, vp);
    }
    // getResourceName turns the int ID into a name of the form package:type/entry, so the message
    // shows a readable ID such as one ending in id/iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
