/*
 * Binds the popupwindow_select_date layout: a LinearLayout root and twelve children, namely two
 * Buttons, an ImageView, four TextViews, the plain views vLine and vOut, and three WheelViews from
 * the pickerview library. The static inflate overloads create the view tree and delegate to bind,
 * which fetches each child by id and constructs the binding only when every lookup succeeds. The
 * fields are public and final, so a caller reads the views straight off the instance and the set
 * of bound views cannot change after construction.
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

public final class PopupwindowSelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivStartTimeLabel;

  @NonNull
  public final TextView tvDayType;

  @NonNull
  public final TextView tvMonthType;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vOut;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  private PopupwindowSelectDateBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnReset, @NonNull ImageView ivStartTimeLabel, @NonNull TextView tvDayType,
      @NonNull TextView tvMonthType, @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull View vLine, @NonNull View vOut, @NonNull WheelView wvDay, @NonNull WheelView wvMonth,
      @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivStartTimeLabel = ivStartTimeLabel;
    this.tvDayType = tvDayType;
    this.tvMonthType = tvMonthType;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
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
  public static PopupwindowSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the root gets no parent-derived layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the root detached until the explicit addView;
    // a null parent combined with attachToParent true throws there.
    View root = inflater.inflate(R.layout.popupwindow_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectDateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, btn_confirm through wv_year, and id is overwritten before
    // each one, so a break out of this labeled block leaves id equal to the first absent view's
    // id; for instance, if only wv_month is missing, the message names wv_month even though
    // wv_year was never checked.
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

      id = R.id.iv_startTimeLabel;
      ImageView ivStartTimeLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_dayType;
      TextView tvDayType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayType == null) {
        break missingId;
      }

      id = R.id.tv_monthType;
      TextView tvMonthType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthType == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_out;
      View vOut = ViewBindings.findChildViewById(rootView, id);
      if (vOut == null) {
        break missingId;
      }

      id = R.id.wv_day;
      // The cast assumes the view with this id is a WheelView; a different class at this id raises
      // ClassCastException rather than the missing-view error.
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

      // The root is cast to LinearLayout here, so bind also requires the passed root to be that
      // type.
      return new PopupwindowSelectDateBinding((LinearLayout) rootView, btnConfirm, btnReset,
          ivStartTimeLabel, tvDayType, tvMonthType, tvStartTime, tvTitle, vLine, vOut, wvDay,
          wvMonth, wvYear);
    }
    // Only reached through a break; the numeric id is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
