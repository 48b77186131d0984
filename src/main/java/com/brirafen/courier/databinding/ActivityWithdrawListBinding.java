/*
 * Wraps the withdrawal list screen. inflate builds the tree from R.layout.activity_withdraw_list
 * and hands it to bind, which looks up the refresh layout, the list and the empty-state image by
 * id. It returns an object holding them and the root only if all three are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_withdraw_list: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityWithdrawListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout lvRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private ActivityWithdrawListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout lvRefresh, @NonNull RecyclerView rvList, @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.lvRefresh = lvRefresh;
    this.rvList = rvList;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so bind gets the layout's root rather than the parent;
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_withdraw_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup last tried. If lv_refresh exists but rv_list does not, the second check
    // breaks with id equal to R.id.rv_list, and iv_empty is never looked up.
    missingId: {
      id = R.id.lv_refresh;
      SmartRefreshLayout lvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lvRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWithdrawListBinding((LinearLayout) rootView, lvRefresh, rvList, ivEmpty);
    }
    // getResourceName gives the full resource name for the message instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
