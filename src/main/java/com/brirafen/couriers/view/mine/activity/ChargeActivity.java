/*
 * Runs a recharge screen where the user picks an amount (five fixed buttons or a free-text field)
 * and a channel (Alipay, WeChat or income balance), then confirms. The shared `amount` string is
 * written by the buttons, the text field and the adapter listener, and read by isAmountValid and
 * getWithdrawParams. The balance path opens AccountRechargeActivity directly. The other paths call
 * the presenter's submitRecharge. The order number that comes back through showError is stored for
 * getAccountNumber and, based on the checked channel, leads to an Alipay or WeChat parameter
 * request. Alipay results return from a worker thread through messageHandler, and WeChat results
 * arrive as a local broadcast caught by WxPayResultReceiver.
 */
package com.brirafen.couriers.view.mine.activity;

import alipay.AliAuthResult;
import alipay.AliPayResult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityChargeBinding;
import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.ChargeMoneyBean;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.couriers.adapter.ChargeAdpater;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import app.courier.contract.WithdrawView;
import app.presenter.RechargePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the WithdrawView handed to RechargePresenter and as the single click listener for
 * every tappable control on the screen.
 */
public class ChargeActivity extends BaseManyActivity<ActivityChargeBinding, WithdrawView, RechargePresenter> implements View.OnClickListener, WithdrawView {

    /**
     * Values for Message.what that let messageHandler tell an Alipay payment result from an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Raw list of ChargeMoneyBean rows for the three-column grid; only the first entry gets true
     * as its third constructor argument.
     */
    private List moneyList = new ArrayList();
    private ChargeAdpater chargeAdapter;
    private LocalBroadcastManager broadcastManager;
    private WxPayResultReceiver payReceiver;
    private LoadingDialog loadingDialog;
    private IntentFilter resultFilter;
    /**
     * Order number received in showError; the presenter reads it back through getAccountNumber.
     */
    private String payOrderNo;

    /**
     * Current amount as text, defaulting to "10" so confirming without touching any selector still
     * sends a usable value.
     */
    private String amount = "10";
    /**
     * A Handler built with no Looper binds to the thread that creates it, here the activity's main
     * thread, so payRunnable can hand results over from its worker thread and the toasts run on
     * the UI thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in startAlipay, the only sender of
                    // SDK_PAY_FLAG in this class.
                    AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();// 同步返回需要验证的信息
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showTextWithContext(activityContext, getString(R.string.pay_success));
                        // Both branches log the same AccountRecharge event and differ only in the
                        // AccRechargeResult value, "true" or "false".
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("AccRechargeResult", "true");
                        eventMap.put("AccRechargeType", "Alipay");
                        EventTracker.instance.trackEvent("AccountRecharge", eventMap);

                    } else {
                        ToastUtils.showTextWithContext(activityContext, getString(R.string.pay_fail));
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("AccRechargeResult", "false");
                        eventMap.put("AccRechargeType", "Alipay");
                        EventTracker.instance.trackEvent("AccountRecharge", eventMap);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AliAuthResult authResult = new AliAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showTextWithContext(activityContext, getString(R.string.authorization_success)
                                + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showTextWithContext(activityContext, getString(R.string.authorization_fail)
                                + String.format("authCode:%s"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected ActivityChargeBinding createContentBinding() {
        return ActivityChargeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initExtras() {
        // The withdraw info is requested before the views are wired, so the balance row can appear
        // once the data comes back.
        getPresenter().loadWithdrawInfo();
        broadcastManager = LocalBroadcastManager.getInstance(activityContext);
        resultFilter = new IntentFilter();
        // Only broadcasts with this action reach payReceiver; the registration made here is undone
        // in onDestroy.
        resultFilter.addAction("com.brirafen.courier.payresult");
        payReceiver = new WxPayResultReceiver();
        broadcastManager.registerReceiver(payReceiver, resultFilter);
        contentBinding.rlChargeAlipay.setOnClickListener(this);

        // Alipay starts checked, the same state selectPayType(1) produces, so showError has a
        // channel even if the user never taps one.
        contentBinding.chargeZfb.setChecked(true);
        contentBinding.rlChargeWechar.setOnClickListener(this);
        contentBinding.chargeBalance.setOnClickListener(this);
        contentBinding.chargeEnter.setOnClickListener(this);
        contentBinding.chargeMoneyOne.setOnClickListener(this);
        contentBinding.chargeMoneyTwo.setOnClickListener(this);
        contentBinding.chargeMoneyThree.setOnClickListener(this);
        contentBinding.chargeMoneyFour.setOnClickListener(this);
        contentBinding.chargeMoneyFive.setOnClickListener(this);
        contentBinding.chargeMoneySix.setOnClickListener(this);
        contentBinding.chargeMoneyOne.setFocusable(true);


        // Shows the logged-in account's mobile number as the account being recharged.
        contentBinding.chargeUser.setText(MyApplication.getInstance().getUserInfo().getAccountMobile());
        contentBinding.chargeRecycler.setLayoutManager(new GridLayoutManager(activityContext, 3));
        moneyList.add(new ChargeMoneyBean("10元", false, true));
        moneyList.add(new ChargeMoneyBean("20元", false, false));
        moneyList.add(new ChargeMoneyBean("30元", false, false));
        moneyList.add(new ChargeMoneyBean("50元", false, false));
        moneyList.add(new ChargeMoneyBean("100元", false, false));
        // The sixth grid entry is the free-amount option, labelled from a string resource instead
        // of a fixed sum.
        moneyList.add(new ChargeMoneyBean(getString(R.string.other_money), false, false));
        chargeAdapter = new ChargeAdpater(activityContext, moneyList);
        contentBinding.chargeRecycler.setAdapter(chargeAdapter);
        // The parameter shadows the field, so the field is set through the outer instance before
        // the button label is updated.
        chargeAdapter.setInputListener(new ChargeAdpater.InputListener() {
            @Override
            public void onInput(String amount) {
                ChargeActivity.this.amount = amount;
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), amount));
            }
        });
        contentBinding.chargeMoneySix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the free-amount field becomes the amount at once. For example,
                // typing "25" makes the button read 25, while "0" or an empty field clears the
                // text and falls back to "10".
                amount = s.toString();
                if (InputValidator.equalsNonNull(amount, "0") || InputValidator.isBlank(amount)) {
                    contentBinding.chargeMoneySix.getText().clear();
                    amount = "10";
                }
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), amount));
            }
        });
        // The initial label uses "10" to match the default value of amount.
        contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), "10"));

    }

    @Override
    public Map getWithdrawParams() {
        try {
            int amountround = Integer.parseInt(amount);
            amount = amountround + "";
        } catch (NumberFormatException e) {

        }
        Map<String, String> params = new HashMap();
        params.put("Amount", amount);
        return params;
    }


    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    /**
     * Types 1, 2 and 3 leave exactly one of the Alipay, WeChat and balance boxes checked; any
     * other value changes nothing. onClick and showError later read these boxes to pick the
     * payment path.
     */
    public void selectPayType(int type) {
        switch (type) {
            case 1:
                contentBinding.chargeZfb.setChecked(true);
                contentBinding.chargeWx.setChecked(false);
                contentBinding.chargeBalance.setChecked(false);
                break;
            case 2:
                contentBinding.chargeZfb.setChecked(false);
                contentBinding.chargeWx.setChecked(true);
                contentBinding.chargeBalance.setChecked(false);
                break;
            case 3:
                contentBinding.chargeZfb.setChecked(false);
                contentBinding.chargeWx.setChecked(false);
                contentBinding.chargeBalance.setChecked(true);
                break;
        }
    }


    /**
     * Parses amount as a float. "0" or "-5" fail with the greater-than-zero toast, "abc" fails
     * with the legal-amount toast, and "0.01" passes. Each failure shows its own message before
     * returning false.
     */
    private boolean isAmountValid() {
        float rechargeAmount;
        try {
            rechargeAmount = Float.parseFloat(amount);
            if (rechargeAmount <= 0) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.recharge_amount_must_be_greater_than_0));
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_enter_the_amount_of_the_legal_recharge));
            return false;
        }

    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height. For example, with a decor height of 1800 the threshold is 1800*2/3 = 1200, so a
     * frame bottom of 1000 counts as open.
     */
    private boolean isKeyboardOpen() {
        int decorHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (decorHeight * 2 / 3 > rect.bottom) {
            return true;
        }
        return false;
    }

    /**
     * Resets all six amount views to the white style, then highlights the chosen one. This leaves
     * exactly one highlighted for options 1 to 6.
     */
    private void selectMoneyOption(int option) {
        contentBinding.chargeMoneyOne.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        contentBinding.chargeMoneyTwo.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        contentBinding.chargeMoneyThree.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        contentBinding.chargeMoneyFour.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        contentBinding.chargeMoneyFive.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        contentBinding.chargeMoneySix.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        contentBinding.chargeMoneyOne.setTextColor(getResources().getColor(R.color.primarytext));
        contentBinding.chargeMoneyTwo.setTextColor(getResources().getColor(R.color.primarytext));
        contentBinding.chargeMoneyThree.setTextColor(getResources().getColor(R.color.primarytext));
        contentBinding.chargeMoneyFour.setTextColor(getResources().getColor(R.color.primarytext));
        contentBinding.chargeMoneyFive.setTextColor(getResources().getColor(R.color.primarytext));
        contentBinding.chargeMoneySix.setTextColor(getResources().getColor(R.color.primarytext));
        switch (option) {
            // Options 1 to 5 set a fixed amount and relabel the button with that same literal.
            // They hide the keyboard if it looks open, since no typing is needed.
            case 1:
                amount = "10";
                contentBinding.chargeMoneyOne.requestFocus();
                contentBinding.chargeMoneyOne.setFocusable(true);
                contentBinding.chargeMoneyOne.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                contentBinding.chargeMoneyOne.setTextColor(getResources().getColor(R.color.white));
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), "10"));
                if (isKeyboardOpen()) {
                    KeyboardUtils.hideKeyboard();
                }
                break;
            case 2:
                amount = "20";
                contentBinding.chargeMoneyTwo.requestFocus();
                contentBinding.chargeMoneyTwo.setFocusable(true);
                contentBinding.chargeMoneyTwo.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                contentBinding.chargeMoneyTwo.setTextColor(getResources().getColor(R.color.white));
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), "20"));
                if (isKeyboardOpen()) {
                    KeyboardUtils.hideKeyboard();
                }
                break;
            case 3:
                amount = "30";
                contentBinding.chargeMoneyThree.requestFocus();
                contentBinding.chargeMoneyThree.setFocusable(true);
                contentBinding.chargeMoneyThree.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                contentBinding.chargeMoneyThree.setTextColor(getResources().getColor(R.color.white));
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), "30"));
                if (isKeyboardOpen()) {
                    KeyboardUtils.hideKeyboard();
                }
                break;
            case 4:
                amount = "50";
                contentBinding.chargeMoneyFour.requestFocus();
                contentBinding.chargeMoneyFour.setFocusable(true);
                contentBinding.chargeMoneyFour.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                contentBinding.chargeMoneyFour.setTextColor(getResources().getColor(R.color.white));
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), "50"));
                if (isKeyboardOpen()) {
                    KeyboardUtils.hideKeyboard();
                }
                break;
            case 5:
                amount = "100";
                contentBinding.chargeMoneyFive.requestFocus();
                contentBinding.chargeMoneyFive.setFocusable(true);
                contentBinding.chargeMoneyFive.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                contentBinding.chargeMoneyFive.setTextColor(getResources().getColor(R.color.white));
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), "100"));
                if (isKeyboardOpen()) {
                    KeyboardUtils.hideKeyboard();
                }
                break;
            case 6:
                // The free option reuses whatever is already typed and falls back to "10" when the
                // field is blank. It then makes the field editable and focused and opens the
                // keyboard if it looks closed.
                amount = contentBinding.chargeMoneySix.getText().toString();
                if (InputValidator.isBlank(amount)) {
                    amount = "10";
                }

                contentBinding.chargeMoneySix.setEnabled(true);
                contentBinding.chargeMoneySix.setFocusable(true);
                contentBinding.chargeMoneySix.setFocusableInTouchMode(true);
                contentBinding.chargeMoneySix.requestFocus();
                contentBinding.chargeMoneySix.findFocus();
                contentBinding.chargeMoneySix.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                contentBinding.chargeMoneySix.setTextColor(getResources().getColor(R.color.white));
                contentBinding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), amount));
                if (!isKeyboardOpen()) {
                    KeyboardUtils.showKeyboard();
                }
                break;
        }
    }


    /**
     * 调用支付宝支付
     */
    private void startAlipay(final String orderInfo) {
        // payV2 is called on a new thread rather than the UI thread. Its result map is wrapped in
        // a SDK_PAY_FLAG message so messageHandler reports it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(ChargeActivity.this);
                Map result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onClick(View v) {
        // Dispatches purely on view id: three channel rows map to selectPayType 1 to 3, six amount
        // views to selectMoneyOption 1 to 6, and the confirm button to submission.
        switch (v.getId()) {
            case R.id.rl_charge_alipay:
                selectPayType(1);
                break;
            case R.id.rl_charge_wechar:
                selectPayType(2);
                break;
            case R.id.charge_balance:
                selectPayType(3);
                break;
            case R.id.charge_money_one:
                selectMoneyOption(1);
                break;
            case R.id.charge_money_two:
                selectMoneyOption(2);
                break;
            case R.id.charge_money_three:
                selectMoneyOption(3);
                break;
            case R.id.charge_money_four:
                selectMoneyOption(4);
                break;
            case R.id.charge_money_five:
                selectMoneyOption(5);
                break;
            case R.id.charge_money_six:
                selectMoneyOption(6);
                break;
            // The balance path checks isAmountValid and skips the presenter. It opens
            // AccountRechargeActivity with the chosen amount and the total income funds as
            // strings.
            case R.id.charge_enter:
                if (contentBinding.chargeBalance.isChecked()) {
                    if (!isAmountValid()) {
                        break;
                    }
                    // compareTo below 1 means amount is at most the income funds. For example,
                    // "30" against income 25.5 gives 1 and shows the not-enough toast, while
                    // "25.5" gives 0 and proceeds. With no withdrawBean yet, the toast is shown as
                    // well.
                    if (withdrawBean != null && new BigDecimal(amount).compareTo(BigDecimal.valueOf(withdrawBean.getIncomeFunds())) < 1) {
                        startActivity(new Intent(activityContext, AccountRechargeActivity.class).putExtra("Amount", amount).putExtra("TotalAmount", withdrawBean.getIncomeFunds() + ""));
                    } else {
                        ToastUtils.displayToast(this, getString(R.string.income_fouds_not_enough));
                    }

                } else {
                    // Alipay and WeChat share this path; after submission, the channel is chosen
                    // in showError from the checked box.
                    if (isAmountValid()) {
                        getPresenter().submitRecharge();
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks and resets make the unregister happen at most once for this activity.
        if (broadcastManager != null && payReceiver != null) {
            broadcastManager.unregisterReceiver(payReceiver);
            broadcastManager = null;
            payReceiver = null;
        }
    }

    /**
     * Only "OK" has an effect, closing the screen after a WeChat payment; "final" and "cancel"
     * leave it open.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("wx_pay_result")) {
                switch (intent.getStringExtra("wx_pay_result")) {
                    case "OK":
                        ChargeActivity.this.finish();
                        break;
                    case "final":
                        break;
                    case "cancel":
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after AccountRechargeActivity or a
        // payment app, so the data is reloaded each time.
        getPresenter().loadRechargeRecords();
    }

    @Override
    public void onWithdrawSubmitted(WithdrawBean bean) {
        // The bean is kept for the balance check in onClick. The balance row is only made visible
        // when income funds are above zero; otherwise it keeps its layout state.
        this.withdrawBean = bean;
        if (withdrawBean != null && withdrawBean.getIncomeFunds() > 0) {
            contentBinding.rlBalance.setVisibility(View.VISIBLE);
            contentBinding.tvBalance.setText("收益余额(" + bean.getIncomeFunds() + "元)");
        }
    }

    @Override
    public void showError(String orderNo) {
        payOrderNo = orderNo;
        if (InputValidator.isNotBlank(orderNo)) {
            if (contentBinding.chargeZfb.isChecked()) {
                getPresenter().requestAliPayParams();
            } else if (contentBinding.chargeWx.isChecked()) {
                getPresenter().requestWechatPayParams();
            } else {
                ToastUtils.showTextWithContext(activityContext, "余额充值");
            }
        }
    }

    /**
     * withdrawBean is read by the balance branch of onClick; wxOrder is handed out through
     * getWxOrder.
     */
    private WithdrawBean withdrawBean;
    private WXOrderBean wxOrder;

    @Override
    protected String getTitleText() {
        return getString(R.string.recharge);
    }

    @Override
    public void showLoading() {
        // The dialog is created once on first use and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Dismissal is skipped when no dialog has been created or it is already hidden, so
        // repeated calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAliWithdrawResult(AliResult aliResult) {
        // The ExcuteResult string is the order info passed to the Alipay SDK; a null result or
        // blank string starts no payment.
        if (aliResult != null && InputValidator.isNotBlank(aliResult.getExcuteResult())) {
            startAlipay(aliResult.getExcuteResult());
        }
    }

    @Override
    public void onWxWithdrawOrder(WXOrderBean wxORder) {
        // The order is stored before queryOrderStatus runs, so getWxOrder can return it while the
        // query is handled.
        this.wxOrder = wxORder;
        if (wxORder != null) {
            getPresenter().queryOrderStatus();
        }
    }


    @Override
    public void onWithdrawListLoaded(List records) {
        for (int i = 0; i < records.size(); i++) {
            MyCoupon record = (MyCoupon) records.get(i);
            if (record.getRechargeAmount() == 10) {
                contentBinding.couponOne.setVisibility(View.VISIBLE);
            } else if (record.getRechargeAmount() == 20) {
                contentBinding.couponTwo.setVisibility(View.VISIBLE);
            } else if (record.getRechargeAmount() == 30) {
                contentBinding.couponThree.setVisibility(View.VISIBLE);
            } else if (record.getRechargeAmount() == 50) {
                contentBinding.couponFour.setVisibility(View.VISIBLE);
            } else if (record.getRechargeAmount() == 100) {
                contentBinding.couponFive.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public String getAccountNumber() {
        // Null until showError has received an order number.
        return payOrderNo;
    }

    @Override
    public WXOrderBean getWxOrder() {
        // Null until onWxWithdrawOrder stores a WeChat order.
        return wxOrder;
    }
}
