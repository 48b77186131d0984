/*
 * Implements the login screen as the UserProfileView of a LoginPresenter. The presenter pulls
 * credentials through getUserName and getUserPhone and reports back through onUserInfoSaved (a
 * reset-password prompt) and onUserInfoUpdated (persist credentials and route by account type).
 * initExtras restores the saved account, password, tenant name and logo from PrefsUtils. initData
 * wires the click handlers and sets the consent indicator from the stored flag. Login runs only
 * while that indicator is selected. Back exits only on a second press within 2000 ms.
 */
package com.brirafen.entrance.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityLoginV2Binding;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.manager.UpdateManager;
import com.brirafen.couriers.service.cycletask.TimeTaskJobService;
import com.brirafen.couriers.utils.ActivityUtils;
import com.brirafen.couriers.utils.AgreementUrls;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.user.ResetPswWithPhoneActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.entrance.regist.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;

import app.courier.contract.UserProfileView;

import image.ImageTransitions;

import stack.ActivityStack;

import app.presenter.LoginPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginActivity extends BaseManyActivity<ActivityLoginV2Binding, UserProfileView, LoginPresenter> implements UserProfileView, View.OnClickListener {
    /**
     * Holds the last value read from the account field or restored from prefs; onUserInfoUpdated
     * saves it under USER_ACCOUNT when non-empty.
     */
    private String account;
    /**
     * Stays "none" unless the launching intent carries a "type" extra; onUserInfoUpdated uses it
     * to decide whether to open the main screen.
     */
    private String loginType = "none";
    private String password;
    private String privacyKey = "privacyStatus";
    /**
     * Kept in a field so a second onUserInfoSaved can detect a dialog that is already showing, and
     * so the listener can dismiss it.
     */
    private ConfirmMessageDialog resetPasswordDialog = null;
    /**
     * Time in ms of the last Back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    /**
     * Static accessor used by the anonymous dialog listener in onUserInfoSaved.
     */
    static ConfirmMessageDialog getResetPasswordDialog(LoginActivity activity) {
        return activity.resetPasswordDialog;
    }

    private void checkForUpdate() {
        if (ActivityStack.canCheckUpdate(this)) {
            UpdateManager.Companion.getInstance().attachActivity(this);
        }
    }

    /**
     * initExtras makes the account field unfocusable when a password is remembered; touching it
     * restores focusability. Returning false leaves the touch for the EditText to handle.
     */
    private boolean onEditTextTouch(View view, MotionEvent event) {
        contentBinding.editText.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Receives the PermissionInfoDialog result. true initialises the third-party SDKs and checks
     * for updates; false clears the consent indicator so login stays blocked. Returns null to
     * satisfy the Unit-returning callback type.
     */
    private Unit onPrivacyAccepted(Boolean status) {
        if (status) {
            MyApplication.getInstance().initThirdPartySdks();
            checkForUpdate();
        } else {
            contentBinding.ivAcceptCondition.setSelected(false);
        }
        return null;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(activityContext);
    }

    @Override// com.brirafen.couriers.view.base.BaseManyActivity
    protected ActivityLoginV2Binding createContentBinding() {
        return ActivityLoginV2Binding.inflate(getLayoutInflater());
    }

    public void gotoRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void gotoResetPassword() {
        startActivity(new Intent(activityContext, ResetPswWithPhoneActivity.class));
    }

    @Override
    public String getUserName() {
        // Stores the trimmed text in account. Any length other than 11 shows a message, but the
        // value is still returned; for example, a 10-character entry is both warned about and
        // returned.
        this.account = contentBinding.editText.getText().toString().trim();
        if (account.length() == 11) {
            return this.account;
        }
        showMessage(0, getString(R.string.please_input_the_correct_account));
        return this.account;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Only a present "type" extra overrides the default; an absent one keeps "none".
        if (getIntent().hasExtra("type")) {
            this.loginType = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper's result is ignored; returning false lets the EditText still receive the
        // touch.
        this.contentBinding.editText.setOnTouchListener((view, event) -> {
            LoginActivity.this.onEditTextTouch(view, event);
            return false;
        });
        this.contentBinding.tvRegister.setOnClickListener(this);
        this.contentBinding.tvLogin.setOnClickListener(this);
        this.contentBinding.rlChooseRemember.setOnClickListener(this);
        this.contentBinding.rlResetPassword.setOnClickListener(this);
        contentBinding.tvRegisterLine.setOnClickListener(this);
        contentBinding.tvRegisterPrivacy.setOnClickListener(this);
        contentBinding.cbAcceptCondition.setOnClickListener(this);
        // Restores the consent indicator from the stored flag, defaulting to unselected.
        contentBinding.ivAcceptCondition.setSelected(PrefsUtils.getBoolean(this, privacyKey, false));
    }

    @Override
    public void initExtras() {

        // Prefills the account field and puts the cursor at its end.
        String account = PrefsUtils.getString(this, "USER_ACCOUNT", "");
        if (!TextUtils.isEmpty(account)) {
            this.account = account;
            contentBinding.editText.setText(this.account);
            contentBinding.editText.setSelection(this.account.length());
        }

        // With remember enabled, the stored password is restored and the account field is made
        // unfocusable so input lands on the password field. An empty stored password skips
        // setSelection.
        if (PrefsUtils.getBoolean(this, "REMEMBER_PASS", false)) {
            contentBinding.ivRemember.setSelected(true);
            this.password = PrefsUtils.getString(this, "USER_PASS", "");
            contentBinding.etPassword.setText(this.password);
            if (!TextUtils.isEmpty(password)) {
                contentBinding.etPassword.setSelection(this.password.length());
            }
            contentBinding.etPassword.setFocusable(true);
            contentBinding.editText.setFocusable(false);
        } else {
            contentBinding.ivRemember.setSelected(false);
        }
        setStatusBarColor("#579CFC");
        if (!PrefsUtils.getString(this, "TenantFullName", "").isEmpty()) {
            contentBinding.tvCompanyName.setText(PrefsUtils.getString(this, "TenantFullName", ""));
        }

        // Glide is bound to the application context, so the load is not tied to this activity's
        // lifecycle; failures show the bundled placeholder.
        if (!PrefsUtils.getString(this,"LoginLogo","").isEmpty()){
            Glide.with(MyApplication.getInstance())
                    .load(PrefsUtils.getString(this,"LoginLogo",""))
                    .transition(ImageTransitions.defaultTransition())
                    .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(R.mipmap.diguanjia).centerCrop())
                    .into(contentBinding.ivIconLogo);
        }
        // Clears the cached field before getUserInfo is read. A returned user with a non-blank
        // account id goes straight through onUserInfoUpdated without the login button.
        MyApplication.getInstance().userInfo = null;
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null && InputValidator.isNotBlank(userInfo.getAccountId())) {
            onUserInfoUpdated(userInfo);
        }
        contentBinding.tvRegister.setOnClickListener(this);
        // The register link is hidden until the fixed instant parsed here, read in the device's
        // default time zone. A parse failure is swallowed and leaves the link visible.
        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
        try {
            Date endTime=sdf.parse("2024-05-18 00:00:00");
            if (System.currentTimeMillis()<endTime.getTime()){
                contentBinding.tvRegister.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
        // Stops the periodic job service whenever this screen is set up.
        stopService(new Intent(this, TimeTaskJobService.class));
    }

    @Override
    public String getUserPhone() {
        // Returns the trimmed password text when it has at least 4 characters; otherwise it toasts
        // and returns "", for example "abc" gives "". The field is updated either way.
        this.password = contentBinding.etPassword.getText().toString().trim();
        if (password.length() >= 4) {
            return this.password;
        }
        ToastUtils.showToastWithContext(this, getString(R.string.pwd_is_invalid));
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_accept_condition:
                // Unticking stores false. Ticking stores true, then requests INTERNET through
                // PermissionInfoDialog, whose result goes to onPrivacyAccepted.
                if (contentBinding.ivAcceptCondition.isSelected()) {
                    contentBinding.ivAcceptCondition.setSelected(false);
                    PrefsUtils.putBoolean(activityContext, privacyKey, false);
                } else {
                    PrefsUtils.putBoolean(activityContext, privacyKey, true);
                    contentBinding.ivAcceptCondition.setSelected(true);
                    PermissionInfoDialog.Companion.show(this, new String[]{"android.permission.INTERNET"},
                            granted -> onPrivacyAccepted(granted));
                }
                break;
            case R.id.rl_choose_remember:
                //选择是否记住密码
                if (this.contentBinding.ivRemember.isSelected()) {
                    // Only the REMEMBER_PASS flag is stored here; initExtras reads it on the next
                    // launch.
                    this.contentBinding.ivRemember.setSelected(false);
                    PrefsUtils.putBoolean(this, "REMEMBER_PASS", false);
                } else {
                    this.contentBinding.ivRemember.setSelected(true);
                    PrefsUtils.putBoolean(this, "REMEMBER_PASS", true);
                }
                break;
            case R.id.rl_reset_password:
                gotoResetPassword();
                return;
            case R.id.tv_login:
                // Login is refused with a tip until the consent indicator is selected; the
                // presenter then pulls credentials through the getters above.
                if (!contentBinding.ivAcceptCondition.isSelected()) {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.tip_privacy));
                } else {
                    getPresenter().login();
                }
                return;
            case R.id.tv_register:
                gotoRegister();
                return;
            case R.id.tv_register_line:
                // Opens the service agreement page in WebViewActivity.
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getServiceAgreementUrl())
                        .putExtra("web_type", 0));
                return;
            case R.id.tv_register_privacy:
                // Opens the privacy policy page in WebViewActivity.
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getPrivacyPolicyUrl())
                        .putExtra("web_type", 5));
                return;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or any press more than 2000 ms after the last one, only shows the
            // toast and records the time. Example: presses at 0 and 1500 ms exit; presses at 0 and
            // 2500 ms show the toast twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.press_again_to_exit) + activityContext.getResources().getString(com.umeng.umzid.R.string.app_name));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            try {
                // Before exiting, clears the cached user and finishes all tracked activities
                // except CourierMainActivity.
                MyApplication.getInstance().userInfo = null;
                ActivityStack.getInstance().finishAllExcept(CourierMainActivity.class);
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // Asks the user to reset the password or to continue logging in.
    @Override
    public void onUserInfoSaved(UserInfo userInfo) {
        // Returns early so repeated saves do not stack a second dialog.
        Dialog dialog = this.resetPasswordDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        (this.resetPasswordDialog = new ConfirmMessageDialog(activityContext)).show();
        this.resetPasswordDialog.setContentText(getString(R.string.this_account_need_to_reset_pwd));
        this.resetPasswordDialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.force_to_reset_pwd))
                .setCancelText("\u7ee7\u7eed\u767b\u5f55").setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
            @Override
            public void onConfirm() {
                LoginActivity.getResetPasswordDialog(LoginActivity.this).dismiss();
                LoginActivity.this.gotoResetPassword();
            }

            @Override
            public void onCancel() {
                LoginActivity.getResetPasswordDialog(LoginActivity.this).dismiss();
                // Cancelling continues the login by having the presenter verify the token of this
                // same userInfo.
                LoginActivity.this.getPresenter().verifyToken(userInfo);
            }
        });
    }

    @Override
    public void onUserInfoUpdated(UserInfo userInfo) {
        // Records the sign-in under the current account, then saves the account and any non-empty
        // password regardless of the remember flag.
        MobclickAgent.onProfileSignIn(this.account);
        if (!TextUtils.isEmpty(this.account)) {
            PrefsUtils.putString(this, "USER_ACCOUNT", this.account);
        }
        if (!TextUtils.isEmpty(this.password)) {
            PrefsUtils.putString(this, "USER_PASS", this.password);
        }
        //第一次和用上一次类型不一样的时候需跳转主界面
        String openType = PrefsUtils.getString(activityContext, "user_type", String.valueOf(20));

        switch (userInfo.getAccountType()) {
            // Types 20 and 21 are refused with a toast: no navigation, and user_type is not
            // updated.
            case 20:
            case 21:
                ToastUtils.showTextWithContext(activityContext, getString(R.string.this_account_has_no_permission_to_log_in));
                break;
            default:
                //判断新旧用户模式切换不一样的时候跳转主界面
                if (userInfo.getAccountType() == 30 && (loginType.equals("none") || !InputValidator.equalsNonNull(openType, String.valueOf(userInfo.getAccountType())))) {

                    // The JWT is set before the main screen starts.
                    DyRequestApi.Companion.getINSTANCE().setJwtToken(userInfo.getToken());
                    int intExtra = getIntent().getIntExtra("pushMessageType", 0);
                    // A positive pushMessageType from the splash is handed to CourierMainActivity;
                    // 0 uses the plain start.
                    if (intExtra > 0) {
                        CourierMainActivity.start(activityContext, intExtra);
                    } else {
                        ActivityUtils.startActivity(activityContext, CourierMainActivity.class, null, true);
                    }
                }
                // Saves the current type so the next login can compare against it.
                PrefsUtils.putString(activityContext, "user_type", String.valueOf(userInfo.getAccountType()));

                // Runs for every type that is not refused, even when no navigation happened, and
                // closes this screen too.
                ActivityStack.getInstance().finishAllExcept(CourierMainActivity.class);
                finish();
        }
    }

    @Override
    public void setPasswordText(String text) {
        // Lets the presenter overwrite the password field.
        this.contentBinding.etPassword.setText(text);
    }
}
