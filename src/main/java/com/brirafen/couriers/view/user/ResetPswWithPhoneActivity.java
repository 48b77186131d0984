/*
 * Resets a password through an SMS code sent to the user's phone. The get-code button calls
 * `sendCheckCode`, and `onAccountCleared` starts a one-second countdown handler that disables that
 * button until the count reaches zero. The reset button first runs `validateInputs`. That check
 * requires the typed phone to equal `phone`, which only `getAccountToken` sets. `getAccountExtras`
 * packs the phone, code and signed passwords, and a successful `onBooleanAck` closes the screen.
 */
package com.brirafen.couriers.view.user;

import android.accounts.Account;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityResetPswWithPhoneBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import app.courier.contract.AccountView;

import app.presenter.AccountPresenter;

import request.ParamSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过手机重置密码界面
 */
public class ResetPswWithPhoneActivity extends BaseManyActivity<ActivityResetPswWithPhoneBinding, AccountView, AccountPresenter> implements AccountView, View.OnClickListener {
    /**
     * Set false while the countdown runs and true again when it ends.
     */
    private boolean codeSendable = true;    //是否可以发送验证码
    /**
     * Written only by `getAccountToken`; `validateInputs` rejects a typed number that differs from
     * it.
     */
    private String phone;
    /**
     * Counts down from 60 by one per tick and is set back to 60 when the countdown finishes.
     */
    public int countdownSeconds = 60;    //倒计时时长
    /**
     * Static, so it is shared by every instance; `onDestroy` clears its messages and sets it back
     * to null.
     */
    private static CountdownHandler countdownHandler;
    private LoadingDialog loadingDialog;

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false:
     * phone format, phone equal to `phone`, code present, both passwords present, then passwords
     * equal.
     */
    private boolean validateInputs() {
        String phone = contentBinding.resetPswPhone.getText().toString();
        if (InputValidator.isBlank(phone) || !InputValidator.isPhoneNumber(phone)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.phone_number_is_invalid));
            return false;
        } else if (!phone.equals(this.phone)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.phone_number_is_invalid_two));
            return false;
        } else {
            String resetPswCode = contentBinding.resetPswCode.getText().toString();
            if (InputValidator.isBlank(resetPswCode)) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_verification_code));
                return false;
            }
            String passwordOne = contentBinding.resetPswPasswordOne.getText().toString();
            if (InputValidator.isBlank(passwordOne)) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_password));
                return false;
            }
            String passwordTwo = contentBinding.resetPswPasswordTwo.getText().toString();
            if (InputValidator.isBlank(passwordTwo)) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.please_confirm_password));
                return false;
            }
            // The raw passwords are compared here, before any signing.
            if (!passwordOne.equals(passwordTwo)) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.the_two_passwords_you_typed_do_not_match));
                return false;
            }
            return true;
        }
    }

    @Override
    public void onBooleanAck(ResponseBooleanBean responseBooleanBean) {
        // Only success shows a toast and finishes; a failed result leaves the screen open with
        // nothing shown here.
        if (responseBooleanBean.isExcuteResult()) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.password_modify_success));
            finish();
        }
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(activityContext);
    }


    @Override
    protected ActivityResetPswWithPhoneBinding createContentBinding() {
        return ActivityResetPswWithPhoneBinding.inflate(getLayoutInflater());
    }

    /**
     * Creates the handler if it does not exist yet and sends tick 1 at once, which starts the
     * countdown.
     */
    @Override
    public void onAccountCleared() {
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public String getAccountName() {
        return "";
    }

    @Override
    public void onAccountAdded(Account account) {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forgetPwd);
    }

    @Override
    public int getAccountCount() {
        return 2;
    }

    @Override
    protected void initExtras() {
        contentBinding.getCode.setOnClickListener(this);
        contentBinding.btnResetPassword.setOnClickListener(this);
    }

    @Override
    public String getAccountToken() {
        // Stores the typed number as a side effect of returning it; `validateInputs` later depends
        // on this value.
        phone = contentBinding.resetPswPhone.getText().toString();
        return phone;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the reset path validates locally; the code request goes straight to the presenter.
        if (viewId == R.id.btn_reset_password) {
            boolean validateSubmit = validateInputs();
            if (validateSubmit) {
                getPresenter().resetPassword();
            }

        } else if (viewId == R.id.get_code) {
            getPresenter().sendCheckCode();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Message 0 has no case in the handler, so it does nothing. Removing callbacks then drops
        // any pending ticks so they cannot update this activity's views.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    public Map getAccountExtras() {
        // Both password fields are signed with the phone number through `ParamSigner.sign` before
        // being added, under Password and Password2.
        String userName = contentBinding.resetPswPhone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("Phone", userName);
        params.put("CheckCode", contentBinding.resetPswCode.getText().toString());
        String pwd = contentBinding.resetPswPasswordOne.getText().toString();
        params.put("Password", ParamSigner.sign(userName, pwd));
        String newPwd = contentBinding.resetPswPasswordTwo.getText().toString();
        params.put("Password2", ParamSigner.sign(userName, newPwd));
        return params;
    }

    /**
     * Message 1 is a tick: it decrements the count, shows it and schedules the next tick one
     * second later, or message 2 once the count reaches 0. Starting from 60, the first tick shows
     * 59 at once and the 60th tick shows 0. Message 2 then arrives one second later.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    codeSendable = false;
                    contentBinding.getCode.setEnabled(false);
                    countdownSeconds--;
                    contentBinding.getCode.setText(String.format(getString(R.string.sms_code_down_time), countdownSeconds));
                    contentBinding.getCode.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    if (countdownSeconds == 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // Message 2 restores the count to 60 and re-enables the button with "send
                    // again" text and the blue background.
                    countdownSeconds = 60;
                    codeSendable = true;
                    contentBinding.getCode.setEnabled(true);
                    contentBinding.getCode.setText(R.string.send_again);
                    contentBinding.getCode.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }
}
