/*
 * Shows the details of one box appointment order and lets the user pay while the order is still
 * unpaid. On each resume the presenter's loadOrderDetail is called, and the order comes back
 * through bindLease. bindOrderInfo then fills the views and, for unpaid orders, starts a countdown
 * in which CountdownHandler ticks once per second through remainingSeconds until the payment
 * window closes. The pay button calls payAppointBox, and the outcome arrives in onPayResult.
 * onStop cancels the ticking, and onResume reloads the order and restarts it.
 */
package com.brirafen.couriers.view.lease.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityFollowOrderInfoBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.control.presenter.LeasePayPresenter;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import app.callback.LeaseOrderView;

import java.util.HashMap;

/**
 * 预约订单详情  页面
 */
public class FollowOrderInfoActivity extends BaseManyActivity<ActivityFollowOrderInfoBinding, LeaseOrderView, LeasePayPresenter> implements LeaseOrderView {

    /**
     * Order id from the "params_one" extra, set in initListeners and handed to the presenter
     * through getOrderId.
     */
    private String paramOne;
    /**
     * Latest order delivered by bindLease; it is null until the first load, which the click
     * handler and getStationId both check.
     */
    private LeaseOrderBean leaseOrder;

    /**
     * Reference time string paired with the order; startCountdown measures the order's age against
     * it, not against the device clock.
     */
    private String currentTime;
    private int remainingSeconds = 0;//订单剩余多少秒过期
    /**
     * Null between onStop and the next onResume, so it is checked before each use outside the
     * handler itself.
     */
    private CountdownHandler timerHandler;

    private LoadingDialog loadingDialog;

    /**
     * Message 1 is one tick and message 0 hides the pay button once time is up. Example: at
     * remainingSeconds 2, a tick drops it to 1 and schedules another in 1000 ms; the next tick
     * reaches 0, shows 00:00 and posts 0.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    contentBinding.btnGoPay.setVisibility(View.GONE);
                    break;
                case 1:
                    --remainingSeconds;
                    updateCountdownView();
                    // Rescheduling stops at zero so the loop ends; message 0 then hides the button
                    // that updateCountdownView has just made visible.
                    if (remainingSeconds > 0) {
                        timerHandler.sendEmptyMessageDelayed(1, 1000L);
                    } else {
                        timerHandler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    }

    /**
     * Remaining time is the validity window, converted from minutes to seconds, minus the order's
     * age. Example: getOrderOverTime 15 and an order created 125 s before currentTime gives 900 -
     * 125 = 775 s. When the result is zero or negative no tick is scheduled, so the pay button
     * stays hidden as bindOrderInfo left it.
     */
    private void startCountdown() {
        int createDuration = TimeUtils.secondsBetweenDateTimes(currentTime, leaseOrder.getCreateTime());
        int validateDuration = leaseOrder.getOrderOverTime() * 60;
        remainingSeconds = validateDuration - createDuration;

        if (remainingSeconds > 0) {
            updateCountdownView();
            if (timerHandler != null) {
                timerHandler.sendEmptyMessageDelayed(1, 1000L);//延迟一秒更新数据
            }
        }
    }

    /**
     * Resets the view for each delivered order. It hides the pay button and drops pending ticks
     * first, so reloading on every resume restarts the countdown from fresh data instead of
     * running two loops at once.
     */
    private void bindOrderInfo() {
        if (leaseOrder == null) {
            return;
        }
        contentBinding.btnGoPay.setVisibility(View.GONE);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }

        // Status values other than those listed match no case and leave both panels as they were;
        // only status 1 starts a countdown.
        switch (leaseOrder.getOrderStatus()) {
            case 1: //待支付
                contentBinding.llNoPay.setVisibility(View.VISIBLE);
                contentBinding.llPay.setVisibility(View.GONE);
                startCountdown();
                break;
            case 2://预约中
                contentBinding.llNoPay.setVisibility(View.GONE);
                contentBinding.llPay.setVisibility(View.VISIBLE);
                contentBinding.tvOrderState.setText(R.string.in_the_appointment);
                contentBinding.tvOrderNote.setText(R.string.box_is_appointment_please_use_it);
                break;
            case 5://已过期
                contentBinding.llNoPay.setVisibility(View.GONE);
                contentBinding.llPay.setVisibility(View.VISIBLE);
                contentBinding.tvOrderState.setText(R.string.was_due);
                contentBinding.tvOrderNote.setText(R.string.appointment_was_due_tips);
                break;
            case 3:
            case 4://已取消
                contentBinding.llNoPay.setVisibility(View.GONE);
                contentBinding.llPay.setVisibility(View.VISIBLE);
                contentBinding.tvOrderState.setText(R.string.already_cancel);
                contentBinding.tvOrderNote.setText(R.string.appointment_is_cancel_tips);
                break;
        }

        contentBinding.tvName.setText(leaseOrder.getStationName());
        contentBinding.tvAddress.setText(leaseOrder.getDetailedAddress());
        // Each size label is followed by its fee, formatted by NumberFormatUtils, in full-width
        // parentheses with the 元 unit; the counts below are shown as, for example, "X2".
        contentBinding.tvSuper.setText(getString(R.string.large_box) + " （" + NumberFormatUtils.formatFloat(leaseOrder.getOversizeGridFee()) + "元）");
        contentBinding.tvBig.setText(getString(R.string.big_box) + " （" + NumberFormatUtils.formatFloat(leaseOrder.getLargeGridFee()) + "元）");
        contentBinding.tvMiddle.setText(getString(R.string.middle_box) + " （" + NumberFormatUtils.formatFloat(leaseOrder.getMediumGridFee()) + "元）");
        contentBinding.tvSmall.setText(getString(R.string.small_box) + " （" + NumberFormatUtils.formatFloat(leaseOrder.getSmallGridFee()) + "元）");
        contentBinding.tvSuperCount.setText("X" + leaseOrder.getOversizeGridNumber());
        contentBinding.tvBigCount.setText("X" + leaseOrder.getLargeGridNumber());
        contentBinding.tvMiddleCount.setText("X" + leaseOrder.getMediumGridNumber());
        contentBinding.tvSmallCount.setText("X" + leaseOrder.getSmallGridNumber());
        contentBinding.tvTotalMoney.setText("￥" + NumberFormatUtils.formatFloat(leaseOrder.getAmount()));

        contentBinding.tvCreateTime.setText(getString(R.string.order_create_time) + " " + leaseOrder.getCreateTime());
        // The lease period shows the appointment time value followed by the hour unit string.
        contentBinding.tvExpireTime.setText(getString(R.string.lease_period) + " " + leaseOrder.getAppointmentTime() + getString(R.string.hour));
        contentBinding.tvOrder.setText(getString(R.string.order_number) + " " + leaseOrder.getOrderId());
    }

    /**
     * Splits remainingSeconds into two minute digits and two second digits. Example: 775 s gives
     * minute 12 and second 55, shown as 1, 2, 5, 5; 65 s gives minute 1, padded to 0 and 1, and
     * second 5, padded to 0 and 5. Each call also makes the pay button visible and enabled, which
     * is how the button becomes clickable after initExtras disabled it.
     */
    private void updateCountdownView() {
        contentBinding.btnGoPay.setVisibility(View.VISIBLE);
        contentBinding.btnGoPay.setEnabled(true);

        if (remainingSeconds <= 0) {
            contentBinding.tvMinute1.setText("0");
            contentBinding.tvMinute2.setText("0");
            contentBinding.tvSecond1.setText("0");
            contentBinding.tvSecond2.setText("0");
        } else {
            int minute = remainingSeconds / 60;
            if (minute <= 0) {
                contentBinding.tvMinute1.setText("0");
                contentBinding.tvMinute2.setText("0");
            } else {
                if (minute < 10) {
                    contentBinding.tvMinute1.setText("0");
                    contentBinding.tvMinute2.setText(String.valueOf(minute));
                } else {
                    contentBinding.tvMinute1.setText(String.valueOf(minute).substring(0, 1));
                    contentBinding.tvMinute2.setText(String.valueOf(minute).substring(1, 2));
                }
            }

            int second = remainingSeconds - minute * 60;
            if (second <= 0) {
                contentBinding.tvSecond1.setText("0");
                contentBinding.tvSecond2.setText("0");
            } else {
                if (second < 10) {
                    contentBinding.tvSecond1.setText("0");
                    contentBinding.tvSecond2.setText(String.valueOf(second));
                } else {
                    contentBinding.tvSecond1.setText(String.valueOf(second).substring(0, 1));
                    contentBinding.tvSecond2.setText(String.valueOf(second).substring(1, 2));
                }
            }
        }
    }

    @Override
    public LeasePayPresenter createPresenter() {
        return new LeasePayPresenter(activityContext);
    }

    @Override
    protected ActivityFollowOrderInfoBinding createContentBinding() {
        return ActivityFollowOrderInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindLease(LeaseOrderBean orderBean, String currentTime) {
        this.leaseOrder = orderBean;
        this.currentTime = currentTime;

        bindOrderInfo();
    }

    @Override
    public void onPayResult(ResponseBooleanBean booleanBean) {
        if (booleanBean.isExcuteResult()) {
            Intent intent = new Intent(this, LeaseBoxResultActivity.class);
            startActivity(intent);

            HashMap<String, String> map = new HashMap<>();
            map.put("AppointBoxPayResult", "true");
            EventTracker.helper.trackEvent("AppointBoxPay", map);

        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("AppointBoxPayResult", booleanBean.getExcuteMsg());
            EventTracker.helper.trackEvent("AppointBoxPay", map);

            ToastUtils.showTextWithContext(activityContext, booleanBean.getExcuteMsg());
        }
    }

    @Override
    public void show() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.appointment_detail);
    }

    @Override
    public String getStationId() {
        // Returns an empty string while no order is loaded, otherwise the order's station id as
        // text.
        return leaseOrder == null ? "" : String.valueOf(leaseOrder.getStationId());
    }

    @Override
    public LeaseOrderBean getLease() {
        return leaseOrder;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        EventTracker.helper.trackPage("AppointBoxDetail");
        // getOrderId returns null until this line has run.
        paramOne = getIntent().getStringExtra("params_one");
    }

    @Override
    public String getOrderId() {
        return paramOne;
    }

    @Override
    protected void initExtras() {
        // Kept disabled until updateCountdownView enables it, so no payment can start before an
        // unpaid order is on screen.
        contentBinding.btnGoPay.setEnabled(false);
        timerHandler = new CountdownHandler();

        contentBinding.btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying needs a loaded order; without one the user gets the load-failure toast
                // instead.
                if (leaseOrder != null) {
                    getPresenter().payAppointBox();
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.load_data_fail));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated here because onStop nulls it. The detail request below reloads the order on
        // every resume, which in turn restarts the countdown.
        if (timerHandler == null) {
            timerHandler = new CountdownHandler();
        }
        getPresenter().loadOrderDetail();//请求预约订单详情
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending ticks are removed before the field is nulled, so no queued message can reach
        // handleMessage and dereference a null timerHandler.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = null;
    }

    @Override
    public void dismiss() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }
}
