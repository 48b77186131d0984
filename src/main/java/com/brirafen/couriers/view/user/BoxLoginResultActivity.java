/*
 * Drives the screen a courier sees after scanning a smart box: it reads the scanned device serial,
 * page type, tenant and flags from the launching intent, then relabels up to four action buttons
 * and a shelf button to match. A click stores the chosen button and asks the presenter to verify
 * the account, after a location-permission check when arrival info is enabled. The HomeView
 * callbacks then decide what happens next. showVerify dispatches on balance type and the stored
 * button, showResponse on pageType and deliverType, and showGrid, showNumber and showBoxLogin open
 * the matching delivery, overdue or result screen. The fields hold the state these callbacks share
 * between steps.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityBoxLoginResultBinding;
import com.brirafen.courier.db.bean.ConfirmTeBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SettingBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.TenantDetailBean;
import com.brirafen.couriers.control.presenter.SmartBoxPresenter;
import com.brirafen.couriers.manager.ActivityLocationHelper;
import com.brirafen.couriers.manager.ScanCodeToAliPayManager;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.TimerHelper;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.expand.ExpandUtilKt;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2;
import com.brirafen.couriers.view.work.activity.CourierHttpDeliverActivity;
import com.brirafen.couriers.view.work.activity.CourierHttpPadDeliverActivity;
import com.brirafen.couriers.view.work.activity.CourierMQTTDeliverActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageOverdueActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageOverdueNewActivity;
import com.brirafen.couriers.view.work.activity.CourierSocketDeliverActivity;
import com.brirafen.couriers.view.work.activity.PackageDeliverActivity;
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpPhoneDeliverActivity;
import com.brirafen.couriers.view.work.activity.shelf.WarehouseIntoActivity;
import com.brirafen.couriers.view.work.activity.smartInfo.SmartBoxViewActivity;
import com.brirafen.couriers.weight.dialog.ConfirmDialog;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.BalanceDialog;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.DialogHelper;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog2;

import app.callback.HomeView;
import app.image.ImageLoader;
import kotlin.Unit;
import crypto.CipherUtils;
import request.ParamSigner;

import java.util.Map;

public class BoxLoginResultActivity extends BaseManyActivity<ActivityBoxLoginResultBinding, HomeView, SmartBoxPresenter> implements HomeView, View.OnClickListener {

    /**
     * Static handle to the live screen, assigned in initListeners and cleared in onDestroy, so it
     * is null whenever no instance is active.
     */
    public static BoxLoginResultActivity instance;
    /**
     * Scanned device serial from the "result_string" extra; sent as DeviceSn in every parameter
     * map and forwarded to each screen this one opens.
     */
    private String resultString;

    private UserInfo userInfo;
    /**
     * Kept as a string rather than a boolean; only the exact value "true" enables the double
     * layout and reportBoxLogin.
     */
    private String isDouble = "false";
    /**
     * Set as soon as the login parameters are built in getBoxLoginParams. After that, requestLogin never
     * calls loginBox again for this screen.
     */
    private boolean hasLoggedIn = false;
    /**
     * Page mode from the intent, default 2; 2, 3 and 4 each get their own button layout in
     * initExtras and their own branch in showResponse.
     */
    private int pageType = 2;
    /**
     * Id of the last action button clicked; showVerify reads it after verification completes to
     * know which action to continue.
     */
    private int selectedButtonId = 1;
    /**
     * 0 means no tenant; a nonzero value loads tenant details, enables the confirm button and can
     * be replaced by the authorized tenant from a 102 verification.
     */
    private long tenantId;
    /**
     * The value 103 replaces the normal page setup with a success result panel.
     */
    private int delayId;
    private TimerHelper countdownTimer;
    private LoadingDialog loadingDialog;
    private MessageDialog2 tenantDialog;
    private boolean isNewOverdueMode = false;
    /**
     * Set just before submitType: 1 for the first button, 3 for shelf and 0 otherwise;
     * showResponse and showNumber read it to choose the delivery screen.
     */
    private int deliverType = 0;
    /**
     * OCR validation level from verification, passed on as the "ocrType" extra.
     */
    private int sendOrderValidLevel = 1;
    private String stationId;
    private ConfirmDialog permissionDialog = null;
    private ActivityLocationHelper locationHelper;
    /**
     * Read once from preferences; when true, clicks must pass a location-permission check before
     * verification.
     */
    private boolean arrivalInfoOpen = false;

    @Override
    public SmartBoxPresenter createPresenter() {
        return new SmartBoxPresenter(activityContext);
    }

    @Override
    protected ActivityBoxLoginResultBinding createContentBinding() {
        return ActivityBoxLoginResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.smart_box_safety_protection);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void load() {
        // The loading dialog is created lazily and reused, so repeated load calls do not stack
        // dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void reset() {
        // Safe to call before load ever ran, because the null check covers a dialog that was never
        // created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setKey(String key) {
        // One message dialog is created lazily and reused for every message, and each call
        // replaces its text.
        if (tenantDialog == null) {
            tenantDialog = new MessageDialog2(activityContext);
        }
        tenantDialog.show();
        // The cancel button is hidden, so the confirm button, which dismisses the dialog, is the
        // only way to close it.
        tenantDialog.setTitleText(getString(R.string.warm_prompt)).setCancelVisible(false)
                .setEnterText(getString(R.string.alert_ok)).setContent(key)
                .setOnConfirmListener(this::dismissTenantDialog);
    }

    @Override
    public void setEnabled(boolean isNew) {
        // Chooses between the new and old overdue-package screens in openOverdueList and
        // showResponse.
        isNewOverdueMode = isNew;
    }

    @Override
    public Map getVerificationParams() {
        // Starts from the common login headers and adds the device serial and account type; with
        // no logged-in user the account type falls back to "30".
        Map params = RequestParams.getLoginHeaders(activityContext);
        params.put("DeviceSn", resultString);
        if (userInfo != null) {
            params.put("AccountType", String.valueOf(userInfo.getAccountType()));
        } else {
            params.put("AccountType", "30");
        }
        return params;
    }

    @Override
    public Map getSubmitTypeParams() {
        Map params = RequestParams.getLoginHeaders(activityContext);
        params.put("DeviceSn", resultString);
        return params;
    }

    @Override
    public Map getBoxLoginParams() {
        // The flag is set before the map is built, so once login parameters have been requested
        // for this screen, requestLogin will not ask again.
        hasLoggedIn = true;
        Map params = RequestParams.getLoginHeaders(activityContext);
        params.put("DeviceSn", resultString);
        params.put("UserPhone", userInfo.getAccountMobile());
        // The password is encrypted with the first 8 characters of the mobile number as the key,
        // and the result is signed with the mobile number. userInfo must be non-null and the
        // mobile number at least 8 characters long, or substring throws.
        params.put("UserPassword", ParamSigner.sign(userInfo.getAccountMobile(),
                CipherUtils.encrypt(userInfo.getAccountMobile().substring(0, 8), userInfo.getPassword())));
        params.put("UserName", userInfo.getIDCardRealName());
        return params;
    }

    @Override
    public String getDeviceSn() {
        return resultString;
    }

    @Override
    public String getDeviceType() {
        // Only page type 3 maps to "3"; 2, 4 and any other value map to "2".
        return pageType == 3 ? "3" : "2";
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads every intent extra before initExtras runs, because the layout choices there depend
        // on pageType, delayId and isDouble.
        instance = this;
        resultString = getIntent().getStringExtra("result_string");
        pageType = getIntent().getIntExtra("pageType", 2);
        userInfo = MyApplication.getInstance().getUserInfo();
        tenantId = getIntent().getLongExtra("TenantId", 0L);
        delayId = getIntent().getIntExtra("delayId", 0);

        // An initial tenant id loads its details up front, so showTenant can switch to the
        // authorization panel without a click.
        if (tenantId != 0L) {
            getPresenter().loadTenantDetail("" + tenantId);
        }

        // Only box-return pages ask the presenter whether IoT access is allowed for this device.
        if (pageType == 3) {
            getPresenter().checkIotAllowed(resultString);
        }

        // A missing extra keeps "false", and a present but blank one is reset to "false", so
        // isDouble never holds null or blank when compared below.
        if (getIntent().hasExtra("isDouble")) {
            isDouble = getIntent().getStringExtra("isDouble");
            if (InputValidator.isBlank(isDouble)) {
                isDouble = "false";
            }
        }

        if (isDouble.equals("true")) {
            getPresenter().reportBoxLogin();
        }
        arrivalInfoOpen = PrefsUtils.getBoolean(MyApplication.getInstance(), "SP_IS_OPEN_ARRIVAL_INFO", false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Five of these seven are routed to onClick's default branch, which is shared by every
        // action button; only cancel-tenant and sure have their own branch.
        contentBinding.btnOne.setOnClickListener(this);
        contentBinding.btnTwo.setOnClickListener(this);
        contentBinding.btnThree.setOnClickListener(this);
        contentBinding.btnFour.setOnClickListener(this);
        contentBinding.btnSure.setOnClickListener(this);
        contentBinding.btnCancelTenant.setOnClickListener(this);
        contentBinding.btnShelf.setOnClickListener(this);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initExtras() {
        // delayId 103 shows the type-2 success panel instead of configuring the buttons;
        // showConfirm's timer later brings back the main layout.
        if (delayId == 103) {
            showConfirm(new ConfirmTeBean(2, getString(R.string.the_authorization_is_successful_and_the_merchant_is_under_review)));
        } else {
            switch (pageType) {
                case 2:
                    // Page 2: two buttons, delivery and smart-box login, with the second row
                    // hidden.
                    contentBinding.llPageTwo.setVisibility(View.GONE);
                    contentBinding.btnOne.setText(getString(R.string.package_delivery));
                    contentBinding.btnTwo.setText(R.string.login_smart_box);
                    break;
                case 3:
                    contentBinding.btnOne.setText(getString(R.string.package_delivery));
                    contentBinding.btnTwo.setText(getString(R.string.package_refund_box));
                    contentBinding.llPageTwo.setVisibility(View.GONE);
                    break;
                // Page 4 shows both rows plus the shelf row: delivery, select-box delivery,
                // smart-box login and at-desk package.
                case 4:
                    contentBinding.btnOne.setText(getString(R.string.package_delivery));
                    contentBinding.btnOne.setBackgroundResource(R.drawable.btn_cancle_search);

                    contentBinding.llPageTwo.setVisibility(View.VISIBLE);
                    contentBinding.btnTwo.setBackgroundResource(R.drawable.btn_cancle_search);
                    contentBinding.btnTwo.setText(R.string.selectBoxDelivery);

                    contentBinding.btnThree.setText(getString(R.string.login_smart_box));
                    contentBinding.btnThree.setVisibility(View.VISIBLE);
                    contentBinding.btnThree.setBackgroundResource(R.drawable.bg_blue_radius_2dp);

                    contentBinding.btnFour.setText(getString(R.string.atDeskPackage));
                    contentBinding.btnFour.setVisibility(View.VISIBLE);
                    contentBinding.btnFour.setBackgroundResource(R.drawable.bg_blue_radius_2dp);

                    contentBinding.llPageShelf.setVisibility(View.VISIBLE); // 上架按钮
                    break;
                default:
                    break;
            }
        }

        // Runs after the switch, so double mode overrides any page layout: the second row is
        // shown, the third button becomes at-desk package and the fourth is hidden.
        if (InputValidator.equalsNonNull("true", isDouble)) {
            contentBinding.llPageTwo.setVisibility(View.VISIBLE);
            contentBinding.btnThree.setText(getString(R.string.atDeskPackage));
            contentBinding.btnThree.setVisibility(View.VISIBLE);
            contentBinding.btnFour.setVisibility(View.GONE);
        }

        // All three location callbacks are no-ops returning Unit, so the helper only requests
        // permission and a location fix and delivers nothing back here.
        locationHelper = new ActivityLocationHelper(this,
                (isValid, msg) -> Unit.INSTANCE,
                locationInfo -> Unit.INSTANCE,
                () -> Unit.INSTANCE);

        if (arrivalInfoOpen) {
            locationHelper.requestPermissionsAndLocate(null);
        }
    }

    @Override
    public void showConfirm(ConfirmTeBean confirmTeBean) {
        // Hides the authorization panel and shows the result panel with the message tip.
        contentBinding.llSecond.setVisibility(View.GONE);
        contentBinding.llTenantResult.setVisibility(View.VISIBLE);
        contentBinding.tvResult1.setText(confirmTeBean.getMessageTip());
        // Types 1 and 2 show success images and 3 through 7 show the failure image; any other type
        // leaves the previous image in place.
        switch (confirmTeBean.getMessageType()) {
            case 1:
                contentBinding.ivResult.setImageResource(R.drawable.auth_success);
                break;
            case 2:
                contentBinding.ivResult.setImageResource(R.drawable.auth_success2);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                contentBinding.ivResult.setImageResource(R.drawable.auth_field);
                break;
        }
        // After 3000 ms showMainLayout swaps the result panel back for the main layout. Each call
        // creates a new timer, and onDestroy disposes only the latest one.
        countdownTimer = new TimerHelper();
        countdownTimer.schedule(3000L, this::showMainLayout);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_tenant:
                // Cancelling tenant authorization returns from the tenant panel to the main action
                // panel.
                contentBinding.llMain.setVisibility(View.VISIBLE);
                contentBinding.llSecond.setVisibility(View.GONE);
                break;
            case R.id.btn_sure:
                // Confirming has no effect unless a tenant id is known.
                if (tenantId != 0L) {
                    getPresenter().loadAuthorizeInfo("" + tenantId);
                }
                break;
            default:
                // The button id is saved here because the verification result arrives later and
                // showVerify needs it to pick the action.
                selectedButtonId = v.getId();
                if (arrivalInfoOpen) {
                    // With arrival info on, verification starts only once the location permission
                    // is granted.
                    checkLocationPermission();
                } else {
                    getPresenter().loadVerification();
                }
                break;
        }
    }

    private void dismissTenantDialog() {
        tenantDialog.dismiss();
    }

    // 登录参数尚未提交时才发起登录
    private void requestLogin() {
        // Guards against a second box login from the same screen, for example from a repeated
        // click after getBoxLoginParams has already run.
        if (!hasLoggedIn) {
            getPresenter().boxLogin();
        }
    }

    /**
     * Matches the timer callback signature; the elapsed-time argument is not used.
     */
    private void showMainLayout(Long time) {
        contentBinding.llTenantResult.setVisibility(View.GONE);
        contentBinding.llMain.setVisibility(View.VISIBLE);
    }

    // 显示商家授权信息
    @Override
    public void showTenant(TenantDetailBean bean) {
        // Fills the authorization panel with the tenant's avatar, real name and permission text,
        // then replaces the main panel with it.
        ImageLoader.loadWithLogo(activityContext, bean.getHeadImg(), contentBinding.ivHead);
        contentBinding.tvPhoneT.setText(bean.getIDCardRealName());
        contentBinding.tvTenant.setText(bean.getAuthorizedTenantName() + getString(R.string.merchant_obtains_the_following_permissions_after_authorization));
        contentBinding.llMain.setVisibility(View.GONE);
        contentBinding.llSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGrid(GridOutBean gridOutBean) {
        // A null result or one without a device shows the failure toast and stays on this screen.
        if (gridOutBean != null && gridOutBean.getDevice() != null) {
            handleBoxDevice(gridOutBean);
        } else {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.get_box_info_fail));
        }
    }

    private void handleBoxDevice(GridOutBean gridOutBean) {
        if (gridOutBean != null) {
            Bundle bundle;
            bundle = new Bundle();
            Intent boxIntent;
            bundle.putString("result_string", resultString);
            // A device with a non-empty overdue list asks the courier to collect overdue packages
            // first and does not finish this screen; otherwise the MQTT delivery screen opens with
            // result_type 1 and this screen closes.
            if (gridOutBean.isOverdue() && gridOutBean.getOverdueList() != null && gridOutBean.getOverdueList().size() > 0) {
                showRecyclerDialog(gridOutBean);
            } else {
                boxIntent = new Intent(this, CourierMQTTDeliverActivity.class);
                bundle.putSerializable("DeviceInfoBean", gridOutBean.getDevice());
                bundle.putInt("result_type", 1);
                boxIntent.putExtras(bundle);
                startActivity(boxIntent);
                EventTracker.Companion.track("BoxWxDeliver");
                finish();
            }
        }
    }

    @Override

    public void showVerify(VerificationBean verificationBean) {
        if (verificationBean != null) {
            // The validation level and station id are stored before dispatching, because
            // showResponse and showNumber pass them on later.
            sendOrderValidLevel = verificationBean.getSendOrderValidLevel();
            stationId = verificationBean.getStationId();
            ScanCodeToAliPayManager.INSTANCE.setStationId(stationId);

            // Balance type 1 continues the clicked action, 102 switches to tenant authorization
            // with the returned tenant id, and any other type shows the recharge dialog with the
            // server's message.
            switch (verificationBean.getBalanceType()) {
                case 1:
                    switch (selectedButtonId) {
                        // First button: deliverType 1 with submit type 0. On page 4, showResponse
                        // then opens the pad or phone HTTP delivery screen.
                        case R.id.btn_one:
                            deliverType = 1;
                            getPresenter().submitType(0);
                            break;

                        case R.id.btn_two:
                            // Second button: page 2 logs in to the box, page 3 opens batch or
                            // at-desk delivery depending on the third button's current label, and
                            // other pages submit type 0 with deliverType 0.
                            switch (pageType) {
                                case 2:
                                    requestLogin();
                                    break;
                                case 3:
                                    // The choice depends on the displayed label, so changing the
                                    // batch_deliver string or the third button's text also changes
                                    // where this leads.
                                    if (contentBinding.btnThree.getText().toString().trim().equals(getString(R.string.batch_deliver))) {
                                        openPackageDeliver();
                                    } else {
                                        startActivity(new Intent(this, CourierPackageOverdueNewActivity.class).putExtra("type", 1).putExtra("titleName", getString(R.string.atDeskPackage)).putExtra("deviceNo", resultString));
                                    }
                                    break;
                                default:
                                    deliverType = 0;
                                    getPresenter().submitType(0);
                                    break;
                            }
                            break;
                        case R.id.btn_three:
                            switch (pageType) {
                                // Third button: page 3 opens the overdue list; on pages 2 and 4
                                // double mode relabels it as at-desk package, so it opens that
                                // list, otherwise it logs in to the box.
                                case 3:
                                    openOverdueList();
                                    break;
                                case 2:
                                case 4:
                                    if (InputValidator.equalsNonNull("true", isDouble)) {
                                        startActivity(new Intent(this, CourierPackageOverdueNewActivity.class).putExtra("type", 1).putExtra("titleName", getString(R.string.atDeskPackage)).putExtra("deviceNo", resultString));
                                        // This break leaves only the inner switch, which skips
                                        // requestLogin for double mode.
                                        break;
                                    }
                                    requestLogin();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case R.id.btn_four:
                            // Fourth button uses the same label test as the page-3 second button.
                            if (contentBinding.btnThree.getText().toString().trim().equals(getString(R.string.batch_deliver))) {
                                openPackageDeliver();
                            } else {
                                startActivity(new Intent(this, CourierPackageOverdueNewActivity.class).putExtra("type", 1).putExtra("titleName", getString(R.string.atDeskPackage)).putExtra("deviceNo", resultString));
                            }
                            break;
                        case R.id.btn_shelf:
                            // Shelf uses submit type 1 and deliverType 3, which showResponse
                            // routes to the warehouse-into screen.
                            deliverType = 3;
                            getPresenter().submitType(1);
                            break;
                    }
                    break;
                case 102:
                    tenantId = verificationBean.getAuthorizedTenantId();
                    getPresenter().loadTenantDetail("" + tenantId);
                    break;
                default:
                    showRechargeDialog(verificationBean);
                    break;
            }
        }
    }

    /**
     * Both delivery launchers pass only the device serial and finish this screen, so Back does not
     * return here.
     */
    private void openSocketDeliver() {
        Intent intent = new Intent(this, CourierSocketDeliverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("result_string", resultString);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void openPackageDeliver() {
        Intent intent = new Intent(this, PackageDeliverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("result_string", resultString);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * The new overdue screen takes "type" and "deviceNo", and the old one takes "Page" and
     * "result_string". Unlike the launchers above, this screen stays open.
     */
    private void openOverdueList() {
        if (isNewOverdueMode) {
            startActivity(new Intent(this, CourierPackageOverdueNewActivity.class).putExtra("type", 1).putExtra
                    ("deviceNo", resultString));
        } else {
            Intent intent = new Intent(this, CourierPackageOverdueActivity.class);
            intent.putExtra("Page", 1).putExtra("result_string", resultString);
            startActivity(intent);
        }
        EventTracker.Companion.track("BoxOrderGet");
    }

    private void showRechargeDialog(VerificationBean bean) {
        // A fresh dialog is built on every call and shown before its texts are set; confirming
        // dismisses it and opens the recharge screen.
        BalanceDialog rechargeDialog = new BalanceDialog(activityContext);
        rechargeDialog.show();
        rechargeDialog.setTitleText(getString(R.string.warm_prompt));
        rechargeDialog.setEnterText(getString(R.string.recharge_now));
        rechargeDialog.setCancelText(getString(R.string.cancel));
        rechargeDialog.setContentText(bean.getMessageTip());
        rechargeDialog.setListener(new BalanceDialog.BalanceDialogListener() {

            @Override
            public void onCheckedChange(boolean isCheck) {
                // The checkbox state is forwarded unchanged to DialogHelper together with this
                // listener.
                DialogHelper.notifyCheckChanged(this, isCheck);
            }

            @Override
            public void onEnter() {
                rechargeDialog.dismiss();
                startActivity(new Intent(activityContext, ChargeActivityV2.class));
            }

            @Override
            public void onCancel() {
                rechargeDialog.dismiss();
            }
        });
    }

    private void showRecyclerDialog(GridOutBean gridOutBean) {
        // The cancel button is hidden, so confirming, which opens the old overdue screen with Page
        // 2 for collection, is the visible choice; onCancel would open MQTT delivery for the
        // device instead.
        ConfirmMessageDialog recyclerDialog = new ConfirmMessageDialog(activityContext);
        recyclerDialog.show();
        recyclerDialog.setTitleText(getString(R.string.warm_prompt));
        // The overdue count from the grid result fills the tips format string.
        recyclerDialog.setContentText(String.format(getString(R.string.courier_recycler_tips),
                gridOutBean.getCount()));
        recyclerDialog.setCancelText(getString(R.string.put_box));
        recyclerDialog.setCancelVisible(false);
        recyclerDialog.setEnterText(getString(R.string.recycler_package));
        recyclerDialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(BoxLoginResultActivity.this, CourierPackageOverdueActivity.class)
                        .putExtra("Page", 2).putExtra("result_string", resultString));
                EventTracker.Companion.track("BoxOrderGet");
                recyclerDialog.dismiss();
            }

            @Override
            public void onCancel() {
                startActivity(new Intent(BoxLoginResultActivity.this, CourierMQTTDeliverActivity.class)
                        .putExtra("DeviceInfoBean", gridOutBean.getDevice()).putExtra("result_string", resultString));
                EventTracker.Companion.track("BoxWxDeliver");
                recyclerDialog.dismiss();
            }
        });
    }

    @Override
    public void showResponse(ResponseBooleanBean responseBooleanBean) {
        // A failed submit shows the server message through setKey and stays here.
        if (responseBooleanBean.isExcuteResult()) {
            // Page 2 opens socket delivery, and page 3 checks lingering orders through either the
            // new count or the old grid lookup, based on isNewOverdueMode.
            if (pageType == 2) {
                openSocketDeliver();
            } else if (pageType == 3) {
                if (isNewOverdueMode) {
                    getPresenter().loadLingerOrderCount(resultString);
                } else {
                    getPresenter().loadGridInfo();
                }
            } else if (pageType == 4) {
                // For page 4, deliverType picks the target: 1 is HTTP delivery, 3 is shelving, and
                // anything else opens the box view with boxType 4 and the station id.
                switch (deliverType) {
                    case 1:
                        Intent intent = new Intent();
                        // The pad screen is used on PDA devices or when the phone-model setting is
                        // off; only a non-PDA phone-model device gets the phone screen.
                        if (ExpandUtilKt.isPdaDevice() || !SettingBean.getInstance(activityContext).isPhoneModel()) {
                            intent.setClass(activityContext, CourierHttpPadDeliverActivity.class);
                        } else {
                            intent.setClass(activityContext, CourierHttpPhoneDeliverActivity.class);
                        }
                        intent.putExtra("boxType", 4)
                                .putExtra("ocrType", sendOrderValidLevel)
                                .putExtra("boxStationId", stationId)
                                .putExtra("result_string", resultString);
                        activityContext.startActivity(intent);
                        break;
                    case 3:
                        // 上架
                        WarehouseIntoActivity.Companion.start(this, stationId, resultString);
                        break;
                    default:
                        startActivity(new Intent(activityContext, SmartBoxViewActivity.class).putExtra("boxType", 4).putExtra("ocrType", sendOrderValidLevel).putExtra("boxStationId", stationId).putExtra("result_string", resultString));
                        EventTracker.Companion.track("BoxDeliver");
                        break;
                }
            }
        } else {
            setKey(responseBooleanBean.getExcuteMsg());
        }
    }

    @Override
    public void showBoxLogin(BoxLoginBean bean) {
        // The result screen receives the result and type as strings, for example true becomes
        // "true", and this screen closes; a null result does nothing.
        if (bean != null) {
            startActivity(new Intent(activityContext, BoxStateResultActivity.class)
                    .putExtra("ExcuteResult", "" + bean.isExcuteResult())
                    .putExtra("ExcuteMsg", bean.getExcuteMsg())
                    .putExtra("ExcuteType", "" + bean.getExcuteType()));
            finish();
        }
    }

    @Override
    public void showNumber(int number) {
        // A positive count asks the courier to collect lingering packages; confirming opens the
        // new overdue screen with type 2, and cancel does nothing.
        if (number > 0) {
            ConfirmMessageDialog recyclerDialog = new ConfirmMessageDialog(activityContext);
            recyclerDialog.show();
            recyclerDialog.setTitleText(getString(R.string.warm_prompt));
            recyclerDialog.setContentText(String.format(getString(R.string.courier_recycler_tips), number));
            recyclerDialog.setCancelText(getString(R.string.put_box));
            recyclerDialog.setCancelVisible(false);
            recyclerDialog.setEnterText(getString(R.string.recycler_package));
            recyclerDialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(BoxLoginResultActivity.this, CourierPackageOverdueNewActivity.class).putExtra("type", 2).putExtra("deviceNo", resultString));
                    EventTracker.Companion.track("BoxOrderGet");
                    recyclerDialog.dismiss();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // With nothing lingering, deliverType 1 opens HTTP delivery; otherwise the box view
            // opens, without the station id extra that showResponse adds.
            if (deliverType == 1) {
                CourierHttpDeliverActivity.Companion.start(activityContext, sendOrderValidLevel, resultString, stationId);
            } else {
                startActivity(new Intent(activityContext, SmartBoxViewActivity.class).putExtra("boxType", 4).putExtra("ocrType", sendOrderValidLevel).putExtra("result_string", resultString));
            }
            EventTracker.Companion.track("BoxWxDeliver");
        }
    }

    // 检查权限
    public void checkLocationPermission() {
        new RxPermissionsWithDialog(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new EmptyObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtils3.d("checkLocation", "aBoolean: " + aBoolean);
                        // Only a granted result continues: the helper locates and verification
                        // starts. A denial leaves the saved button unused until the next click.
                        if (aBoolean) {
                            locationHelper.requestPermissionsAndLocate(null);
                            getPresenter().loadVerification();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing the timer stops a pending showMainLayout from touching views after
        // destruction.
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (locationHelper != null) {
            locationHelper.release();
        }
        // Cleared so the static field does not keep a destroyed activity reachable.
        instance = null;
        super.onDestroy();
    }
}
