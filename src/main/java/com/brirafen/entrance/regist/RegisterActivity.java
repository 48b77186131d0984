/*
 * Runs a sign-up screen that collects a phone number, SMS code, a password typed twice and a
 * registration code. For account type 30 it also needs an express company and a ticked agreement
 * box. The register button validates the form and calls the presenter, which can read the form
 * back through the AccountView getters: the phone, a JSON body, or a plain map. The registration
 * code can be typed, scanned, or picked from a nearby cabinet list, each arriving through
 * onActivityResult under its own request code. Presenter callbacks start the SMS countdown, or
 * close the screen on success.
 */
package com.brirafen.entrance.regist;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityRegisterBinding;
import com.brirafen.courier.db.bean.ExpressCompanyId;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.UpdateServicesToRegister;
import com.brirafen.couriers.utils.AgreementUrls;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.user.RegisterCodeActivity;
import com.brirafen.couriers.view.user.ScanRegisterCodeActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import kotlin.Unit;
import app.courier.contract.AccountView;
import request.ParamSigner;
import app.presenter.AccountPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the view for AccountPresenter and the click listener for every button wired in
 * initExtras.
 */
public class RegisterActivity extends BaseManyActivity<ActivityRegisterBinding, AccountView, AccountPresenter>
        implements AccountView, View.OnClickListener {
    /**
     * Created on first showLoading and then reused, so repeated loads never stack dialogs.
     */
    private LoadingDialog loadingDialog33;

    private String phone;
    /**
     * Blocks new SMS requests while the countdown runs; only the countdown handler changes it.
     */
    private boolean canGetCode = true;
    /**
     * Seconds left on the code button; message 2 resets it to 60.
     */
    public int countdown = 60;
    /**
     * Static, so the instance that sends the next tick is shared; onDestroy clears it so a later
     * screen builds a new handler bound to itself.
     */
    private static RegisterActivity.CountdownHandler countdownHandler;
    /**
     * 30 takes the register path and needs a company; 20 takes the login path; intent or scan
     * results can change it.
     */
    private int accountType = 30;
    /**
     * Holds at most the last six characters of a scanned code, or a shorter code unchanged.
     */
    private String scanCode = "";
    /**
     * Stays empty until a company is picked; getAccountName needs it to parse as an int.
     */
    private String expressCompanyId = "";
    private String expressCompanyName = "";


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time.
     */
    private boolean validateInput() {
        String phone = contentBinding.registerPhone.getText().toString();
        if (!InputValidator.isBlank(phone) && InputValidator.isPhoneNumber(phone)) {
        } else {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.phone_number_is_invalid));
            return false;
        }

        String code = contentBinding.registerCode.getText().toString();
        if (InputValidator.isBlank(code)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.verification_code_is_invalid));
            return false;
        }
        String passwordOne = contentBinding.registerPasswordOne.getText().toString();
        if (InputValidator.isBlank(passwordOne)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.password_is_invalid));
            return false;
        }
        String passwordTwo = contentBinding.registerPasswordTwo.getText().toString();
        if (InputValidator.isBlank(passwordTwo)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.confirm_password_is_invalid));
            return false;
        }
        // Compares the raw text, so a trailing space in one field is reported as a mismatch.
        if (!passwordOne.equals(passwordTwo)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.the_two_passwords_you_typed_do_not_match));
            return false;
        }
        // The company and agreement checks apply only to type 30, so a type 20 user can continue
        // without either.
        if (accountType== 30){
            if (InputValidator.isBlank(expressCompanyId)){
                ToastUtils.showTextWithContext(activityContext, getString(R.string.express_company_is_not_null));
                return false;
            }
            if (!contentBinding.cbAcceptCondition.isChecked()){
                ToastUtils.showTextWithContext(activityContext, getString(R.string.tip_privacy, getString(com.umeng.umzid.R.string.app_name)));
                return false;
            }
        }
        return true;
    }

    /**
     * Static setter the inner handler uses to change the flag on the outer instance.
     */
    static void setCanGetCode(RegisterActivity registActivity, boolean b) {
        registActivity.canGetCode = b;
    }

    static RegisterActivity.CountdownHandler getCountdownHandler() {
        return countdownHandler;
    }

    /**
     * A null account leaves the screen open with no message.
     */
    @Override
    public void onAccountAdded(Account account) {
        if (account != null) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.register_success));
            finish();
        }
    }

    /**
     * Starts the countdown, creating the shared handler if needed; message 1 is handled at once
     * and then re-sent each second.
     */
    @Override
    public void onAccountCleared() {
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.sendEmptyMessage(1);
    }

    /**
     * Closes the screen only on success, but always shows the server message, so failures are
     * reported too.
     */
    @Override
    public void onBooleanAck(ResponseBooleanBean responseBooleanBean) {
        if (responseBooleanBean.isExcuteResult()) {
            finish();
        }
        ToastUtils.showTextWithContext(activityContext, responseBooleanBean.getExcuteMsg());
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected ActivityRegisterBinding createContentBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getAccountCount() {
        return 1;
    }

    /**
     * Also stores the phone in the field as a side effect.
     */
    @Override
    public String getAccountToken() {
        phone = contentBinding.registerPhone.getText().toString();
        return phone;
    }

    /**
     * Builds the register request body: form fields with passwords encoded against the phone,
     * tenant headers, and a one-item company id list, serialized together by Gson.
     */
    @Override
    public String getAccountName() {
        String phone = contentBinding.registerPhone.getText().toString();
        Map<String, String> params = new HashMap<>();
        //手机号
        params.put("Phone", phone);
        //输入的手机验证码
        params.put("CheckCode", contentBinding.registerCode.getText().toString());
        //密码，结合手机号码编码
        params.put("Password", ParamSigner.encodePassword(phone, contentBinding.registerPasswordOne.getText().toString()));
        //再次输入密码，结合手机号码编码
        params.put("Password2", ParamSigner.encodePassword(phone, contentBinding.registerPasswordTwo.getText().toString()));
        //注册码
        params.put("RegisterCode",contentBinding.registerMa.getText().toString());
        // 帐户类型
        params.put("AccountType",accountType + "");
        // Tenant headers are merged last, so any key they share with the form fields replaces the
        // form value.
        params.putAll(RequestParams.getTenantHeaders(activityContext));

        try {
            List<ExpressCompanyId> companyId = new ArrayList<>();
            // An empty or non-numeric company id throws here, so the method shows a toast and
            // returns an empty string instead of JSON.
            companyId.add(new ExpressCompanyId(Integer.parseInt(expressCompanyId)));
            UpdateServicesToRegister<ExpressCompanyId> param = new UpdateServicesToRegister<>(params, companyId);

            return new Gson().toJson(param);
        } catch (NumberFormatException e) {
            ToastUtils.showTextWithContext(activityContext,getString(R.string.please_select_express_company));
            return "";
        }

    }

    /**
     * Same form fields as getAccountName, but returned as a raw map with no tenant headers and no
     * company id.
     */
    @Override
    public Map getAccountExtras() {
        String phone = contentBinding.registerPhone.getText().toString();
        Map<String, String> params = new HashMap<>();
        //手机号
        params.put("Phone", phone);
        //输入的手机验证码
        params.put("CheckCode", contentBinding.registerCode.getText().toString());
        //密码，结合手机号码编码
        params.put("Password", ParamSigner.encodePassword(phone, contentBinding.registerPasswordOne.getText().toString()));
        //再次输入密码，结合手机号码编码
        params.put("Password2", ParamSigner.encodePassword(phone, contentBinding.registerPasswordTwo.getText().toString()));
        //注册码
        params.put("RegisterCode", contentBinding.registerMa.getText().toString());
        // 帐户类型
        params.put("AccountType", accountType + "");
        return params;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The default type 30 is kept unless the intent carries a value.
        if (getIntent().hasExtra("character")) {
            accountType = getIntent().getIntExtra("character", accountType);
        }
        if (getIntent().hasExtra("result_string")) {
            scanCode = getIntent().getStringExtra("result_string");
            // 只保留最后 6 位作为注册码
            if (!TextUtils.isEmpty(scanCode) && scanCode.length() >= 6) {
                // Example: "ABC123456789" becomes "456789"; a five-character code is kept whole.
                scanCode = scanCode.substring(scanCode.length() - 6);
            }
        }
        contentBinding.tvAppName.setText("已阅读并同意"+getString(com.umeng.umzid.R.string.app_name));
    }

    /**
     * Reads scanCode and accountType as initListeners set them; if this ran first, the defaults
     * would show.
     */
    @Override
    public void initExtras() {
        contentBinding.registerMa.setText(scanCode);
        // The company row is only ever made visible, never hidden again.
        if (accountType== 30){
            contentBinding.registerExpressCompany.setVisibility(View.VISIBLE);
        }
        contentBinding.getCode.setOnClickListener(this);
        contentBinding.btnNext.setOnClickListener(this);
        contentBinding.tvRegisterLine.setOnClickListener(this);
        contentBinding.tvRegisterPrivacy.setOnClickListener(this);
        contentBinding.registerExpressCompanyName.setOnClickListener(this);
        contentBinding.btnLocation.setOnClickListener(this);
        // Scanning goes through a permission dialog first instead of starting the scanner
        // directly.
        contentBinding.btnScan.setOnClickListener(v -> requestCameraPermission(v));
    }

    private void requestCameraPermission(View v) {
        PermissionInfoDialog.showWithMessage(this, new String[]{"android.permission.CAMERA"}, "扫描注册码需要使用以下权限",
                granted -> onCameraPermissionResult(granted)
        );
    }

    /**
     * Returns null to meet the Kotlin function type's Unit result.
     */
    private Unit onCameraPermissionResult(Boolean granted) {
        if (granted) {
            Intent intent = new Intent(this, ScanRegisterCodeActivity.class);
            Bundle bundle = new Bundle();
            // Tells the scanner to use type 20; its result may send a type back, which
            // onActivityResult applies.
            bundle.putInt("character", 20);
            intent.putExtras(bundle);
            // Request code 103 matches the scan branch in onActivityResult.
            startActivityForResult(intent, 103);
        } else {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.the_scan_failed_because_you_denied_camera_permission));
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are not checked, so only the presence of the expected extras decides
        // whether data is applied.
        switch (requestCode) {
            case 100://选择快递公司返回
                if (data != null && data.hasExtra("express_id")) {
                    // The name is stored and shown next to the id; only the id is sent.
                    expressCompanyId = data.getStringExtra("express_id");
                    expressCompanyName = data.getStringExtra("express_name");
                    contentBinding.registerExpressCompanyName.setText(expressCompanyName);
                }
                break;
            case 103://扫描注册码返回
                // A scan can switch the account type, which changes which checks and which
                // presenter call apply.
                if (data != null && data.hasExtra("character")) {
                    accountType = data.getIntExtra("character", accountType);
                }
                if (data != null && data.hasExtra("result_string")) {
                    scanCode = data.getStringExtra("result_string");
                    // Same last-six-character trimming as for intent extras.
                    if (!TextUtils.isEmpty(scanCode) && scanCode.length() >= 6) {
                        scanCode = scanCode.substring(scanCode.length() - 6);
                    }
                }
                // Runs even without a result, writing back the code held from earlier.
                contentBinding.registerMa.setText(scanCode);
                if (accountType== 30){
                    contentBinding.registerExpressCompany.setVisibility(View.VISIBLE);
                }
                break;
            case 153://附近柜机列表返回
                // The cabinet code is shown as it arrives, without the six-character trimming.
                if (data != null && data.hasExtra("registerCode")) {
                    contentBinding.registerMa.setText(data.getStringExtra("registerCode"));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // Taps are ignored while the countdown is running.
                if (canGetCode) {
                    getPresenter().sendCheckCode();
                }
                break;
            case R.id.btn_next:
                // Any type other than 30 or 20 makes this button do nothing.
                switch (accountType){
                    case 30:
                        if (validateInput()) {
                            getPresenter().register();
                        }
                        break;
                    case 20:
                        // A type 20 user passes the same phone, code and password checks, then
                        // logs in instead of registering.
                        if (validateInput()) {
                            getPresenter().login();
                        }
                        break;
                }
                break;
            case R.id.register_express_company_name:
                // Request 100 returns express_id and express_name.
                startActivityForResult(new Intent(activityContext, RegisterCodeActivity.class), 100);
                break;
            case R.id.tv_register_line:
                startActivity(new Intent(activityContext, WebViewActivity.class).putExtra("link", AgreementUrls.getServiceAgreementUrl()).putExtra("web_type", 0));
                break;
            case R.id.tv_register_privacy:
                startActivity(new Intent(activityContext, WebViewActivity.class).putExtra("link", AgreementUrls.getPrivacyPolicyUrl()).putExtra("web_type", 5));
                break;
            case R.id.btn_location:
                // Asks for coarse and fine location before opening the cabinet list under request
                // 153.
                PermissionInfoDialog.showWithMessage(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, "定位获取注册码需要使用以下权限",
                        granted -> onLocationPermissionResult(granted)
                );
                break;

        }
    }

    /**
     * Returns null to meet the Kotlin function type's Unit result.
     */
    private Unit onLocationPermissionResult(Boolean granted) {
        if (granted) {
            startActivityForResult(new Intent(activityContext, NearbyCabinetsListActivity.class), 153);
        } else {
            ToastUtils.showTextWithContext(activityContext, "无法获取定位权限");
        }
        return null;
    }


    @Override
    public void showLoading() {
        if (loadingDialog33 == null) {
            loadingDialog33 = new LoadingDialog(activityContext);
        }
        loadingDialog33.show();
    }

    @Override
    public void hideLoading() {
        // Guards against dismissing before the first show or after the dialog is already gone.
        if (loadingDialog33 != null && loadingDialog33.isShowing()) {
            loadingDialog33.dismiss();
        }
    }


    @Override
    public String getTitleText() {
        return getString(R.string.register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the queued ticks so none run against a destroyed view, and drops the static
        // reference.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }


    // 验证码倒计时：1 为每秒递减，2 为倒计时结束后恢复按钮
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each tick updates the outer activity's button through the inner-class reference.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    setCanGetCode(RegisterActivity.this, false);
                    contentBinding.getCode.setEnabled(false);
                    // Example: from 60, the first tick shows 59; after 60 ticks it reaches 0, and
                    // one second later message 2 restores the button.
                    countdown--;
                    contentBinding.getCode.setText(String.format(getString(R.string.sms_code_down_time), countdown));
                    contentBinding.getCode.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    // Schedules the reset instead of another tick once zero is reached.
                    if (countdown == 0) {
                        // Uses the static accessor, so after onDestroy clears the field this call
                        // would find no handler.
                        getCountdownHandler().sendEmptyMessageDelayed(2, 1000);
                    } else {
                        getCountdownHandler().sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // Reset before re-enabling, so the next countdown starts from 60 again.
                    countdown = 60;
                    setCanGetCode(RegisterActivity.this, true);
                    contentBinding.getCode.setEnabled(true);
                    contentBinding.getCode.setText(R.string.send_again);
                    contentBinding.getCode.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
                default:
            }
        }
    }
}
