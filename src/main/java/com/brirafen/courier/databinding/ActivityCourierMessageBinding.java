/*
 * Collects typed references to the twelve required views of the activity_courier_message layout,
 * under a LinearLayout root. Among them are a RecyclerView, a SmartRefreshLayout and several text
 * and image views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves every view by id in a fixed order and throws on the first one missing, so a returned
 * holder always has all twelve. The holder never changes after construction; getRoot returns the
 * same root that bind searched.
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

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All twelve public fields are final and non-null once bind succeeds, so code using this holder
 * needs no null checks on them.
 */
public final class ActivityCourierMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendAgain;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final ImageView ivXia1;

  @NonNull
  public final LinearLayout llAllCheck;

  /**
   * Typed as RelativeLayout, matching the element with id ll_select_state; code using it should
   * treat it as that type.
   */
  @NonNull
  public final RelativeLayout llSelectState;

  @NonNull
  public final RecyclerView messageStateRecy;

  @NonNull
  public final RelativeLayout rlSelectDistribute;

  /**
   * Only located here; nothing in this holder sets its refresh or load listeners.
   */
  @NonNull
  public final SmartRefreshLayout smlRefresh;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDistribute;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSelectType;

  /**
   * Private, so bind is the only caller, and every argument has already been checked non-null by
   * the time it is called.
   */
  private ActivityCourierMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendAgain, @NonNull ImageView ivSelectState, @NonNull ImageView ivXia1,
      @NonNull LinearLayout llAllCheck, @NonNull RelativeLayout llSelectState,
      @NonNull RecyclerView messageStateRecy, @NonNull RelativeLayout rlSelectDistribute,
      @NonNull SmartRefreshLayout smlRefresh, @NonNull TextView textView3,
      @NonNull TextView tvDistribute, @NonNull TextView tvSelectCount,
      @NonNull TextView tvSelectType) {
    // Each argument is stored as given; no view is copied or wrapped, so changes through a field
    // act on the live view tree.
    this.rootView = rootView;
    this.btnSendAgain = btnSendAgain;
    this.ivSelectState = ivSelectState;
    this.ivXia1 = ivXia1;
    this.llAllCheck = llAllCheck;
    this.llSelectState = llSelectState;
    this.messageStateRecy = messageStateRecy;
    this.rlSelectDistribute = rlSelectDistribute;
    this.smlRefresh = smlRefresh;
    this.textView3 = textView3;
    this.tvDistribute = tvDistribute;
    this.tvSelectCount = tvSelectCount;
    this.tvSelectType = tvSelectType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root then carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the layout root is returned; attaching, if requested, happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_courier_message, parent, false);
    // When attaching, parent must be non-null; the root is added only after inflation and before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block and skips all later lookups. A missing view
    // early in the list, such as btn_send_again, is therefore reported even if later ones are also
    // absent.
    missingId: {
      // id is updated before each lookup so that, on a break, it names the view that was not
      // found.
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
      LinearLayout llAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.ll_select_state;
      RelativeLayout llSelectState = ViewBindings.findChildViewById(rootView, id);
      if (llSelectState == null) {
        break missingId;
      }

      id = R.id.message_state_recy;
      RecyclerView messageStateRecy = ViewBindings.findChildViewById(rootView, id);
      if (messageStateRecy == null) {
        break missingId;
      }

      id = R.id.rl_select_distribute;
      RelativeLayout rlSelectDistribute = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDistribute == null) {
        break missingId;
      }

      id = R.id.sml_refresh;
      SmartRefreshLayout smlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smlRefresh == null) {
        break missingId;
      }

      // This id is mixed case unlike the others; it is used exactly as declared in R.id.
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

      // The argument order must match the constructor's parameter order. Views of the same type,
      // such as the four TextViews, would compile in the wrong order but bind to the wrong fields.
      return new ActivityCourierMessageBinding((LinearLayout) rootView, btnSendAgain, ivSelectState,
          ivXia1, llAllCheck, llSelectState, messageStateRecy, rlSelectDistribute, smlRefresh,
          textView3, tvDistribute, tvSelectCount, tvSelectType);
    }
    // getResourceName gives the full package:type/entry name, for example the entry tv_select_type
    // when only that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // half-built holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
