/*
 * Binds the activity_authorization layout, a LinearLayout root holding a Button, a RecyclerView, a
 * SmartRefreshLayout and a TextView. inflate delegates to bind, which requires all four ids and
 * throws an exception naming the first one it cannot find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAuthorizationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNoUse;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout slRefresh;

  @NonNull
  public final TextView tvNoData;

  private ActivityAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNoUse,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout slRefresh,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnNoUse = btnNoUse;
    this.rvList = rvList;
    this.slRefresh = slRefresh;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams for the root; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run button, list, refresh layout, then text. If sl_refresh and tv_noData are both
    // missing, id is R.id.sl_refresh at the break, so the message reports only that one.
    missingId: {
      id = R.id.btn_no_use;
      Button btnNoUse = ViewBindings.findChildViewById(rootView, id);
      if (btnNoUse == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      // SmartRefreshLayout is found by id like any other view. If the XML declares a different
      // type under this id, the assignment throws ClassCastException rather than producing null.
      SmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      id = R.id.tv_noData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout.
      return new ActivityAuthorizationBinding((LinearLayout) rootView, btnNoUse, rvList, slRefresh,
          tvNoData);
    }
    // Only reached after a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
