/*
 * Binds the popupwindow_select_interval_date layout, exposing its LinearLayout root and eleven
 * children: two Buttons, two ImageViews, three TextViews, the plain view vOut and three
 * WheelViews. Both inflate overloads build the tree from the layout resource and pass it to bind,
 * which resolves the children by id in a fixed sequence. A binding exists only when all eleven are
 * present; otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupwindowSelectIntervalDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivEndTimeLabel;

  @NonNull
  public final ImageView ivStartTimeLabel;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View vOut;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  private PopupwindowSelectIntervalDateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull ImageView ivEndTimeLabel,
      @NonNull ImageView ivStartTimeLabel, @NonNull TextView tvDateLabel, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull View vOut, @NonNull WheelView wvDay,
      @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivEndTimeLabel = ivEndTimeLabel;
    this.ivStartTimeLabel = ivStartTimeLabel;
    this.tvDateLabel = tvDateLabel;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vOut = vOut;
    this.wvDay = wvDay;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelectIntervalDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is neither attached nor given parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectIntervalDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater only borrows parent for layout params; attaching happens below
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_select_interval_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectIntervalDateBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, on a break, it still holds the failing view's
    // id. Example: if btn_confirm, btn_reset and iv_endTimeLabel exist but iv_startTimeLabel does
    // not, the block exits at the fourth check and the exception names iv_startTimeLabel.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_endTimeLabel;
      ImageView ivEndTimeLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.iv_startTimeLabel;
      ImageView ivStartTimeLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_dateLabel;
      TextView tvDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.v_out;
      // vOut is bound as a plain View, so any view class at this id is accepted; the typed lookups
      // above and below cast and throw ClassCastException on a type mismatch.
      View vOut = ViewBindings.findChildViewById(rootView, id);
      if (vOut == null) {
        break missingId;
      }

      id = R.id.wv_day;
      WheelView wvDay = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      id = R.id.wv_month;
      WheelView wvMonth = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wv_year;
      WheelView wvYear = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // All eleven lookups have returned non-null by this point; casting the root to LinearLayout
      // is the last requirement on the input.
      return new PopupwindowSelectIntervalDateBinding((LinearLayout) rootView, btnConfirm, btnReset,
          ivEndTimeLabel, ivStartTimeLabel, tvDateLabel, tvEndTime, tvStartTime, vOut, wvDay,
          wvMonth, wvYear);
    }
    // The numeric id is mapped back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
