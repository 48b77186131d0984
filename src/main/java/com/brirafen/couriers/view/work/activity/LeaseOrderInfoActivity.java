/*
 * Shows one lease order, lets an unpaid order be paid, and counts down the time left to pay. The
 * order id comes from the intent in initData. Each onResume asks the presenter to load the order,
 * which arrives in onOrderLoaded together with a time string and is drawn by bindOrderInfo. For an
 * unpaid order startCountdown works out the remaining seconds, and CountdownHandler ticks once a
 * second, redrawing the digits through updateCountdownView, until it hides the pay button at zero.
 * onStop drops pending ticks and the handler, and onResume rebuilds the handler before the next
 * load, which restarts the countdown from the newly loaded times.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.mvp.contract.LeaseOrderContract;
import com.brirafen.courier.mvp.presenter.LeaseOrderPresenterImpl;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;

public class LeaseOrderInfoActivity extends BaseManyActivity implements LeaseOrderContract.LeaseOrderView {
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_note)
    TextView tvOrderNote;
    @BindView(R.id.ll_no_pay)
    LinearLayout llNoPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_super)
    TextView tvSuper;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_super_count)
    TextView tvSuperCount;
    @BindView(R.id.tv_big_count)
    TextView tvBigCount;
    @BindView(R.id.tv_middle_count)
    TextView tvMiddleCount;
    @BindView(R.id.tv_small_count)
    TextView tvSmallCount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.tv_appoint)
    TextView tvAppoint;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.btn_go_pay)
    Button btnGoPay;

    /**
     * Seconds left to pay: set by startCountdown and lowered by one on each tick.
     */
    private int remainingSeconds = 0;
    private String orderId;
    private LoadingDialog loadingDialog;
    private LeaseOrderBean leaseOrder;
    private CountdownHandler countdownHandler;
    @BindView(R.id.tv_minute1)
    TextView tvMinute1;
    @BindView(R.id.tv_minute2)
    TextView tvMinute2;
    @BindView(R.id.tv_second1)
    TextView tvSecond1;
    @BindView(R.id.tv_second2)
    TextView tvSecond2;

    /**
     * Time string received with the order; startCountdown compares it with the order's create time
     * to work out the time left.
     */
    private String currentTime;

    @Override
    public BasePresenter buildPresenter() {
        return createPresenter();
    }

    public LeaseOrderContract.LeaseOrderPresenter<LeaseOrderContract.LeaseOrderView> createPresenter() {
        return new LeaseOrderPresenterImpl(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_order_info;
    }

    @Override
    protected String getTitleText() {
        return "租用详情";
    }

    @Override
    protected void initData() {
        super.initData();
        // The order id is read as a string under the params_one key, and getOrderId hands it out.
        orderId = getIntent().getStringExtra("params_one");
    }

    @Override
    protected void initViews() {
        // The pay button stays disabled until updateCountdownView enables it for an unpaid order.
        btnGoPay.setEnabled(false);
        countdownHandler = new CountdownHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop nulls the handler, so a new one is made before reloading. Loading on every resume
        // refreshes the status each time the screen comes back.
        if (countdownHandler == null)
            countdownHandler = new CountdownHandler();
        ((LeaseOrderContract.LeaseOrderPresenter) getPresenter()).loadOrderInfo();
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onOrderLoaded(LeaseOrderBean bean, String orderTime) {
        this.leaseOrder = bean;
        this.currentTime = orderTime;
        bindOrderInfo();
    }

    @Override
    public LeaseOrderBean getLeaseOrder() {
        return leaseOrder;
    }

    @Override
    public String getStationId() {
        // Returns an empty string until an order has loaded; after that, the station id as text.
        return leaseOrder == null ? "" : leaseOrder.getStationId() + "";
    }

    @Override
    public void onPayResult(ResponseBooleanBean bean) {
        // Success opens the result screen; failure shows the message text from the response.
        if (bean.isExcuteResult()) {
            startActivity(new Intent(this, LeaseBoxResultActivity.class));
        } else {
            ToastUtils.show(mContext, bean.getExcuteMsg());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countdownHandler != null) {
            // Drops pending ticks so that no message reaches the views after the screen stops. The
            // handler stays null until onResume makes a new one.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
    }

    @OnClick({R.id.btn_go_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_pay:
                // Paying needs a loaded order; without one, only a load-failure toast is shown.
                if (leaseOrder != null)
                    ((LeaseOrderContract.LeaseOrderPresenter) getPresenter()).payOrder();
                else
                    ToastUtils.show(mContext, "加载数据失败");
                break;
        }
    }

    private void bindOrderInfo() {
        if (leaseOrder != null) {
            // Hidden for every status. Only the countdown for an unpaid order makes it visible
            // again. Ticks left from an earlier load are dropped, so only one countdown runs.
            btnGoPay.setVisibility(View.GONE);
            if (countdownHandler != null)
                countdownHandler.removeCallbacksAndMessages(null);
            // 1 is unpaid (payment panel and countdown), 2 in use, 3 and 4 cancelled, 5 expired.
            // Any other value leaves the panels as they were and the pay button hidden.
            switch (leaseOrder.getOrderStatus()) {
                case 1:
                    llNoPay.setVisibility(View.VISIBLE);
                    llPay.setVisibility(View.GONE);
                    startCountdown();
                    break;
                case 2:
                    llNoPay.setVisibility(View.GONE);
                    llPay.setVisibility(View.VISIBLE);
                    tvOrderState.setText("租用中");
                    tvOrderNote.setText("格口已租用，请使用！");
                    break;
                case 4:
                case 3:
                    llNoPay.setVisibility(View.GONE);
                    llPay.setVisibility(View.VISIBLE);
                    tvOrderState.setText("已取消");
                    tvOrderNote.setText("租用已取消，如需使用请重新租用！");
                    break;
                case 5:
                    llNoPay.setVisibility(View.GONE);
                    llPay.setVisibility(View.VISIBLE);
                    tvOrderState.setText("已到期");
                    tvOrderNote.setText("租用已到期，如需使用请重新租用！");
                    break;
            }
            // The fields below are filled for every status, including unknown ones.
            tvName.setText(leaseOrder.getStationName());
            tvAddress.setText(leaseOrder.getDetailedAddress());
            // Each size shows its unit fee in yuan through NumberFormatUtils, and its count
            // prefixed with X.
            tvSuper.setText("超大格口 （" + NumberFormatUtils.format(leaseOrder.getOversizeGridFee()) + "元）");
            tvBig.setText("大格口 （" + NumberFormatUtils.format(leaseOrder.getLargeGridFee()) + "元）");
            tvMiddle.setText("中格口 （" + NumberFormatUtils.format(leaseOrder.getMediumGridFee()) + "元）");
            tvSmall.setText("小格口 （" + NumberFormatUtils.format(leaseOrder.getSmallGridFee()) + "元）");
            tvSuperCount.setText("X" + leaseOrder.getOversizeGridNumber());
            tvBigCount.setText("X" + leaseOrder.getLargeGridNumber());
            tvMiddleCount.setText("X" + leaseOrder.getMediumGridNumber());
            tvSmallCount.setText("X" + leaseOrder.getSmallGridNumber());
            tvTotalMoney.setText("￥" + NumberFormatUtils.format(leaseOrder.getAmount()));
            tvCreateTime.setText("下单时间 " + leaseOrder.getCreateTime());
            tvExpireTime.setText("租用时间 " + leaseOrder.getLeaseTime() + "--" + leaseOrder.getExprieTime());
            tvAppoint.setText("租用周期 " + leaseOrder.getAppointmentTime() + "天");
            tvOrder.setText("订单编号 " + leaseOrder.getOrderId());
        }
    }

    private void startCountdown() {
        // The time left is getOrderOverTime times 60, minus the TimeUtils seconds between
        // currentTime and the create time. For a value of 15 and a difference of 300 this gives
        // 900 - 300 = 600, shown as 10:00. A result of 0 or less draws nothing and leaves the pay
        // button hidden.
        remainingSeconds = leaseOrder.getOrderOverTime() * 60 - TimeUtils.secondsBetweenDateTimes(currentTime, leaseOrder.getCreateTime());
        if (remainingSeconds > 0) {
            updateCountdownView();
            // The handler is null from onStop until onResume.
            if (countdownHandler != null)
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Created in initViews and onResume on the main thread, so messages run there and may touch
     * views. what 1 is a one-second tick, and what 0 ends the countdown.
     */
    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // End of the countdown: the last tick has already drawn 00:00 and shown the button
                // again, so this hides it.
                case 0:
                    btnGoPay.setVisibility(View.GONE);
                    break;
                case 1:
                    // Each tick removes one second, redraws, and then schedules either the next
                    // tick or, once the count reaches 0, the end message.
                    remainingSeconds--;
                    updateCountdownView();
                    if (remainingSeconds > 0) {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        countdownHandler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    }

    private void updateCountdownView() {
        // Every redraw shows and enables the pay button; it stays that way until the end message
        // hides it.
        btnGoPay.setVisibility(View.VISIBLE);
        btnGoPay.setEnabled(true);
        if (remainingSeconds <= 0) {
            tvMinute1.setText("0");
            tvMinute2.setText("0");
            tvSecond1.setText("0");
            tvSecond2.setText("0");
        } else {
            // Splits the seconds into minutes and seconds and writes two digits for each. For 754
            // seconds, 12 minutes gives 1 and 2 and the remaining 34 seconds give 3 and 4; for 65
            // seconds the result is 01 and 05.
            int minutes = remainingSeconds / 60;
            if (minutes <= 0) {
                tvMinute1.setText("0");
                tvMinute2.setText("0");
            } else if (minutes < 10) {
                tvMinute1.setText("0");
                tvMinute2.setText(String.valueOf(minutes));
            } else {
                tvMinute1.setText(String.valueOf(minutes).substring(0, 1));
                tvMinute2.setText(String.valueOf(minutes).substring(1, 2));
            }
            // The remainder is always between 0 and 59, so two digits are enough.
            int lastSeconds = remainingSeconds - minutes * 60;
            if (lastSeconds <= 0) {
                tvSecond1.setText("0");
                tvSecond2.setText("0");
            } else if (lastSeconds < 10) {
                tvSecond1.setText("0");
                tvSecond2.setText(String.valueOf(lastSeconds));
            } else {
                tvSecond1.setText(String.valueOf(lastSeconds).substring(0, 1));
                tvSecond2.setText(String.valueOf(lastSeconds).substring(1, 2));
            }
        }
    }
}
