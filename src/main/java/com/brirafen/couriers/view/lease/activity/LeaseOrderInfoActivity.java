/*
 * Shows the detail screen for one box lease order. On each onResume the presenter is asked to load
 * the order, and its onLeaseOrderUpdated callback stores the order and a current-time string, then
 * rebinds every view. For status 1, a payment countdown runs on CountdownHandler. It lowers
 * remainingSeconds once a second and shows the pay button while time remains. onStop drops the
 * handler and onResume makes a new one. The pay button submits through the presenter, and
 * onPayResult either opens the result screen or shows the failure message, logging an event both
 * ways.
 */
package com.brirafen.couriers.view.lease.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityLeaseOrderInfoBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import app.courier.contract.LeaseOrderView;
import app.presenter.LeaseOrderPresenter;

import java.util.HashMap;

public class LeaseOrderInfoActivity extends BaseManyActivity<ActivityLeaseOrderInfoBinding, LeaseOrderView,
    LeaseOrderPresenter> implements LeaseOrderView {

  /**
   * Holds the "params_one" intent extra read in initListeners; it is returned both as the lease id
   * and as the lease status.
   */
  private String extraParam;
  private LeaseOrderBean leaseOrder;
  /**
   * Time string delivered with the order; startCountdown measures elapsed time from the order's
   * creation time up to this value.
   */
  private String nowTime;

  /**
   * Null between onStop and the next onResume; bindOrderInfo and startCountdown check for null
   * before using it.
   */
  private CountdownHandler countdownHandler;
  private LoadingDialog loadingDialog;
  /**
   * Seconds left to pay; set by startCountdown and lowered by one on each tick.
   */
  private int remainingSeconds = 0;

  @Override
  public LeaseOrderPresenter createPresenter() {
    return new LeaseOrderPresenter(this.activityContext);
  }

  @Override
  protected ActivityLeaseOrderInfoBinding createContentBinding() {
    return ActivityLeaseOrderInfoBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onLeaseOrderUpdated(LeaseOrderBean leaseOrder, String nowTime) {
    // Both fields are stored before binding because bindOrderInfo and startCountdown read the
    // fields, not these parameters.
    this.leaseOrder = leaseOrder;
    this.nowTime = nowTime;
    bindOrderInfo();
  }

  @Override
  public void onPayResult(ResponseBooleanBean isResultBean) {
    // On success the result screen opens and this activity stays on the back stack, and the
    // tracked value is "true". On failure the returned message is tracked under the same key and
    // also shown as a toast.
    if (isResultBean.isExcuteResult()) {
      Intent intent = new Intent(LeaseOrderInfoActivity.this, LeaseBoxResultActivity.class);
      startActivity(intent);
      HashMap<String, String> params = new HashMap<>();
      params.put("RentBoxPayRentBoxPay", "true");
      EventTracker.tracker.trackEvent("RentBoxPay", params);
    } else {
      HashMap<String, String> params = new HashMap<>();
      params.put("RentBoxPayRentBoxPay", isResultBean.getExcuteMsg());
      EventTracker.tracker.trackEvent("RentBoxPay", params);
      ToastUtils.showTextWithContext(activityContext, isResultBean.getExcuteMsg());
    }
  }

  @Override
  public void showLoading() {
    // Dismisses the loading dialog only when one exists and is showing, so a call before
    // dismissDialog has ever run does nothing.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.lease_detail);
  }

  @Override
  public String getLeaseId() {
    // Same value as getLeaseStatus: the intent extra, or null if it was not passed or
    // initListeners has not run yet.
    return extraParam;
  }

  @Override
  public LeaseOrderBean getLeaseOrder() {
    return leaseOrder;
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    EventTracker.tracker.trackPage("RentBoxDetail");
    // Read here, so getLeaseId and getLeaseStatus return null until this method has run.
    extraParam = getIntent().getStringExtra("params_one");
  }

  @Override
  public String getLeaseStatus() {
    return extraParam;
  }

  @Override
  protected void initExtras() {
    // Stays disabled until updateCountdownView enables it, so a tap before a payable order is
    // counted down does nothing.
    contentBinding.btnGoPay.setEnabled(false);
    countdownHandler = new CountdownHandler();
    contentBinding.btnGoPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Covers a tap before any load has returned an order; otherwise the presenter submits the
        // payment.
        if (leaseOrder != null) {
          getPresenter().submitRentBoxPay();
        } else {
          ToastUtils.showTextWithContext(activityContext, getString(R.string.load_data_fail));
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onStop sets the handler to null, so a new one is needed here before any countdown can tick
    // again.
    if (countdownHandler == null) {
      countdownHandler = new CountdownHandler();
    }
    // Reloads on every resume, so coming back recomputes the countdown from newly loaded times
    // instead of continuing the stopped one.
    getPresenter().loadLeaseOrder();
  }

  /**
   * Pending ticks are dropped so the handler stops updating views once the activity is no longer
   * visible. onResume makes a new handler.
   */
  @Override
  protected void onStop() {
    super.onStop();
    if (countdownHandler != null) {
      countdownHandler.removeCallbacksAndMessages(null);
    }
    countdownHandler = null;
  }


  @Override
  public void dismissDialog() {
    // Built on the first call with the activity context and reused after that; each call shows it.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this.activityContext);
    }
    loadingDialog.show();
  }

  /**
   * Runs after each order load; a null order leaves all views as they were.
   */
  private void bindOrderInfo() {
    if (leaseOrder == null) {
      return;
    }
    // The button starts hidden on every rebind and reappears only through the countdown for status
    // 1. Ticks left from an earlier load are dropped, so only one countdown runs.
    contentBinding.btnGoPay.setVisibility(View.GONE);
    if (countdownHandler != null) {
      countdownHandler.removeCallbacksAndMessages(null);
    }
    // A status outside 1 to 5 changes neither panel, so both keep their previous visibility;
    // statuses 3 and 4 share the cancelled text.
    switch (leaseOrder.getOrderStatus()) {
      case 1: {// 待付款
        contentBinding.llNoPay.setVisibility(View.VISIBLE);
        contentBinding.llPay.setVisibility(View.GONE);
        startCountdown();
        break;
      }
      case 2: {// 租赁中
        contentBinding.llNoPay.setVisibility(View.GONE);
        contentBinding.llPay.setVisibility(View.VISIBLE);
        contentBinding.tvOrderState.setText(R.string.in_the_lease);
        contentBinding.tvOrderNote.setText(R.string.box_is_leased_please_use_it);
        break;
      }
      case 5: {// 到期
        contentBinding.llNoPay.setVisibility(View.GONE);
        contentBinding.llPay.setVisibility(View.VISIBLE);
        contentBinding.tvOrderState.setText(R.string.was_due);
        contentBinding.tvOrderNote.setText(R.string.lease_was_due_tips);
        break;
      }
      case 4:
      case 3: {//取消
        contentBinding.llNoPay.setVisibility(View.GONE);
        contentBinding.llPay.setVisibility(View.VISIBLE);
        contentBinding.tvOrderState.setText(R.string.already_cancel);
        contentBinding.tvOrderNote.setText(R.string.lease_is_cancel_tips);
        break;
      }
    }
    contentBinding.tvName.setText(leaseOrder.getStationName());
    contentBinding.tvAddress.setText(leaseOrder.getDetailedAddress());
    // Each price line is the size label, then the fee formatted by NumberFormatUtils inside
    // full-width brackets and followed by 元.
    contentBinding.tvSuper.setText(
        getString(R.string.large_box) + " （" + NumberFormatUtils.formatFloat(
            leaseOrder.getOversizeGridFee()) + "元）");
    contentBinding.tvBig.setText(
        getString(R.string.big_box) + " （" + NumberFormatUtils.formatFloat(leaseOrder.getLargeGridFee())
            + "元）");
    contentBinding.tvMiddle.setText(
        getString(R.string.middle_box) + " （" + NumberFormatUtils.formatFloat(
            leaseOrder.getMediumGridFee()) + "元）");
    contentBinding.tvSmall.setText(
        getString(R.string.small_box) + " （" + NumberFormatUtils.formatFloat(leaseOrder.getSmallGridFee())
            + "元）");
    // Counts get an X prefix, so 3 large grids show as X3.
    contentBinding.tvSuperCount.setText("X" + leaseOrder.getOversizeGridNumber());
    contentBinding.tvBigCount.setText("X" + leaseOrder.getLargeGridNumber());
    contentBinding.tvMiddleCount.setText("X" + leaseOrder.getMediumGridNumber());
    contentBinding.tvSmallCount.setText("X" + leaseOrder.getSmallGridNumber());
    contentBinding.tvTotalMoney.setText("￥" + NumberFormatUtils.formatFloat(leaseOrder.getAmount()));

    contentBinding.tvCreateTime.setText(
        getString(R.string.order_create_time) + " " + leaseOrder.getCreateTime());
    contentBinding.tvExpireTime.setText(
        getString(R.string.lease_time) + " " + leaseOrder.getLeaseTime() + "--"
            + leaseOrder.getExprieTime());
    contentBinding.tvAppoint.setText(
        getString(R.string.lease_period) + " " + leaseOrder.getAppointmentTime() + "天");
    contentBinding.tvOrder.setText(
        getString(R.string.order_number) + " " + leaseOrder.getOrderId());
  }


  /**
   * Remaining payment time is the order's time limit in minutes times 60, minus the
   * TimeUtils.secondsBetweenDateTimes result for nowTime and the creation time. For example, a
   * 15-minute limit with 130 from that call gives 900 - 130 = 770 seconds, shown as 12:50. If the
   * result is zero or negative, nothing is shown and no tick is scheduled, so the pay button stays
   * hidden.
   */
  private void startCountdown() {
    remainingSeconds =
        leaseOrder.getOrderOverTime() * 60 - TimeUtils.secondsBetweenDateTimes(nowTime,
            leaseOrder.getCreateTime());
    if (remainingSeconds > 0) {
      updateCountdownView();
      if (countdownHandler != null) {
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
      }
    }
  }

  private void updateCountdownView() {
    contentBinding.btnGoPay.setVisibility(View.VISIBLE);
    contentBinding.btnGoPay.setEnabled(true);
    // Reached on the last tick, when remainingSeconds hits 0. The button stays visible and enabled
    // at 00:00 until the follow-up message 0 hides it.
    if (remainingSeconds <= 0) {
      contentBinding.tvMinute1.setText("0");
      contentBinding.tvMinute2.setText("0");
      contentBinding.tvSecond1.setText("0");
      contentBinding.tvSecond2.setText("0");
    } else {
      {
        // For 770 seconds, 770 / 60 = 12 minutes, written as "1" and "2". Fewer than 10 minutes
        // gets a leading "0", so 5 shows as "0" and "5".
        int minutesInt = remainingSeconds / 60;
        if (minutesInt <= 0) {
          contentBinding.tvMinute1.setText("0");
          contentBinding.tvMinute2.setText("0");
        } else {
          if (minutesInt < 10) {
            contentBinding.tvMinute1.setText("0");
            contentBinding.tvMinute2.setText(String.valueOf(minutesInt));
          } else {
            contentBinding.tvMinute1.setText(String.valueOf(minutesInt).substring(0, 1));
            contentBinding.tvMinute2.setText(String.valueOf(minutesInt).substring(1, 2));
          }
        }
      }
      {
        // Remainder after whole minutes: 770 - 12 * 60 = 50, shown as "5" and "0". A remainder of
        // 9 shows as "0" and "9".
        int secondsInt = remainingSeconds - remainingSeconds / 60 * 60;
        if (secondsInt <= 0) {
          contentBinding.tvSecond1.setText("0");
          contentBinding.tvSecond2.setText("0");
        } else {
          if (secondsInt < 10) {
            contentBinding.tvSecond1.setText("0");
            contentBinding.tvSecond2.setText(String.valueOf(secondsInt));
          } else {
            contentBinding.tvSecond1.setText(String.valueOf(secondsInt).substring(0, 1));
            contentBinding.tvSecond2.setText(String.valueOf(secondsInt).substring(1, 2));
          }
        }
      }
    }
  }

  // what 1 ticks the countdown once per second, what 0 hides the pay button when it ends
  private class CountdownHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // The handler is built in initExtras or onResume, on the thread whose Looper is current
      // there, and these cases update views directly.
      switch (msg.what) {
        case 0: {
          contentBinding.btnGoPay.setVisibility(View.GONE);
          break;
        }
        case 1: {
          // Decrements before redrawing, so starting from 770 the first tick shows 12:49. The next
          // tick is scheduled while time is positive; at 0, message 0 is sent at once to hide the
          // button.
          remainingSeconds--;
          updateCountdownView();
          if (remainingSeconds > 0) {
            // Each handled tick posts the next, so one tick is pending at a time. bindOrderInfo
            // and onStop clear pending ticks before any restart.
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
          } else {
            countdownHandler.sendEmptyMessage(0);
          }
          break;
        }
      }
    }
  }

}
