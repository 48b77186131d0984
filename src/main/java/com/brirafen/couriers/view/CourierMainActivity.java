/*
 * Courier home screen that switches two tab fragments inside one container. A third bottom button
 * opens box login, but only for accounts whose status is "1". onCreate starts services, handles
 * the launch intent and builds the location helper. setupScanner looks up the fragments, loads
 * presenter data and shows any undelivered-package notice kept in preferences. Scan text, whether
 * it arrives directly or comes back from the scan screen under request code 711, is forwarded only
 * while tab 1 is current. currentTab is saved across recreation and replayed as a radio click in
 * onResume.
 */
package com.brirafen.couriers.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.courier.contract.SimpleActionView;
import app.presenter.CourierPresenter;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityMainCourierBinding;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.LocationInfo;
import com.brirafen.couriers.bean.event.MainDataEvent;
import com.brirafen.couriers.manager.ActivityLocationHelper;
import com.brirafen.couriers.manager.HwLocationManager;
import com.brirafen.couriers.manager.UpdateManager;
import com.brirafen.couriers.service.cycletask.TimeTaskJobService;
import com.brirafen.couriers.service.impl.TakeServiceDataService;
import com.brirafen.couriers.utils.ClipboardUtils;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.SpannableStyler;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseScanOnlyBarActivity;
import com.brirafen.couriers.view.intercept.InterceptExpressListActivity;
import com.brirafen.couriers.view.mine.fragment.MineCourierFragment;
import com.brirafen.couriers.view.search.activity.OrderSearchActivity;
import com.brirafen.couriers.view.search.activity.OrderSearchScanActivity;
import com.brirafen.couriers.view.user.AccountDetailActicity;
import com.brirafen.couriers.view.user.BoxLoginActivity;
import com.brirafen.couriers.view.work.fragment.CourierFragment;
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog2;

import kotlin.Unit;

import java.util.regex.Pattern;

import stack.ActivityStack;
import statusbar.StatusBarUtils;

public class CourierMainActivity extends BaseScanOnlyBarActivity<ActivityMainCourierBinding, SimpleActionView, CourierPresenter> implements View.OnClickListener, SimpleActionView {
    private CourierFragment courierFragment;

    private MineCourierFragment mineFragment;
    /**
     * Tab ids are 1 for the courier tab and 3 for the mine tab. The middle button opens an
     * activity and never becomes a tab. Scan handling and onResume read this value.
     */
    private int currentTab = 1;
    /**
     * Time of the last back press that showed the exit toast, used for the 2000 ms double-press
     * window in onKeyDown.
     */
    private long lastBackPressTime = 0;
    private FragmentManager fragmentManager;

    private ActivityLocationHelper locationHelper;
    /**
     * Work waiting for a location fix. requestLocation sets it, and whichever helper callback runs
     * it first also clears it, so it runs at most once.
     */
    private Runnable pendingAction;

    // Set by CourierMainActivity_ViewBinding (ButterKnife); the screen itself reads contentBinding.
    LinearLayout activityMain;
    FrameLayout fl_container;
    RadioButton rb_express;
    RadioButton rb_login;
    RadioButton rb_mine;

    /**
     * Shows the notice only for a cached record with at least four semicolon-separated fields
     * whose second field has 10 or more characters. Any failure while parsing or showing the
     * notice is swallowed.
     */
    private void showUnfinishedPackageDialog() {
        try {
            String string = PrefsUtils.getString(activityContext, "package_order_cache", "");
            if (TextUtils.isEmpty(string)) {
                return;
            }
            String trim = string.trim();
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            String[] stringArray = string.split(";");
            // Example: "1;T;W;B" splits into four fields but stops at the next check, because "T"
            // is shorter than 10 characters.
            if (stringArray.length < 4) {
                return;
            }
            if (stringArray[1].isEmpty() || stringArray[1].length() < 10) {
                return;
            }
            String message = "";
            MessageDialog2 dialog = new MessageDialog2(activityContext);
            dialog.show();
            // Kind "1" names batch delivery and points to the visual locker page. Any other kind
            // names smart-shelf delivery and wraps the waybill in parentheses.
            if ("1".equals(stringArray[0])) {
                message = String.format("您在%s进行【%s】操作，有一个包裹没有投递成功，运单号：%s，%s，请立即到可视化投柜页面,双击当前格口号处理，避免包裹丢失！"
                        , stringArray[1], "批量投递", stringArray[2], stringArray[3]);
            } else {
                message = String.format("您在%s进行【%s】操作，有一个包裹没有投递成功，运单号：(%s)，%s，请立即处理，避免包裹丢失！", stringArray[1], "智能货架投递", stringArray[2], stringArray[3]);
            }
            // The bold red span runs from the start of "运单号：" up to the first "，请", covering the
            // waybill and the fourth field. Both markers come from the format strings above, so
            // rewording those strings moves the span.
            int indexOfOrderNo = message.indexOf("运单号：");
            int indexOfBoxNo = message.indexOf("，请");
            SpannableString spannableString = SpannableStyler.applyBoldRedSpan(message, indexOfOrderNo, indexOfBoxNo, 1f);
            dialog.setTitleText("温馨提示");
            dialog.setSpannableContent(spannableString);
            // Cancel is hidden, so confirm is the only way out. Confirming deletes the cached
            // record, and the next call then returns early because the string is empty.
            dialog.setEnterText("确定").setCancelVisible(false).setOnConfirmListener(() -> clearPackageOrderCache());
        } catch (Exception ignored) {

        }
    }

    /**
     * A push message type above 0 opens InterceptExpressListActivity. Otherwise the intent's data
     * URI is read as a verification return carrying userId, msg and verifyResult query parameters.
     * Any exception on the URI path is swallowed.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        int pushMsgType = intent.getIntExtra("pushMessageType", 0);
        LogUtils3.d("", "处理消息:" + pushMsgType);
        if (pushMsgType > 0) {
            InterceptExpressListActivity.Launcher.startWithFlags(this, pushMsgType);
        } else {
            try {
                Uri data = intent.getData();
                if (data == null) return;
                String userId = data.getQueryParameter("userId");
                String result = data.getQueryParameter("msg");
                String verifyResult = data.getQueryParameter("verifyResult");
                LogUtils3.debug("认证返回:verifyResult=" + verifyResult);
                // Only URIs carrying msg or verifyResult count as verification returns; any other
                // data URI is ignored.
                if (!TextUtils.isEmpty(result) || !TextUtils.isEmpty(verifyResult)) {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo == null) {
                        LogUtils3.debug("认证返回,当前用户可能已经退出登录");
                        // With no logged-in user, the screen closes instead of applying the
                        // result.
                        finish();
                        return;
                    }
                    // A result for an account other than the one now logged in is dropped without
                    // notice.
                    if (!TextUtils.equals(userId, userInfo.getAccountId())) {
                        LogUtils3.debug("认证返回,当前用户Id跟打开认证协议的不一致");
                        return;
                    }
                    // Posting to the root view runs onVerifyResult from the main message queue
                    // after this handling returns.
                    contentBinding.getRoot().post(() -> onVerifyResult(verifyResult));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Hides every fragment that exists, so showTab can then show or add exactly one.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (courierFragment != null) {
            transaction.hide(courierFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Sets up fragmentManager, which showTab needs, so this must run before any tab switch. It
     * then checks the courier button and shows tab 1.
     */
    private void initFragments() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag reuses the instances the FragmentManager restored after
        // recreation, so showTab shows them instead of adding duplicates.
        courierFragment = (CourierFragment) fragmentManager.findFragmentByTag(CourierFragment.TAG);
        mineFragment = (MineCourierFragment) fragmentManager.findFragmentByTag(MineCourierFragment.TAG);
        contentBinding.rbExpress.setChecked(true);
        showTab(1);
    }

    /**
     * Returns true only for a logged-in user whose account status is "1". Otherwise it shows a
     * dialog whose confirm opens AccountDetailActicity, and returns false so the caller stops.
     */
    private boolean checkAccountStatus() {
        if (MyApplication.getInstance().getUserInfo() != null) {
            if (MyApplication.getInstance().getUserInfo().getAccountStatus().equals("1")) {
                return true;
            }
        }
        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.show();
        dialog.setTitleText(getString(R.string.personal_information));
        dialog.setContent(getString(R.string.please_improve_your_personal_information_first));
        dialog.setEnterText(getString(R.string.improve_immediately));
        dialog.setCancelText(getString(R.string.next_time));
        dialog.setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(CourierMainActivity.this, AccountDetailActicity.class));
            }
        });
        return false;
    }

    private void openOrderSearch(String content) {
        Intent intent = new Intent(this, OrderSearchActivity.class);
        // Concatenating with "" turns a null scan result into the text "null" instead of putting a
        // null extra.
        intent.putExtra("search_content", "" + content);
        startActivity(intent);
    }

    private void clearPackageOrderCache() {
        PrefsUtils.remove(activityContext, "package_order_cache");
    }

    /**
     * Only the exact string SUCCESS submits through the presenter; null or any other value shows
     * the failure message.
     */
    private void onVerifyResult(String verifyResult) {
        if (TextUtils.equals(verifyResult, "SUCCESS")) {
            getPresenter().submitVerification("");
        } else {
            showMessage(0, "认证失败");
        }
    }

    /**
     * The loading dialog appears only while an action waits for a location. It cannot be dismissed
     * during the fix and becomes cancelable again when hidden. Like the next three methods, this
     * returns Unit so it can be passed as a Kotlin function reference.
     */
    private Unit onLocationStatus(Boolean show, String msg) {
        if (pendingAction != null) {
            if (show) {
                showLoading("正在定位中，请稍后");
                setDialogCancelable(false);
            } else {
                dismissLoadingDialog();
                setDialogCancelable(true);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the waiting action once and clears it; the location value itself is not read here.
     */
    private Unit onLocationReady(LocationInfo location) {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Third callback given to ActivityLocationHelper. It runs the waiting action the same one-shot
     * way, but without a location.
     */
    private Unit runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the scan screen under request code 711 only when the camera permission is granted;
     * onActivityResult handles the reply.
     */
    private Unit onScanPermissionResult(Boolean granted) {
        if (granted) {
            Intent intent = new Intent(this, OrderSearchScanActivity.class);
            intent.putExtra("isCourier", true);
            startActivityForResult(intent, 711);
        }
        return null;
    }

    /**
     * Confirming opens the system app-details settings page for this package.
     */
    private void showNotificationPermissionDialog() {

        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.show();
        dialog.setTitleText(getString(R.string.warm_prompt));
        dialog.setContent(getString(R.string.no_notice_permission_and_go_to_set));
        dialog.setEnterText(getString(R.string.alert_ok)).setCancelText(getString(R.string.alert_cancel)).setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    /**
     * Flags and the extra are set only for push launches. CLEAR_TOP closes any activities above an
     * existing instance, and the extra then reaches handleIntent through onCreate or onNewIntent.
     */
    public static void start(Context from, int pushMsgType) {
        Intent intent = new Intent(from, CourierMainActivity.class);
        if (pushMsgType > 0) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pushMessageType", pushMsgType);
        }
        from.startActivity(intent);
    }

    @Override
    public int getScanMode() {
        return 2;
    }

    @Override
    protected void initWindow() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public CourierPresenter createPresenter() {
        return new CourierPresenter(this);
    }

    /**
     * Direct scanner results open the search screen only on the courier tab; on the mine tab they
     * are dropped.
     */
    @Override
    public void onScanResult(String result) {
        LogUtils3.logWithStack("scan", "收到扫码回调:" + result);
        if (currentTab == 1) {
            openOrderSearch(result);
        }
    }

    @Override
    protected ActivityMainCourierBinding inflateBinding() {
        return ActivityMainCourierBinding.inflate(getLayoutInflater());
    }

    /**
     * contentBinding is assigned before setContentView because every later view access in this
     * screen goes through it.
     */
    @Override
    protected void initContentView() {
        ActivityMainCourierBinding binding = inflateBinding();
        contentBinding = binding;
        setContentView(binding.getRoot());
    }

    @Override
    public void onActionDone() {
        startActivity(new Intent(activityContext, AccountDetailActicity.class));
    }

    @Override
    protected void setupScanner() {
        initFragments();
        if (ActivityStack.isMainProcess(this)) {
            UpdateManager.Companion.getInstance().attachActivity(this);
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The alias is set only for accounts with status "1". The account id is parsed as the
        // integer sequence and also used as the alias text, so it must be a decimal integer.
        if (userInfo != null && userInfo.getAccountStatus().equals("1")) {
            JPushInterface.setAlias(MyApplication.getInstance(),
                    Integer.parseInt(MyApplication.getInstance().getUserInfo().getAccountId()),
                    MyApplication.getInstance().getUserInfo().getAccountId());
            getPresenter().loadCourierList();
        }

        getPresenter().loadConfig();
        // The notification prompt comes back every time this setup runs while notifications stay
        // disabled.
        if (!ClipboardUtils.isNotificationEnabled(this)) {
            showNotificationPermissionDialog();
        }
        contentBinding.rbExpress.setOnClickListener(this);
        contentBinding.rbLogin.setOnClickListener(this);
        contentBinding.rbMine.setOnClickListener(this);
        // Posts MainDataEvent(1) on the default EventBus for any registered subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainDataEvent(1));
        showUnfinishedPackageDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 711 is the request code used when onScanPermissionResult starts the scan screen.
        if (requestCode == 711) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("result_string");

            // Results recognised as URLs are dropped before the pattern check.
            if (InputValidator.isUrl(result)) {
                return;
            }
            // Accepts up to 30 letters, digits or hyphens, including an empty string. For example
            // "AB-123" passes, while "AB 123" or a 31-character code is dropped.
            String regex = "[a-zA-Z0-9-]{0,30}";
            Pattern pattern = Pattern.compile(regex);
            LogUtils3.debugTagged("scan", "收到扫码界面返回数据:");
            // search_type is passed unchanged to the courier fragment through dispatchScanResult.
            int type = bundle.getInt("search_type");
            if (pattern.matcher(result).matches()) {
                dispatchScanResult(result, type);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The middle button changes neither currentTab nor the fragment shown. When the login
        // screen returns, onResume clicks the previous tab again, which restores its radio
        // selection.
        switch (view.getId()) {
            case R.id.rb_express:
                showTab(1);
                currentTab = 1;
                break;
            case R.id.rb_login:
                if (checkAccountStatus()) {
                    EventTracker.INSTANCE.track("BoxScan");
                    startActivity(new Intent(this, BoxLoginActivity.class));
                }
                break;
            case R.id.rb_mine:
                showTab(3);
                currentTab = 3;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved tab replaces the default 1 so onResume can select it again.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("position", currentTab);
        }
        System.out.println("========getDateNoMM========" + TimeUtils.getCurrentYearMonth());
        // The two background services are started only from the main process.
        if (ActivityStack.isMainProcess(this)) {
            startService(new Intent(this, TakeServiceDataService.class));
            startService(new Intent(this, TimeTaskJobService.class));
        }

        handleIntent(getIntent());
        // The three method references act as the status, location-ready and fallback callbacks.
        // Until this helper exists, requestLocation runs its action at once.
        locationHelper = new ActivityLocationHelper(this,
                this::onLocationStatus,
                this::onLocationReady,
                this::runPendingAction);

    }

    @Override
    protected void onDestroy() {
        // Releases the location helper before the base class tears the screen down.
        if (locationHelper != null) {
            locationHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press more than 2000 ms after the last toast only shows the toast again. A press
        // within 2000 ms finishes every activity in the stack and ends the process. Example:
        // presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms just show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                ToastUtils.showTextWithContext(CourierMainActivity.this, getString(R.string.press_again_to_exit) + getResources().getString(com.umeng.umzid.R.string.app_name));
                lastBackPressTime = currentTime;
                return true;
            } else {
                ActivityStack.getInstance().finishAll();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Push and verification intents delivered to a running instance take the same path as the
        // launch intent.
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "position" matches the one read back in onCreate.
        outState.putInt("position", currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login and scan screens.
        getPresenter().checkAuthentication();
        // performClick goes through onClick, which checks the radio button and shows the fragment
        // again. A tab other than 1 or 3 does nothing here.
        switch (currentTab) {
            case 1:
                contentBinding.rbExpress.performClick();
                break;
            case 3:
                contentBinding.rbMine.performClick();
                break;
        }
    }

    /**
     * Forwards scan text and its search type only while tab 1 is current and the courier fragment
     * exists.
     */
    public void dispatchScanResult(String result, int type) {
        if (currentTab == 1) {
            CourierFragment fragment = courierFragment;
            if (fragment != null) {
                fragment.openOrderSearch(result, type);
            }
        }
    }

    /**
     * Hides all fragments, then shows the requested one, creating and adding it under its tag the
     * first time. Any position other than 1 or 3 still sets currentTab but leaves the container
     * empty.
     */
    public void showTab(int position) {
        currentTab = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 1:
                if (courierFragment == null) {
                    courierFragment = new CourierFragment();
                    transaction.add(R.id.fl_container, courierFragment, CourierFragment.TAG);
                } else {
                    transaction.show(courierFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineCourierFragment();
                    transaction.add(R.id.fl_container, mineFragment, MineCourierFragment.TAG);
                } else {
                    transaction.show(mineFragment);
                }

                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved; the
        // switch is then lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores the action, then asks the helper for a location; a helper callback runs the action
     * later. Without a helper, the action runs at once. A second call before the first completes
     * replaces the earlier action.
     */
    public void requestLocation(Runnable action) {
        pendingAction = action;
        if (locationHelper != null) {
            HwLocationManager.INSTANCE.attachActivity(this);
            locationHelper.locate(null);
        } else {
            action.run();
            pendingAction = null;
        }
    }


    /**
     * Requests the camera permission through PermissionInfoDialog and continues in
     * onScanPermissionResult with the granted flag.
     */
    public void requestCameraPermission() {
        PermissionInfoDialog.Companion.request(this, new String[]{android.Manifest.permission.CAMERA}, granted -> {
            onScanPermissionResult(granted);
            return null;
        });
    }
}
