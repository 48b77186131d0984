/*
 * Wraps the withdrawal detail screen. inflate builds the tree from
 * R.layout.activity_withdraw_detail and passes it to bind, which looks up eight text views by id
 * and, only if every one is found, returns an object holding them together with the root. The
 * first absent id in lookup order ends bind with a NullPointerException naming it. The screen
 * writes the withdrawal's values into these fields; the references never change after
 * construction.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * View binding for R.layout.activity_withdraw_detail: holds the root and the views the screen uses, each found by id.
 */
public final class ActivityWithdrawDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvArrivalAmount;

  @NonNull
  public final TextView tvWithdrawType;

  @NonNull
  public final TextView tvApplyOrderNo;

  @NonNull
  public final TextView tvCreateTime;

  /**
   * Private, so each instance comes from bind with every view non-null.
   */
  private ActivityWithdrawDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvStatus, @NonNull TextView tvWithdrawAmount, @NonNull TextView tvServiceCharge, @NonNull TextView tvArrivalAmount, @NonNull TextView tvWithdrawType, @NonNull TextView tvApplyOrderNo, @NonNull TextView tvCreateTime) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvStatus = tvStatus;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvServiceCharge = tvServiceCharge;
    this.tvArrivalAmount = tvArrivalAmount;
    this.tvWithdrawType = tvWithdrawType;
    this.tvApplyOrderNo = tvApplyOrderNo;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so bind receives the layout's own root rather than the
    // parent; a given parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_withdraw_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the lookup last tried, so a break leaves it naming the missing view. For
    // example, if the first five views exist but tv_withdraw_type does not, the sixth check breaks
    // with id equal to R.id.tv_withdraw_type and the last two are never looked up.
    missingId: {
      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_arrival_amount;
      TextView tvArrivalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_type;
      TextView tvWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawType == null) {
        break missingId;
      }

      id = R.id.tv_apply_order_no;
      TextView tvApplyOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails.
      return new ActivityWithdrawDetailBinding((LinearLayout) rootView, tvBack, tvStatus, tvWithdrawAmount, tvServiceCharge, tvArrivalAmount, tvWithdrawType, tvApplyOrderNo, tvCreateTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message shows
    // the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
