/*
 * Lets the signed-in user top up their account by a given amount after confirming an SMS code. The
 * amount and a running total come from Intent extras and are shown on screen. Tapping btn_message
 * calls requestCheckCode, which starts a one-second countdown on the button and asks the server to
 * send a code to the user's stored mobile number. Tapping btn_enter checks that a code was typed,
 * then calls submitRecharge, which closes the screen when the server reports success.
 */
package com.brirafen.couriers.view.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAccountRechargeBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;

import request.ParamSigner;
import request.RequestBodyBuilder;
import okhttp3.RequestBody;

public class AccountRechargeActivity extends BaseManyActivity<ActivityAccountRechargeBinding, BaseView, BasePresenter> implements View.OnClickListener {

    /**
     * Seconds left before the code button is re-enabled; CountdownHandler decrements it on each
     * tick and resets it to 60 when the countdown ends.
     */
    public int countdownSeconds = 60;

    /**
     * Sent as the recharge Amount and displayed; stays "10" unless the Intent carries an "Amount"
     * extra.
     */
    private String amount = "10";
    private String totalAmount = "0";
    /**
     * Static, so every instance of this activity shares it; it is created on first use in
     * startCountdown, then released and cleared in onDestroy, after which the next countdown
     * creates a new one.
     */
    private static CountdownHandler countdownHandler;
    private LoadingDialog progressDialog;

    @Override
    protected ActivityAccountRechargeBinding createContentBinding() {
        return ActivityAccountRechargeBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.recharge);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (getIntent().hasExtra("Amount")) {
            amount = getIntent().getStringExtra("Amount");
        }
        if (getIntent().hasExtra("TotalAmount")) {
            totalAmount = getIntent().getStringExtra("TotalAmount");
        }
    }

    @Override
    protected void initExtras() {
        contentBinding.tvMoney.setText(amount+"元");
        contentBinding.tvTotalMoney.setText(totalAmount+"元");

        contentBinding.btnMessage.setOnClickListener(this);
        contentBinding.btnEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message:
                requestCheckCode();
                break;
            case R.id.btn_enter:
                if (validateCode()) {
                    submitRecharge();
                }
                break;
        }
    }

    private boolean validateCode() {
        // Only blankness is checked; any non-blank text, whatever its length, is sent to the
        // server as CheckCode.
        if (InputValidator.isBlank(contentBinding.etCode.getText().toString())) {
            ToastUtils.showTextWithContext(activityContext, "请输入验证码");
            return false;
        }
        return true;
    }

    private void startCountdown() {
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        // Each call posts a tick at once, and the first tick disables the button, so further taps
        // on it are blocked until the countdown resets.
        countdownHandler.sendEmptyMessage(1);
    }

    private void requestCheckCode() {
        // The countdown starts before the request is sent and keeps running even if the request
        // fails, so the user waits out the full countdown before asking again.
        startCountdown();
        showProgress();

        Map<String, String> params = RequestParams.getHeaders(activityContext);
        // TenantID is dropped from the common header map before the body is built, so it is not
        // part of this request.
        params.remove("TenantID");
        params.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        //验证类型
        params.put("CheckCodeType", "4");
        // This body is built with ParamSigner and RequestBodyBuilder with an empty second
        // argument. submitRecharge uses RequestBodyBuilder with the app channel instead.
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(RequestBodyBuilder.encode(ParamSigner.sign(params, "")));
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getCheckCode(requestBody))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean dgjResponseObjectBean) {
                        dismissProgress();
                        // The success toast appears only when the server's result flag is true; a
                        // false result just closes the dialog without any message.
                        if (dgjResponseObjectBean.isExcuteResult()) {
                            ToastUtils.showTextWithContext(activityContext, "验证码已发送");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissProgress();
                        ToastUtils.showTextWithContext(activityContext, message);
                    }
                });
    }

    /**
     * Drives the button countdown with delayed messages: what 1 is a tick, what 2 restores the
     * button, and any other value is ignored.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    contentBinding.btnMessage.setEnabled(false);
                    countdownSeconds--;
                    contentBinding.btnMessage.setText(String.format(getString(R.string.sms_code_down_time), countdownSeconds));
                    contentBinding.btnMessage.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    // Worked timing from 60: the first tick shows 59 at once and each later tick
                    // follows a second apart. 0 is shown 59 seconds after the first tick, and one
                    // second later the reset re-enables the button.
                    if (countdownSeconds == 0) {
                        getCountdownHandler().sendEmptyMessageDelayed(2, 1000);
                    } else {
                        getCountdownHandler().sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    countdownSeconds = 60;
                    contentBinding.btnMessage.setEnabled(true);
                    contentBinding.btnMessage.setText(R.string.send_again);
                    contentBinding.btnMessage.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }


    private void submitRecharge() {
        showProgress();
        // Unlike requestCheckCode, this starts from the login header map and keeps every entry,
        // adding the phone, the typed code and the amount.
        Map<String, String> params = RequestParams.getLoginHeaders(activityContext);
        params.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        params.put("CheckCode", contentBinding.etCode.getText().toString());
        params.put("Amount", amount);
        RequestBody requestBody = RequestBodyBuilder.getRequestBody(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().accountRecharge(requestBody))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean responseNoMsg) {
                        dismissProgress();
                        // Any non-blank server message is shown whatever the outcome; the screen
                        // closes only when the result flag is true, so after a failure the user
                        // can retry.
                        if (InputValidator.isNotBlank(responseNoMsg.getExcuteMsg())) {
                            ToastUtils.showTextWithContext(activityContext, responseNoMsg.getExcuteMsg());
                        }
                        if (responseNoMsg.isExcuteResult()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissProgress();
                        ToastUtils.showTextWithContext(activityContext, message);
                    }
                });
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activityContext);
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            // Message 0 matches no handler case. Removing all callbacks and messages then drops
            // any pending tick or reset, and clearing the static field keeps the next instance
            // from reusing this handler.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    static CountdownHandler getCountdownHandler() {
        return countdownHandler;
    }

}
