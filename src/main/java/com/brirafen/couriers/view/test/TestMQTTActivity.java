/*
 * Runs repeated command tests against one box. The box serial comes from the launching intent,
 * MQTTServerService is started for it, and each button sends a chosen command N times through
 * SendCommandPresenter. Presenter callbacks add to on-screen success and failure counters, which
 * every run resets first. A package reply stores the returned order that later cancel and confirm
 * runs act on, while the session key and sign token are created once and then reused. Leaving the
 * screen stops the service and releases the presenter.
 */
package com.brirafen.couriers.view.test;

import android.content.Intent;
import android.view.View;

import app.callback.ParcelView;
import x5.RequestParams;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityTestMqttBinding;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.CmdBean.ServerResultChild;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;
import com.brirafen.couriers.control.presenter.SendCommandPresenter;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.view.base.BaseScanActivity;

import java.util.List;

public class TestMQTTActivity extends BaseScanActivity<ActivityTestMqttBinding, ParcelView, SendCommandPresenter>
        implements ParcelView, View.OnClickListener {
    private UserInfo userInfo;// 用户信息
    private String expressName = "";// 快递公司名称
    private String boxSn;// 箱号
    private String expressId;// 快递公司ID
    /**
     * Regenerated on each package send and reused by later cancel and confirm calls.
     */
    private String messageId;
    private String batchNo;
    /**
     * Created lazily by the first package, cancel or confirm send, then shared by all of them for
     * the rest of the screen's life.
     */
    private String sessionKey;
    /**
     * Created lazily by the first init send and reused by every later connect.
     */
    private String signToken;
    private String extraInfo;
    /**
     * Null until a package send succeeds. While null, cancel and confirm send nothing.
     */
    private ServerResultChild currentOrder;
    private int successCount;
    private int failCount;
    private boolean testStarted = false;
    private boolean mqttReady = false;
    // Set by TestMQTTActivity_ViewBinding (ButterKnife); the screen itself reads contentBinding.
    android.widget.EditText etCount;
    android.widget.TextView tvSuccess;
    android.widget.TextView tvFail;

    @Override
    public SendCommandPresenter createPresenter() {
        return new SendCommandPresenter(this.activityContext);
    }

    private void showFailCount() {
        contentBinding.tvFail.setText(("失败次数：" + String.valueOf(failCount)));
    }

    private void showSuccessCount() {
        contentBinding.tvSuccess.setText(("成功次数：" + String.valueOf(successCount)));
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Box serial typed on the previous screen; it is forwarded to the service and to every
        // presenter call.
        this.boxSn = this.getIntent().getStringExtra("result_string");
        // Requires a logged-in user; a null UserInfo here would throw on the next line.
        this.userInfo = MyApplication.getInstance().getUserInfo();
        this.expressName = this.userInfo.getExpressName();
        this.expressId = String.valueOf(this.userInfo.getExpressId());
    }

    @Override
    protected void initListeners() {
        contentBinding.btnInit.setOnClickListener(this);
        contentBinding.btnPackage.setOnClickListener(this);
        contentBinding.btnCancel.setOnClickListener(this);
        contentBinding.btnConfirm.setOnClickListener(this);
        contentBinding.btnReturn.setOnClickListener(this);
        contentBinding.btnTimeOut.setOnClickListener(this);
        Intent intent = new Intent(this.activityContext, MQTTServerService.class);
        intent.putExtra("boxSn", this.boxSn);
        // The service must be running with this box serial before commands are sent, so it starts
        // as soon as listeners are wired.
        this.startService(intent);
        getPresenter().startCountdown();
    }

    @Override
    public void onClick(View v) {
        // Each handled button zeroes and redraws both counters before running its command. Return
        // and timeout clicks match no case and do nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                successCount = 0;
                failCount = 0;
                showSuccessCount();
                showFailCount();
                runTest(3);
                break;
            case R.id.btn_confirm:
                successCount = 0;
                failCount = 0;
                showSuccessCount();
                showFailCount();
                runTest(4);
                break;
            case R.id.btn_init:
                successCount = 0;
                failCount = 0;
                showSuccessCount();
                showFailCount();
                runTest(1);
                break;
            case R.id.btn_package:
                successCount = 0;
                failCount = 0;
                showSuccessCount();
                showFailCount();
                runTest(2);
                break;
        }
    }

    /** Click target of TestMQTTActivity_ViewBinding; same handling as onClick. */
    void OnClick(View v) {
        onClick(v);
    }

    private void runTest(int handle) {
        // A blank count returns after the counters are already reset. Non-numeric text makes
        // parseInt throw NumberFormatException.
        String countText = contentBinding.etCount.getText().toString();
        if (InputValidator.isBlank(countText)) {
            return;
        }
        int count = Integer.parseInt(countText);
        // All count sends go out back to back without waiting for replies, so counters fill in as
        // callbacks arrive.
        for (int i = 0; i < count; i++) {
            switch (handle) {
                case 1:
                    sendInit();
                    break;
                case 2:
                    sendPackage();
                    break;
                case 3:
                    sendCancel();
                    break;
                case 4:
                    sendConfirm();
                    break;
            }
        }
    }

    private void sendCancel() {
        // Cancel and confirm need the order of a package reply; until one arrives, every iteration
        // returns without sending.
        if (currentOrder == null) {
            return;
        }
        if (InputValidator.isBlank(sessionKey)) {
            sessionKey = RequestParams.appendTimestamp(this.userInfo.getAccountId());
        }
        getPresenter().cancelSend(this.boxSn, this.userInfo.getAccountId(), this.expressId, this.messageId,
                currentOrder.getOrderId(), sessionKey, this.extraInfo);
    }

    private void sendConfirm() {
        if (currentOrder == null) {
            return;
        }
        if (InputValidator.isBlank(sessionKey)) {
            sessionKey = RequestParams.appendTimestamp(this.userInfo.getAccountId());
        }
        getPresenter().confirmSend(this.boxSn, this.userInfo.getAccountId(), this.expressId, this.messageId,
                currentOrder.getOrderId(), sessionKey, this.extraInfo);
    }

    private void sendInit() {
        if (InputValidator.isBlank(signToken)) {
            signToken = RequestParams.appendTimestamp(this.userInfo.getAccountId());
        }
        // Logs in with the account mobile and password plus the cached sign token.
        getPresenter().connect(this.boxSn, this.userInfo.getAccountMobile(), this.userInfo.getPassword(), signToken);
    }

    private void sendPackage() {
        // Milliseconds concatenated with a random 0–999 number. For example, a time of 5000 and a
        // random 42 give "500042".
        this.messageId = "" + System.currentTimeMillis() + (int) (Math.random() * 1000);
        // "1" followed by epoch seconds truncated to int. For example, a time of 5000 ms gives
        // "15".
        this.batchNo = "1" + ((int) (System.currentTimeMillis() / 1000L));
        if (InputValidator.isBlank(sessionKey)) {
            sessionKey = RequestParams.appendTimestamp(this.userInfo.getAccountId());
        }
        // Sends a quantity of one per package, as the string "1".
        getPresenter().sendPackage(this.boxSn, this.userInfo.getAccountId(), this.expressId, this.messageId,
                this.batchNo, String.valueOf(1), sessionKey, this.extraInfo);
    }

    @Override
    public void onExpressResult(ExpressAndPhoneBean expressAndPhoneBean) {

    }

    @Override
    public void onServerResult(ServerResultParent response) {
        successCount += 1;
        showSuccessCount();
    }

    @Override
    public void onServerSuccess(ServerResultParent response) {
        // The SendPackage reply carries the order that cancel and confirm then act on.
        currentOrder = response.getCon().getData();
        successCount += 1;
        showSuccessCount();
    }

    @Override
    public void onServerFailure(ServerResultParent response) {
        failCount += 1;
        showFailCount();
    }

    @Override
    public void onServerNotice(ServerResultParent response) {
        successCount += 1;
        showSuccessCount();
    }

    @Override
    public void onListResult(List list) {

    }

    @Override
    public void onLoadEnd() {
        // End of loading is tallied as a failure, not as neutral completion.
        failCount += 1;
        showFailCount();
    }

    @Override
    protected ActivityTestMqttBinding createBinding() {
        return ActivityTestMqttBinding.inflate(getLayoutInflater());
    }

    public void onMessage(String message) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onServerResponse(ServerResultParent resultParent) {

    }

    @Override
    public void disconnect() {
    }

    @Override
    protected void onDestroy() {
        // Stops the box service and releases the presenter before the base teardown runs.
        Intent intent = new Intent(this.activityContext, MQTTServerService.class);
        this.stopService(intent);
        getPresenter().release();
        super.onDestroy();
    }

    @Override
    public void onRequestError(int state, String message) {

    }

    @Override
    public void onFailure(int code, String message) {
        // Request failures also raise the failure counter shown on screen.
        failCount += 1;
        showFailCount();
    }
}
