/*
 * Binds the activity_message_state layout to fifteen typed view fields plus its LinearLayout root.
 * The inflate overloads build the tree from that layout and hand its root to bind. bind looks up
 * every child by ID in a fixed order and either constructs the binding with all of them or throws,
 * naming the first ID it could not find, so no field of a returned binding is null. The fields are
 * final and public, set once by the private constructor.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSendAgain;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final ImageView ivXia1;

  /**
   * Typed RelativeLayout here, while ActivityMessageSearchBinding types its llAllCheck as
   * LinearLayout; the lookup in bind assigns to this type, so the ll_all_check view in
   * activity_message_state must be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAllCheck;

  @NonNull
  public final RelativeLayout llSelectState;

  @NonNull
  public final RelativeLayout rlSelectDistribute;

  @NonNull
  public final RecyclerView rvMessageState;

  @NonNull
  public final SmartRefreshLayout smlRefresh;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDistribute;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvStartTime;

  private ActivityMessageStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull Button btnSendAgain, @NonNull ImageView ivSelectState, @NonNull ImageView ivXia1,
      @NonNull RelativeLayout llAllCheck, @NonNull RelativeLayout llSelectState,
      @NonNull RelativeLayout rlSelectDistribute, @NonNull RecyclerView rvMessageState,
      @NonNull SmartRefreshLayout smlRefresh, @NonNull TextView textView3,
      @NonNull TextView tvDistribute, @NonNull TextView tvEndTime, @NonNull TextView tvSelectCount,
      @NonNull TextView tvSelectType, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSendAgain = btnSendAgain;
    this.ivSelectState = ivSelectState;
    this.ivXia1 = ivXia1;
    this.llAllCheck = llAllCheck;
    this.llSelectState = llSelectState;
    this.rlSelectDistribute = rlSelectDistribute;
    this.rvMessageState = rvMessageState;
    this.smlRefresh = smlRefresh;
    this.textView3 = textView3;
    this.tvDistribute = tvDistribute;
    this.tvEndTime = tvEndTime;
    this.tvSelectCount = tvSelectCount;
    this.tvSelectType = tvSelectType;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params from a parent, so its layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which is what
    // bind must receive; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_message_state, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageStateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Lookup order decides which ID is reported when several are missing: if both btn_search and
    // tv_start_time are absent, the first check breaks out and only btn_search is named.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById returns null when no view under rootView has this ID, which is the case
      // that triggers the break.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_send_again;
      Button btnSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.iv_xia1;
      ImageView ivXia1 = ViewBindings.findChildViewById(rootView, id);
      if (ivXia1 == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      RelativeLayout llAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.ll_select_state;
      RelativeLayout llSelectState = ViewBindings.findChildViewById(rootView, id);
      if (llSelectState == null) {
        break missingId;
      }

      id = R.id.rl_select_distribute;
      RelativeLayout rlSelectDistribute = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDistribute == null) {
        break missingId;
      }

      id = R.id.rv_message_state;
      RecyclerView rvMessageState = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageState == null) {
        break missingId;
      }

      id = R.id.sml_refresh;
      SmartRefreshLayout smlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smlRefresh == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_distribute;
      TextView tvDistribute = ViewBindings.findChildViewById(rootView, id);
      if (tvDistribute == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if rootView is some other view type,
      // even after all fifteen children were found.
      return new ActivityMessageStateBinding((LinearLayout) rootView, btnSearch, btnSendAgain,
          ivSelectState, ivXia1, llAllCheck, llSelectState, rlSelectDistribute, rvMessageState,
          smlRefresh, textView3, tvDistribute, tvEndTime, tvSelectCount, tvSelectType, tvStartTime);
    }
    // getResourceName gives the full name for the ID left by the break; it throws
    // Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not as a null
    // return, so callers never get a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
