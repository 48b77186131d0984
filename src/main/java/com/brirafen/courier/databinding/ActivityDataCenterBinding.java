/*
 * Holds typed references to the views of the activity_data_center layout, among them a line chart,
 * rows and text fields for totals and dates, and three plain View handles. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id and creates the holder only when all twenty-nine views are found; otherwise it
 * throws, naming the first id that was not found. Callers reach the tree through getRoot and read
 * or update the public view fields directly.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDataCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout, so the layout's top
   * element must be a LinearLayout. Otherwise bind fails with a ClassCastException, and only after
   * every lookup has succeeded.
   */
  private final LinearLayout rootView;

  /**
   * Chart view from the MPAndroidChart library, found under R.id.lineChart.
   */
  public final LineChart lineChart;

  public final LinearLayout llTypeOne;

  public final LinearLayout llTypeThree;

  public final LinearLayout llTypeTwo;

  public final RelativeLayout rlDispatchMore;

  public final RelativeLayout rlSenderMore;

  public final TextView textView7;

  public final TextView tvDataPackageTotal;

  public final TextView tvDataSenderTotal;

  /**
   * Typed as ImageView, like tvDateBefore, despite the tv prefix, so text methods are not
   * available on it without a cast.
   */
  public final ImageView tvDateAfter;

  public final ImageView tvDateBefore;

  public final TextView tvDateDate;

  public final TextView tvInAll;

  public final TextView tvInCancel;

  public final TextView tvInLoad;

  public final TextView tvMsgError;

  public final TextView tvOutAll;

  public final TextView tvOutBox;

  public final TextView tvOutLoading;

  public final TextView tvOutOutdate;

  public final TextView tvTodayConsumption;

  public final TextView tvTodayIncome;

  public final TextView tvTodayInput;

  public final TextView tvTypeOne;

  public final TextView tvTypeThree;

  public final TextView tvTypeTwo;

  /**
   * tvViewOne, tvViewThree and tvViewTwo are plain View handles, so only View methods such as
   * visibility or background apply without a cast.
   */
  public final View tvViewOne;

  public final View tvViewThree;

  public final View tvViewTwo;

  /**
   * Private, so instances come only from bind. bind calls it after every argument has been checked
   * non-null, so each public field holds a non-null view for the holder's lifetime.
   */
  private ActivityDataCenterBinding(LinearLayout rootView, LineChart lineChart,
      LinearLayout llTypeOne, LinearLayout llTypeThree, LinearLayout llTypeTwo,
      RelativeLayout rlDispatchMore, RelativeLayout rlSenderMore, TextView textView7,
      TextView tvDataPackageTotal, TextView tvDataSenderTotal, ImageView tvDateAfter,
      ImageView tvDateBefore, TextView tvDateDate, TextView tvInAll, TextView tvInCancel,
      TextView tvInLoad, TextView tvMsgError, TextView tvOutAll, TextView tvOutBox,
      TextView tvOutLoading, TextView tvOutOutdate, TextView tvTodayConsumption,
      TextView tvTodayIncome, TextView tvTodayInput, TextView tvTypeOne, TextView tvTypeThree,
      TextView tvTypeTwo, View tvViewOne, View tvViewThree, View tvViewTwo) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.llTypeOne = llTypeOne;
    this.llTypeThree = llTypeThree;
    this.llTypeTwo = llTypeTwo;
    this.rlDispatchMore = rlDispatchMore;
    this.rlSenderMore = rlSenderMore;
    this.textView7 = textView7;
    this.tvDataPackageTotal = tvDataPackageTotal;
    this.tvDataSenderTotal = tvDataSenderTotal;
    this.tvDateAfter = tvDateAfter;
    this.tvDateBefore = tvDateBefore;
    this.tvDateDate = tvDateDate;
    this.tvInAll = tvInAll;
    this.tvInCancel = tvInCancel;
    this.tvInLoad = tvInLoad;
    this.tvMsgError = tvMsgError;
    this.tvOutAll = tvOutAll;
    this.tvOutBox = tvOutBox;
    this.tvOutLoading = tvOutLoading;
    this.tvOutOutdate = tvOutOutdate;
    this.tvTodayConsumption = tvTodayConsumption;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTodayInput = tvTodayInput;
    this.tvTypeOne = tvTypeOne;
    this.tvTypeThree = tvTypeThree;
    this.tvTypeTwo = tvTypeTwo;
    this.tvViewOne = tvViewOne;
    this.tvViewThree = tvViewThree;
    this.tvViewTwo = tvViewTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityDataCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDataCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, if given, still supplies layout params,
    // but adding the root is done separately below. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_data_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. The lookup searches the views below
   * rootView rather than matching rootView itself.
   */
  public static ActivityDataCenterBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the view that could not be
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips construction.
    // Reaching the return means all twenty-nine views exist.
    missingId: {
      // The order of the checks decides which id gets reported. If lineChart is present but
      // ll_type_one is absent, id is R.id.ll_type_one when the break happens, and later ids are
      // never looked up.
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_type_one;
      LinearLayout llTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (llTypeOne == null) {
        break missingId;
      }

      id = R.id.ll_type_three;
      LinearLayout llTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (llTypeThree == null) {
        break missingId;
      }

      id = R.id.ll_type_two;
      LinearLayout llTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTypeTwo == null) {
        break missingId;
      }

      id = R.id.rl_dispatch_more;
      RelativeLayout rlDispatchMore = ViewBindings.findChildViewById(rootView, id);
      if (rlDispatchMore == null) {
        break missingId;
      }

      id = R.id.rl_sender_more;
      RelativeLayout rlSenderMore = ViewBindings.findChildViewById(rootView, id);
      if (rlSenderMore == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_data_package_total;
      TextView tvDataPackageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPackageTotal == null) {
        break missingId;
      }

      id = R.id.tv_data_sender_total;
      TextView tvDataSenderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSenderTotal == null) {
        break missingId;
      }

      id = R.id.tv_date_after;
      ImageView tvDateAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAfter == null) {
        break missingId;
      }

      id = R.id.tv_date_before;
      ImageView tvDateBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBefore == null) {
        break missingId;
      }

      id = R.id.tv_date_date;
      TextView tvDateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDate == null) {
        break missingId;
      }

      id = R.id.tv_in_all;
      TextView tvInAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInAll == null) {
        break missingId;
      }

      id = R.id.tv_in_cancel;
      TextView tvInCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvInCancel == null) {
        break missingId;
      }

      id = R.id.tv_in_load;
      TextView tvInLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvInLoad == null) {
        break missingId;
      }

      id = R.id.tv_msg_error;
      TextView tvMsgError = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgError == null) {
        break missingId;
      }

      id = R.id.tv_out_all;
      TextView tvOutAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOutAll == null) {
        break missingId;
      }

      id = R.id.tv_out_box;
      TextView tvOutBox = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBox == null) {
        break missingId;
      }

      id = R.id.tv_out_loading;
      TextView tvOutLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLoading == null) {
        break missingId;
      }

      id = R.id.tv_out_outdate;
      TextView tvOutOutdate = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOutdate == null) {
        break missingId;
      }

      id = R.id.tv_today_consumption;
      TextView tvTodayConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayConsumption == null) {
        break missingId;
      }

      id = R.id.tv_today_income;
      TextView tvTodayIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayIncome == null) {
        break missingId;
      }

      id = R.id.tv_today_input;
      TextView tvTodayInput = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayInput == null) {
        break missingId;
      }

      id = R.id.tv_type_one;
      TextView tvTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOne == null) {
        break missingId;
      }

      id = R.id.tv_type_three;
      TextView tvTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeThree == null) {
        break missingId;
      }

      id = R.id.tv_type_two;
      TextView tvTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwo == null) {
        break missingId;
      }

      id = R.id.tv_view_one;
      View tvViewOne = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOne == null) {
        break missingId;
      }

      id = R.id.tv_view_three;
      View tvViewThree = ViewBindings.findChildViewById(rootView, id);
      if (tvViewThree == null) {
        break missingId;
      }

      id = R.id.tv_view_two;
      View tvViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTwo == null) {
        break missingId;
      }

      // Every local here is known non-null. Argument order must match the constructor's parameter
      // order, because a swapped pair of same-typed views would compile and silently bind the
      // wrong view.
      return new ActivityDataCenterBinding((LinearLayout) rootView, lineChart, llTypeOne, llTypeThree,
          llTypeTwo, rlDispatchMore, rlSenderMore, textView7, tvDataPackageTotal,
          tvDataSenderTotal, tvDateAfter, tvDateBefore, tvDateDate, tvInAll, tvInCancel, tvInLoad,
          tvMsgError, tvOutAll, tvOutBox, tvOutLoading, tvOutOutdate, tvTodayConsumption,
          tvTodayIncome, tvTodayInput, tvTypeOne, tvTypeThree, tvTypeTwo, tvViewOne, tvViewThree,
          tvViewTwo);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. For the example
    // above, the message ends in id/ll_type_one rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
