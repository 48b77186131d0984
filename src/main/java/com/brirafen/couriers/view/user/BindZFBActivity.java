/*
 * Binds an Alipay account from a form with the Alipay name, the Alipay phone number and an SMS
 * code. The SMS button checks the phone number, starts a 60-second countdown on the button and
 * requests a code with check-code type 3. The bind button checks all three fields and sends them
 * with the login headers, the stored real name and the account phone. It logs an
 * `AccountBinkAlipay` tracking event and finishes on success. `CountdownHandler` runs the
 * countdown through message 1, a one-second tick, and message 2, a reset. It lives in a static
 * field that is created on first use and cleared in `onDestroy`.
 */
package com.brirafen.couriers.view.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityBindZfbBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.HashMap;
import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;
import request.RequestBodyBuilder;
import request.ParamSigner;

import okhttp3.RequestBody;

public class BindZFBActivity extends BaseManyActivity<ActivityBindZfbBinding, BaseView, BasePresenter> implements View.OnClickListener {


    /**
     * Seconds shown on the SMS button; each tick decrements before display, so the first tick
     * shows 59. Message 2 resets it to 60.
     */
    public int secondsLeft = 60;
    private LoadingDialog loadingDialog;
    /**
     * Static, so it is reached through `getCountdownHandler`; null until `startCountdown` and
     * again after `onDestroy`.
     */
    private static CountdownHandler countdownHandler;


    @Override
    protected ActivityBindZfbBinding createContentBinding() {
        return ActivityBindZfbBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: both requests are sent directly through `HttpApiHelper`.
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.binding_alipay);
    }

    @Override
    protected void initExtras() {
        contentBinding.bindEnter.setOnClickListener(this);
        contentBinding.btnMessage.setOnClickListener(this);
    }

    /**
     * Checks in order: name not blank, phone not blank, phone format, code not blank. The first
     * failure shows its toast and returns false, so only one message appears per tap.
     */
    private boolean validateInputs() {
        if (InputValidator.isBlank(contentBinding.etName.getText().toString())) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_alipay_name));
            return false;
        }
        String aliNum = contentBinding.etAli.getText().toString();
        if (InputValidator.isBlank(aliNum)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_alipay_phone_number));
            return false;
        }
        if (!InputValidator.isPhoneNumber(aliNum)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_the_correct_phone_number));
            return false;
        }
        if (InputValidator.isBlank(contentBinding.etMessage.getText().toString())) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_verification_code));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_enter:
                if (validateInputs()) {
                    bindAlipayAccount();
                }
                break;
            case R.id.btn_message:
                requestSmsCode();
                break;
        }
    }

    /**
     * @操作描述: 申请验证码
     */
    private void requestSmsCode() {
        // Repeats only the phone checks from `validateInputs`, so a code can be requested before
        // the name or code fields are filled.
        String aliNum = contentBinding.etAli.getText().toString();
        if (InputValidator.isBlank(aliNum)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_alipay_phone_number));
            return;
        }
        if (!InputValidator.isPhoneNumber(aliNum)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_the_correct_phone_number));
            return;
        }
        // The countdown starts before the request is sent, so the button is disabled at once; a
        // failed code request does not stop it.
        startCountdown();
        showLoadingDialog();
        Map headers = RequestParams.getHeaders(activityContext);
        // The base headers are reused without `TenantID`, with the Alipay phone and check-code
        // type 3 added.
        headers.remove("TenantID");
        headers.put("Phone", aliNum);
        headers.put("CheckCodeType", "3");
        RequestBody body = RequestBodyBuilder.build(headers, "");
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getCheckCode(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean booleanBean) {
                handleResult(booleanBean);
            }

            private void handleResult(ResponseBooleanBean booleanBean) {
                // Returns early when the activity is finishing, so no dialog or toast is shown on
                // a closing screen.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                ToastUtils.showTextWithContext(activityContext, booleanBean.getExcuteMsg());
            }

            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                ToastUtils.showTextWithContext(activityContext, msg);
            }

        });
    }

    /**
     * @操作描述: 开始倒计时
     */
    private void startCountdown() {
        // One handler is created and reused; sending message 1 starts the tick chain.
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.sendEmptyMessage(1);
    }

    /**
     * @操作描述: 绑定支付宝账号
     */
    private void bindAlipayAccount() {
        showLoadingDialog();
        Map logHeaders = RequestParams.getLoginHeaders(activityContext);
        // Real name and account phone come from the stored user info; only the Alipay name, the
        // Alipay number and the code come from the form.
        logHeaders.put("RealName", MyApplication.getInstance().getUserInfo().getIDCardRealName());
        logHeaders.put("AlipayName", contentBinding.etName.getText().toString());
        logHeaders.put("AlipayNumber", contentBinding.etAli.getText().toString());
        logHeaders.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        logHeaders.put("CheckCode", contentBinding.etMessage.getText().toString());
        RequestBody body = RequestBodyBuilder.build(logHeaders, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().accountBinding(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean booleanBean) {
                handleResult(booleanBean);
            }

            private void handleResult(ResponseBooleanBean booleanBean) {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // The toast is shown only when the server sent a non-blank message.
                if (InputValidator.isNotBlank(booleanBean.getExcuteMsg())) {
                    ToastUtils.showTextWithContext(BindZFBActivity.this, booleanBean.getExcuteMsg());
                }
                // Every bind outcome logs the same event: "true" or "false" here, and the error
                // message itself in `onError`.
                HashMap map = new HashMap();
                if (booleanBean.isExcuteResult()) {
                    map.put("AccountBinkAlipayResult", "true");
                    EventTracker.trackerHelper.track("AccountBinkAlipay", map);
                    // Only success closes the screen; on failure the form stays filled for a
                    // retry.
                    finish();
                } else {
                    map.put("AccountBinkAlipayResult", "false");
                    EventTracker.trackerHelper.track("AccountBinkAlipay", map);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                HashMap map = new HashMap();
                map.put("AccountBinkAlipayResult", msg);
                EventTracker.trackerHelper.track("AccountBinkAlipay", map);
                dismissLoadingDialog();
                ToastUtils.showTextWithContext(BindZFBActivity.this, msg);
                // Removes the pending tick and queues a reset, so the button is enabled again for
                // a fresh code request.
                if (getCountdownHandler() != null) {
                    getCountdownHandler().removeMessages(1);
                    getCountdownHandler().sendEmptyMessage(2);
                }
            }

        });
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Counts down on the SMS button. Message 1 is a tick that re-posts itself every 1000 ms, and
     * message 2 restores the button.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick disables the button, shows the remaining seconds on a gray
                    // background, then queues the next tick or, when `secondsLeft` hits 0, a reset
                    // one second later. Starting from 60, the 60th tick reaches 0.
                    contentBinding.btnMessage.setEnabled(false);
                    secondsLeft--;
                    contentBinding.btnMessage.setText(String.format(getString(R.string.sms_code_down_time), secondsLeft));
                    contentBinding.btnMessage.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    // `onDestroy` nulls the static handler, so a tick that still runs after that
                    // schedules nothing more.
                    if (getCountdownHandler() != null) {
                        if (secondsLeft == 0) {
                            getCountdownHandler().sendEmptyMessageDelayed(2, 1000);
                        } else {
                            getCountdownHandler().sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    // Restores the full 60 seconds and re-enables the button with the send-again
                    // text and the blue background.
                    secondsLeft = 60;
                    contentBinding.btnMessage.setEnabled(true);
                    contentBinding.btnMessage.setText(getString(R.string.send_again));
                    contentBinding.btnMessage.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }

    /**
     * Used by the tick and by the bind error path to reach the static handler, which may be null.
     */
    static CountdownHandler getCountdownHandler() {
        return countdownHandler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Drops every pending tick and clears the static field, so no later message touches this
        // activity's views; the next `startCountdown` creates a new handler.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }
}
