/*
 * Runs a courier's parcel drop-off at a smart locker over a socket connection. The base activity
 * connects with an InitConnect request, and box counts and the company list then arrive through
 * presenter callbacks. The courier enters an express number, receiver phone, company and box size
 * to open a box. Each button press becomes an AppStorage request (InputOrder, CreateOrder,
 * ClearOrder, ReSelectBox, ExitStorage, GetDevInfos) sent through the base class, and each reply
 * reaches the presenter only when its method equals lastMethod. The parcel fields captured when a
 * box is opened are reused by later confirm, cancel and retry requests, while a background
 * TimeoutChecker and a finish() override that asks for confirmation unless finishAllowed is set
 * decide how errors and exits end the screen.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityDeliverCourierBinding;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.boxbean.BoxCN;
import com.brirafen.couriers.bean.boxbean.BoxCO;
import com.brirafen.couriers.bean.boxbean.BoxES;
import com.brirafen.couriers.bean.boxbean.BoxIO;
import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.bean.boxbean.BoxTG;
import com.brirafen.couriers.control.presenter.BoxOrderPresenter;
import com.brirafen.couriers.socket.BaseSocketActivity;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.weight.dialog.ConfirmDialog;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog;
import com.google.gson.Gson;
import com.lwb.protobufmodule.RequestOuterClass;
import com.tencent.mm.opensdk.utils.Log;

import app.callback.ExpressView;
import com.brirafen.couriers.socket.RequestFactory;
import click.ViewClickBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员通过智能柜投递快递的界面
 */
public class CourierSocketDeliverActivity extends BaseSocketActivity<ActivityDeliverCourierBinding, ExpressView, BoxOrderPresenter> implements ExpressView, ViewClickBinder.OnViewClickListener {

    // The delivery layout (the base class's binding is the title shell around it).
    private ActivityDeliverCourierBinding binding;
    /**
     * Account mobile read from the logged-in user in createHeartbeatRequest. It goes into every
     * request model built here, and a blank value closes the screen before any connection request
     * is built.
     */
    private String accountMobile;
    /**
     * Password read next to accountMobile in createHeartbeatRequest and sent in the InitConnect
     * and GetDevInfos models.
     */
    private String password;

    /**
     * Locker code passed in through the "result_string" extra; a blank value makes
     * requestDeviceInfo refuse to send and show a scan-again toast.
     */
    private String deviceCode = "";
    /**
     * Filled from RequestFactory.getDeviceSn in createHeartbeatRequest and used as the serial
     * argument of every AppStorage request.
     */
    private String boxSn = "";
    /**
     * Name of the selected company, set by onListResult, the picker, selectCompanyById or the
     * scanner result; it is shown on the open-status view and passed to the scanner.
     */
    private String companyName;
    /**
     * Express number and receiver phone are copied from the inputs only after the open-box checks
     * pass. CreateOrder, ClearOrder, ReSelectBox and the 402 retry therefore refer to the parcel
     * that was actually submitted, even if the fields are edited later.
     */
    private String expressNo;
    private String receiverPhone;
    /**
     * Selected company id. At 0 (never set) or -1, the open button refuses with a
     * configure-company toast.
     */
    int expressId;

    /**
     * Company picker; onListResult fills it, and showCompanyPicker displays it only while the main
     * input layout is visible.
     */
    private ExpressCompanyDialog companyDialog;
    /**
     * Single error dialog used by showBoxError; while it is showing, further errors are dropped
     * rather than queued.
     */
    SimpleMessageDialog tipDialog;
    /**
     * Companies from the presenter in the order received. The first entry is the fallback when no
     * user is logged in, and the whole list is handed to the scanner screen.
     */
    private List<CompanyBean> companies;

    /**
     * Not reassigned in this class, so onExpressInfo tries to pick a company from each matching
     * lookup result.
     */
    private boolean autoSelectCompany = true;
    /**
     * Count of successful deliveries in this session, shown in the exit confirmation.
     */
    private int deliveredCount = 0;
    /**
     * While true, focusing the phone field starts no lookup and a valid phone does not auto-press
     * the open button. It is set while the screen itself fills or focuses the field, and cleared
     * when a number is scanned or a box is opened.
     */
    private boolean skipPhoneWatch = false;
    /**
     * Shared by the exit, pending-parcel and unclosed-box dialogs; each shows only when the dialog
     * is not already showing, and each replaces its callback.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Gate for finish(): while false, finish() shows the exit confirmation instead of closing the
     * screen.
     */
    private boolean finishAllowed = false;
    /**
     * Set to 1 when the 402 retry re-sends InputOrder. showOpenStatus then shows a close-the-box
     * toast once and resets it to 0; a timeout also resets it.
     */
    int orderState = 0;

    @Override
    public BoxOrderPresenter createPresenter() {
        return new BoxOrderPresenter(activityContext);
    }

    @Override
    public void onScanResult(String resultString) {
        // Focus moves to the number field first, so the later requestFocus on the phone field is a
        // real focus change. That change fires onPhoneFocusChange, which looks up company and
        // phone for the scanned number; skipPhoneWatch is cleared before it so the lookup is not
        // suppressed.
        binding.openBoxInputNo.requestFocus();
        binding.openBoxInputNo.setText(resultString);
        skipPhoneWatch = false;
        binding.openBoxInputPhone.requestFocus();
    }

    @Override
    public void onExpressResult(ExpressAndPhoneBean bean) {
        // Lookup result for the typed number, handled on the UI thread by onExpressInfo.
        runOnUiThread(() -> onExpressInfo(bean));
    }

    @Override
    public void onBoxSubmitResult(BoxIOResponse response) {
        // Reply to opening a box; showOpenStatus switches to the waiting view.
        runOnUiThread(() -> showOpenStatus(response));
    }

    @Override
    public void showEmpty() {
        // Sets the base class's waitingForReply flag and asks the locker for its box counts again.
        waitingForReply = true;
        requestDeviceInfo();
    }

    @Override
    public void onListResult(List companies) {
        // A null or empty list leaves nothing to deliver for, so showLoading shows a toast and
        // closes the screen.
        if (companies == null || companies.size() <= 0) {
            showLoading();
            return;
        }

        this.companies.addAll(companies);
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The company whose id matches the logged-in user's express id is chosen, and with no user
        // the first entry is taken. If a user exists but no id matches, companyName and expressId
        // keep their old values; for example, expressId stays 0 at start and the open button
        // refuses until a company is picked.
        if (userInfo != null) {
            for (CompanyBean company : this.companies) {
                if (company.getExpressId() == userInfo.getExpressId()) {
                    companyName = company.getExpressName();
                    expressId = company.getExpressId();
                    break;
                }
            }
        } else {
            companyName = this.companies.get(0).getExpressName();
            expressId = this.companies.get(0).getExpressId();
        }
        binding.openBoxInputCompany.setText(companyName);
        companyDialog.setCompanies(this.companies);
    }

    @Override
    public void onStatusResult(int small, int middle, int big, int pending) {
        // Free box counts from the locker, applied on the UI thread by updateBoxCounts.
        runOnUiThread(() -> updateBoxCounts(small, middle, big, pending));
    }

    @Override
    public void onSubmitSuccess() {
        // onDeliverySuccess resets the form for the next parcel.
        runOnUiThread(() -> onDeliverySuccess());
    }

    @Override
    public void onCancel() {
        // Returns to the input view with an empty, focused phone field.
        runOnUiThread(() -> showPhoneInput());
    }

    @Override
    public void showLoading() {
        // Shows an add-company toast, sets finishAllowed and then calls hideLoading, which
        // finishes. finishAllowed must be set first, or finish() would open the exit dialog
        // instead of closing.
        LogUtils3.log("快递公司错误");
        ToastUtils.displayToast(this, getString(R.string.please_add_delivery_company));
        finishAllowed = true;
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // Goes through the finish() override, so the screen closes only when finishAllowed is set.
        finish();
    }

    private void showPhoneInput() {
        // Set before the phone field is cleared and focused, so these changes neither start a
        // lookup nor auto-open a box.
        skipPhoneWatch = true;
        binding.llDeliverMain.setVisibility(View.VISIBLE);
        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
        binding.openBoxInputPhone.setText("");
        binding.openBoxInputPhone.requestFocus();
    }

    private void showOpenStatus(BoxIOResponse response) {
        // Hides the connecting loader, swaps to the waiting view and shows the submitted parcel.
        // The cancel button text chosen below is read back by onViewClick to pick ClearOrder or
        // ReSelectBox, so the two places must use the same strings.
        hideConnectingLoading();
        binding.llDeliverMain.setVisibility(View.GONE);
        binding.llDeliverOpenWaiting.setVisibility(View.VISIBLE);
        binding.openBoxOutputCompany.setText(getString(R.string.express_company_label) + companyName);
        binding.openBoxOutputNumber.setText(String.format(getString(R.string.express_no), expressNo));
        binding.openBoxOutputPhone.setText(receiverPhone);
        // Status 0 means a box was assigned: the button offers cancel_delivery, the desk and box
        // number appear and the finish button shows. Status 1 switches the button to reselect_box
        // and hides finish; any other status leaves the button as it was.
        if (response.getBoxStatus() == 0) {
            // orderState 1 means this open came from the 402 retry, so the close-box reminder is
            // shown once and then cleared.
            if (orderState == 1) {
                ToastUtils.displayToast(activityContext, getString(R.string.order_finish_and_close_box));
                orderState = 0;
            }
            binding.openBoxCancel.setText(R.string.cancel_delivery);
            binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
            binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
            binding.tvGekouNumber.setText(response.getDeskNo() + getString(R.string.desk_no) + response.getDeskBoxNo() + getString(R.string.box_no));
            binding.btConfirmFilish.setVisibility(View.VISIBLE);
        } else if (response.getBoxStatus() == 1) {
            binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
            binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
            binding.openBoxCancel.setText(R.string.reselect_box);
            binding.tvGekouNumber.setText(R.string.box_fail);
            binding.btConfirmFilish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBoxResult(BoxIOResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Applies the same button and label updates as showOpenStatus, but does not switch
                // views, hide the loader or touch orderState.
                if (response.getBoxStatus() == 0) {
                    binding.openBoxCancel.setText(R.string.cancel_delivery);
                    binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                    binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                    binding.tvGekouNumber.setText(response.getDeskNo() + getString(R.string.desk_no) + response.getDeskBoxNo() + getString(R.string.box_no));
                    binding.btConfirmFilish.setVisibility(View.VISIBLE);
                } else if (response.getBoxStatus() == 1) {
                    binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                    binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                    binding.openBoxCancel.setText(R.string.reselect_box);
                    binding.tvGekouNumber.setText(R.string.box_fail);
                    binding.btConfirmFilish.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 用于处理socket接口的错误码
     *
     * @param code          错误码
     * @param message       提示信息
     * @param lastMethod    最后一次调用的方法
     * @param lastCmdDomain 最后一次调用命令的域
     */
    @Override
    public void onRequestResult(int code, String message, String lastMethod, String lastCmdDomain) {
        // The error is shown on the UI thread; lastCmdDomain decides which code table showBoxError
        // uses.
        runOnUiThread(() -> onSocketError(code, message, lastMethod, lastCmdDomain));
    }

    /**
     * 当socket接口出现错误时，展示最上层的提示信息
     */
    private void onSocketError(int code, String message, String method, String lastCmdDomain) {
        showBoxError(code, message, method, lastCmdDomain);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.package_delivery);
    }

    @Override
    protected ActivityDeliverCourierBinding inflateBinding() {
        // Keeps the inflated delivery layout in the binding field and also returns it to the base
        // class.
        return binding = ActivityDeliverCourierBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Every listed view routes to onViewClick; a view missing here never reaches its case
        // there.
        ViewClickBinder.bindClicks(this, new View[]{
                binding.llSmall,
                binding.llMid,
                binding.llBig,
                binding.llSuperBig,
                binding.openBoxInputScanImg,
                binding.openBoxInputListen,
                binding.openBoxInputEnter,
                binding.openBoxCancel,
                binding.fragmentDeliverOpenFinish,
                binding.btConfirmFilish,
                binding.openBoxInputScan,
                binding.rlChooseCompany
        });
    }

    @Override
    protected void initData() {
        // companies and companyDialog are created before queryDeviceBoxes, because onListResult
        // writes into both.
        companies = new ArrayList<>();
        deviceCode = getIntent().getStringExtra("result_string");
        companyDialog = new ExpressCompanyDialog(activityContext);
        getPresenter().queryDeviceBoxes(deviceCode);
        tipDialog = new SimpleMessageDialog(activityContext);
        binding.openBoxInputCompany.setText(companyName);
        confirmDialog = new ConfirmDialog(activityContext);
        showConnectingLoading();//对于程序进来，先出个正在连接的等待动画
        // Gaining focus on the phone field starts the company and phone lookup; see
        // onPhoneFocusChange.
        binding.openBoxInputPhone.setOnFocusChangeListener((view, hasFocus) -> onPhoneFocusChange(view, hasFocus));
        binding.openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the character just before the cursor and plays its voice prompt only when
                // exactly one character was inserted. For example, typing 5 after "13" plays the
                // prompt for 5, while pasting several digits plays nothing.
                int currentEdit = binding.openBoxInputPhone.getSelectionStart();
                if (currentEdit - 1 >= 0) {
                    String charAt = String.valueOf(s.charAt(currentEdit - 1));
                    if (count==1) SoundPlayer.getInstance().preload(Integer.parseInt(charAt));//播放输入的语音提示
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid phone number auto-presses the open button unless skipPhoneWatch is set.
                // Filling the field from a lookup, the scanner or voice input can therefore open a
                // box without a tap when the flag is clear.
                if (InputValidator.isPhoneNumber(s.toString().trim()) && !skipPhoneWatch) {
                    hideConnectingLoading();
                    binding.openBoxInputEnter.callOnClick();
                }
            }
        });
        // Starts the background timeout poll, which runs while the base class's alive flag is
        // true.
        new TimeoutChecker().start();
    }

    private void onPhoneFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !skipPhoneWatch) {
            // Looks up company and phone for the current express number on this device; the reply
            // comes back through onExpressResult or onFailure.
            getPresenter().fetchExpressAndPhone(binding.openBoxInputNo.getText().toString().trim(), deviceCode);
        }
    }

    @Override
    protected void onRequestReceived(RequestOuterClass.Request request, String cmdDomain) {
        String method = request.getMethod();
        String requestDomain = request.getDomain();
        String content = request.getContent();
        Log.e("---8888----", "method-------" + method + "domain--------" + requestDomain + "content----" + request.getContent());
        // A reply is handed to the presenter only when its method equals lastMethod, the method
        // last sent; replies to anything else are ignored. Each handled reply zeroes lastSendTime,
        // which stops TimeoutChecker from reporting a timeout for it.
        if ("InitConnect".equals(method) && "InitConnect".equals(lastMethod)) {
            lastSendTime = 0;
            getPresenter().handleInitConnect(content, requestDomain);
        }
        if ("GetDevInfos".equals(method) && "GetDevInfos".equals(lastMethod)) {
            lastSendTime = 0;
            getPresenter().handleDeviceInfo(content, requestDomain);
        }
        if ("InputOrder".equals(method) && lastMethod.equals("InputOrder")) {
            lastSendTime = 0;
            getPresenter().handleInputOrder(content, requestDomain);
        }
        if ("ClearOrder".equals(method) && lastMethod.equals("ClearOrder")) {
            lastSendTime = 0;
            getPresenter().handleClearOrder(content, requestDomain);
        }
        if ("ReSelectBox".equals(method) && lastMethod.equals("ReSelectBox")) {
            lastSendTime = 0;
            getPresenter().handleReSelectBox(content, requestDomain);
        }
        if ("CreateOrder".equals(method) && lastMethod.equals("CreateOrder")) {
            lastSendTime = 0;
            getPresenter().handleCreateOrder(content, requestDomain);
        }
        if ("ExitStorage".equals(method) && lastMethod.equals("ExitStorage")) {
            lastSendTime = 0;
            getPresenter().handleExitStorage(content, requestDomain);
        }
        // Heartbeat replies only clear the timeout and log their JSON; a malformed body is printed
        // and otherwise ignored.
        if ("AppHeart".equals(method) && lastMethod.equals("AppHeart")) {
            lastSendTime = 0;
            try {
                JSONObject contentJson = new JSONObject(content);
                Log.e("---8888----", "---AppHeart---" + contentJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击相关按钮的时候，通过socket发送相关指令给智能柜
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm_filish://完成投递
                // CreateOrder uses the expressNo captured when the box was opened, not the current
                // field text.
                BoxCO co = new BoxCO(boxSn, deviceCode, accountMobile, expressNo);
                String token = PrefsUtils.getString(activityContext, "token", "");
                RequestOuterClass.Request createOrderRequest = RequestFactory.buildRequest("AppStorage", "CreateOrder", boxSn, token, new Gson().toJson(co));
                sendRequest(createOrderRequest, "3");
                break;
            case R.id.open_box_cancel://取消/重新选择
                BoxCO co1 = new BoxCO(boxSn, deviceCode, accountMobile, expressNo);
                String token1 = PrefsUtils.getString(activityContext, "token", "");
                // The action follows the button's current text, set by showOpenStatus or
                // onBoxResult. reselect_box sends ReSelectBox, cancel_delivery sends ClearOrder,
                // and any other text sends nothing.
                String trim = binding.openBoxCancel.getText().toString().trim();
                if (getString(R.string.reselect_box).equals(trim)) {
                    RequestOuterClass.Request reSelectBoxRequest = RequestFactory.buildRequest("AppStorage", "ReSelectBox", boxSn, token1, new Gson().toJson(co1));
                    sendRequest(reSelectBoxRequest, "3");
                    break;
                }
                if (getString(R.string.cancel_delivery).equals(trim)) {
                    RequestOuterClass.Request clearOrder = RequestFactory.buildRequest("AppStorage", "ClearOrder", boxSn, token1, new Gson().toJson(co1));
                    sendRequest(clearOrder, "3");
                }
                break;
            case R.id.open_box_input_enter://开箱
                String phoneActrual = binding.openBoxInputPhone.getText().toString().trim();
                String expressNoActrual = binding.openBoxInputNo.getText().toString().trim();
                // Checks run in this order and stop at the first failure: number present and 10 to
                // 30 characters long, phone present and valid, a company chosen, and the chosen
                // size still free. For example, a 9-character number is refused, 10 and 30
                // characters pass, and 31 is refused.
                if (InputValidator.isBlank(expressNoActrual)) {//检查快递单号
                    ToastUtils.displayToast(activityContext, getString(R.string.please_input_express_no));
                    return;
                }
                if (expressNoActrual.length() < 10) {
                    ToastUtils.displayToast(activityContext, "快递单号必须大于等于10位");
                    return;
                }
                if (expressNoActrual.length() > 30) {
                    ToastUtils.displayToast(activityContext, getString(R.string.express_no_length_not_limit_30));
                    return;
                }
                if (InputValidator.isBlank(phoneActrual)) {//检查手机号码
                    ToastUtils.displayToast(activityContext, getString(R.string.please_input_phone_number));
                    return;
                }
                if (!InputValidator.isPhoneNumber(phoneActrual)) {
                    ToastUtils.displayToast(activityContext, getString(R.string.please_input_the_correct_phone_number));
                    return;
                }
                if (expressId == 0 || expressId == -1) {//检查快递公司expressId
                    ToastUtils.displayToast(activityContext, getString(R.string.please_configure_the_delivery_company));
                    return;
                }
                // Sizes 1 to 3 are checked against the counts from updateBoxCounts. Size 4 has no
                // count, so it is never refused at this step.
                if (boxSize == 1 && smallBoxCount == 0) {//如果选择小号柜，但是小号柜数量为0
                    ToastUtils.displayToast(activityContext, getString(R.string.small_box_disabled));
                    return;
                }
                if (boxSize == 2 && midBoxCount == 0) {//如果选择中号柜，但是中号柜数量为0
                    ToastUtils.displayToast(activityContext, getString(R.string.middle_box_disabled));
                    return;
                }
                if (boxSize == 3 && bigBoxCount == 0) {//如果选择大号柜，但是大号柜数量为0
                    ToastUtils.displayToast(activityContext, getString(R.string.big_box_disabled));
                    return;
                }
                // Values are captured only after validation, so later requests and the 402 retry
                // reuse exactly what was submitted; skipPhoneWatch is cleared for the next parcel.
                expressNo = expressNoActrual;
                receiverPhone = phoneActrual;
                skipPhoneWatch = false;
                // The size sent is the boxSize chosen with selectBoxSize, 1 by default.
                BoxIO boxIO = new BoxIO(deviceCode, boxSn, accountMobile, expressNoActrual, expressId, phoneActrual, boxSize);
                String token2 = PrefsUtils.getString(activityContext, "token", "");
                RequestOuterClass.Request inputOrderRequest = RequestFactory.buildRequest("AppStorage", "InputOrder", boxSn, token2, new Gson().toJson(boxIO));
                sendRequest(inputOrderRequest, "3");
                ToastUtils.displayToast(activityContext, getString(R.string.opening_box));
                break;
            case R.id.open_box_input_listen:
                // Voice input writes its text into the phone field, which then runs through the
                // same watcher as typing.
                VoiceInputHelper.getInstance().start(this, new VoiceInputHelper.VoiceCallback() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.showTextWithContext(activityContext, error);
                    }

                    @Override
                    public void onResult(String result) {
                        binding.openBoxInputPhone.setText(result);
                    }
                });
                break;
            case R.id.open_box_input_scan_img:
                // The scan image uses the base class's requestCameraAndScan, while the scan button
                // opens the scanner screen through openScanner.
                requestCameraAndScan();
                break;
            case R.id.open_box_input_scan:
                openScanner();//进行相机权限的检查
                break;
            case R.id.fragment_deliver_open_finish:
                confirmExit();
                break;
            case R.id.rl_choose_company:
                requestCompanySelect(true);
                break;
            case R.id.ll_small:
            case R.id.ll_mid:
            case R.id.ll_super_big:
            case R.id.ll_big:
                // All four size tabs share one handler that restyles the tabs and records boxSize.
                selectBoxSize(v.getId());
                break;
        }
    }

    private void onDeliverySuccess() {
        // Counts the delivery, returns to the input view with empty fields and requests fresh box
        // counts, so the shown counts reflect the box just used.
        deliveredCount++;
        ToastUtils.displayToast(activityContext, getString(R.string.package_delivery_success));
        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
        binding.llDeliverMain.setVisibility(View.VISIBLE);
        binding.openBoxInputNo.setText("");
        binding.openBoxInputPhone.setText("");
        requestDeviceInfo();//重新获取智能柜各个柜格的状态
    }


    /**
     * 进入扫码界面
     */
    @SuppressLint("CheckResult")
    public void openScanner() {
        // The scanner opens only with camera permission and a non-empty company list. It gets the
        // device code, the current company and the list, is started with request code 400, and its
        // result returns in onActivityResult.
        new RxPermissionsWithDialog(this)
                .withPermissions(Manifest.permission.CAMERA)
                .subscribe(new EmptyObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasPermission) {
                        if (hasPermission) {
                            Intent intent = new Intent(activityContext, PreviewDeliverActivity.class);
                            intent.putExtra("Entrance", 202);
                            intent.putExtra("deviceSn", deviceCode);
                            intent.putExtra("ExpressId", expressId);
                            intent.putExtra("ExpressName", companyName);
                            if (companies.size() == 0) {
                                ToastUtils.displayToast(activityContext, getString(R.string.express_company_is_null));
                                return;
                            }
                            // The cast holds because initData creates companies as an ArrayList.
                            intent.putParcelableArrayListExtra("company", (ArrayList<? extends Parcelable>) companies);
                            startActivityForResult(intent, 400);
                        } else {
                            ToastUtils.displayToast(activityContext, getString(R.string.no_have_camera_permission));
                        }
                    }
                });
    }

    private void requestCompanySelect(boolean cancelable) {
        // Opens the picker when it exists. With cancelable false, which is how lookup failures
        // call this, it also sets skipPhoneWatch, plays a sound prompt and focuses the phone
        // field, so that focus change does not start another lookup.
        if (companyDialog != null) {
            hideConnectingLoading();
            showCompanyPicker();
        }
        if (!cancelable) {
            skipPhoneWatch = true;
            SoundPlayer.getInstance().preload(12);
            binding.openBoxInputPhone.requestFocus();
        }
    }

    private void showCompanyPicker() {
        // Shown only while the main input layout is visible, at the bottom and offset by the
        // navigation bar height. onQuery stores the chosen id and name; the other two callbacks do
        // nothing.
        if (binding.llDeliverMain.getVisibility() == View.VISIBLE) {
            companyDialog.setClippingEnabled(false);
            companyDialog.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0,
                    DisplayUtils.getNavigationBarHeight(CourierSocketDeliverActivity.this));
            companyDialog.setOnQueryLinsenter(new ExpressCompanyDialog.QueryListener() {
                @Override
                public void onCompanyChoose() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public void onQuery(int expressId, String expressName) {
                    CourierSocketDeliverActivity.this.expressId = expressId;
                    CourierSocketDeliverActivity.this.companyName = expressName;
                    binding.openBoxInputCompany.setText(expressName);
                }
            });
        }
    }

    @Override
    public void finish() {
        // Every finish() call, including hideLoading and the default back handling, asks for
        // confirmation unless finishAllowed is set.
        if (finishAllowed) {
            super.finish();
        } else {
            confirmExit();
        }
    }

    /**
     * 确认是否退出投递界面
     */
    private void confirmExit() {
        // Confirming sets finishAllowed and sends ExitStorage but does not call finish() here, so
        // a later finish() closes without asking. The dialog's cancel button is hidden.
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText(getString(R.string.package_delivery_finish))
                    .setContentText(String.format(getString(R.string.current_delivery_total), deliveredCount))
                    .setCancelVisible(false)
                    .setEnterText(getString(R.string.alert_confirm));
            confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    finishAllowed = true;
                    confirmDialog.dismiss();
                    String token2 = PrefsUtils.getString(activityContext, "token", "");
                    BoxES es = new BoxES(boxSn, deviceCode, accountMobile);
                    RequestOuterClass.Request request = RequestFactory.buildRequest("AppStorage", "ExitStorage", boxSn, token2, new Gson().toJson(es));
                    sendRequest(request, "3");
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    /**
     * 根据用户输入的快递单号/手机号在服务器中查找对应的快递公司并显示
     */
    private void onExpressInfo(ExpressAndPhoneBean bean) {
        if (bean != null) {
            String expressNo = binding.openBoxInputNo.getText().toString().trim();
            // A reply whose number differs from the field's current text is stale and is dropped.
            if (!bean.getExpressNo().equals(expressNo)) {
                return;
            }
            if (autoSelectCompany) {
                // The first company id in the reply is selected, and a reply with none opens the
                // picker. A non-blank receiver mobile is written into the phone field, which can
                // auto-press the open button through the watcher; a null bean opens the picker.
                if (bean.getExpressCompanyIds() != null && bean.getExpressCompanyIds().size() > 0) {
                    selectCompanyById(bean.getExpressCompanyIds().get(0));
                } else requestCompanySelect(false);
            }
            if (InputValidator.isNotBlank(bean.getReceiverMobile()))
                binding.openBoxInputPhone.setText(bean.getReceiverMobile());
        } else requestCompanySelect(false);
    }

    private void selectCompanyById(int expressId) {
        boolean found = false;
        // Linear search of companies for the id; an id that is not in the list opens the picker
        // instead.
        for (int i = 0; i < companies.size(); i++) {
            if (expressId == companies.get(i).getExpressId()) {
                found = true;
                this.expressId = expressId;
                this.companyName = companies.get(i).getExpressName();
                binding.openBoxInputCompany.setText(companyName);
                break;
            }
        }
        if (!found) requestCompanySelect(false);
    }

    private void showCreateOrderDialog() {//如果订单完成后，没有关闭柜门或者拿走快递
        // Shown after a 403 on CreateOrder: confirm re-sends CreateOrder for the same parcel, and
        // cancel sends ClearOrder.
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText(getString(R.string.delivery_confirm))
                    .setContentText(getString(R.string.current_box_is_not_close_tips))
                    .setCancelText(getString(R.string.cancel_delivery))
                    .setEnterText(getString(R.string.already_finish));
            confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    BoxCO co1 = new BoxCO(boxSn, deviceCode, accountMobile, expressNo);
                    String token1 = PrefsUtils.getString(activityContext, "token", "");
                    RequestOuterClass.Request reSelectBoxRequest = RequestFactory.buildRequest("AppStorage", "CreateOrder", boxSn, token1, new Gson().toJson(co1));
                    sendRequest(reSelectBoxRequest, "3");
                }

                @Override
                public void onCancel() {
                    BoxCO co1 = new BoxCO(boxSn, deviceCode, accountMobile, expressNo);
                    String token1 = PrefsUtils.getString(activityContext, "token", "");
                    RequestOuterClass.Request clearOrder = RequestFactory.buildRequest("AppStorage", "ClearOrder", boxSn, token1, new Gson().toJson(co1));
                    sendRequest(clearOrder, "3");
                }
            });
        }
    }

    @Override
    protected RequestOuterClass.Request createHeartbeatRequest() {
        // Builds the InitConnect request the base class sends. It reads the account from the
        // logged-in user; a blank account closes the screen and returns null, otherwise boxSn and
        // password are filled in.
        if (MyApplication.getInstance().getUserInfo() != null) {
            accountMobile = MyApplication.getInstance().getUserInfo().getAccountMobile();
        }
        if (InputValidator.isBlank(accountMobile)) {
            // finishAllowed comes first so finish() closes directly instead of opening the exit
            // dialog.
            finishAllowed = true;
            ToastUtils.displayToast(activityContext, getString(R.string.account_exception_and_again_scan));
            finish();
            return null;
        }
        password = MyApplication.getInstance().getUserInfo().getPassword();
        boxSn = RequestFactory.getDeviceSn(activityContext);
        BoxCN boxCN = new BoxCN(boxSn, deviceCode, accountMobile, password);
        // Setting lastSendTime and lastMethod lets onRequestReceived accept the InitConnect reply,
        // and lets TimeoutChecker report it if none arrives.
        lastSendTime = System.currentTimeMillis();
        lastMethod = "InitConnect";
        Log.e("--------", "初始化连接");
        return RequestFactory.buildRequestWithModel("AppStorage", "InitConnect", boxCN, new Gson().toJson(boxCN));
    }


    /**
     * 向智能柜查询各个柜格的状态
     */
    private boolean requestDeviceInfo() {
        Log.e("000000", "-----" + deviceCode);
        // Returns true only when a GetDevInfos request was built and sent. A blank device code
        // gives a toast, while a blank token or null request returns false silently; handleCommand
        // uses the result to decide whether to show the connecting loader.
        if (InputValidator.isBlank(deviceCode)) {
            ToastUtils.displayToast(activityContext, getString(R.string.scan_device_info_error_and_try_again));
        } else {
            BoxTG boxTG = new BoxTG(accountMobile, boxSn, deviceCode, password);
            String token = PrefsUtils.getString(activityContext, "token", "");
            if (InputValidator.isNotBlank(token)) {
                RequestOuterClass.Request request = RequestFactory.buildRequest("AppStorage", "GetDevInfos", boxSn, token, new Gson().toJson(boxTG));//获取智能柜的各个柜子状态
                if (request != null) {
                    sendRequest(request, "3");
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 展示智能柜返回的错误提示
     */
    private void showBoxError(int code, String message, String method, String cmdDomain) {
        Log.e("BOX", code + "------------>" + message + "-------->" + method + "------>");
        // For SmartStorage errors, a 403 on CreateOrder goes to the unclosed-box dialog instead of
        // the tip dialog.
        if ("SmartStorage".equals(cmdDomain)) {
            if (code == 403 && "CreateOrder".equals(method)) {
                showCreateOrderDialog();
                return;
            }
            if (activityContext == null) return;
            // The tip dialog opens only when the context and dialog exist, the dialog is not
            // already showing and the activity is not finishing. A dropped error also skips its
            // handleCommand follow-up.
            if (tipDialog == null || tipDialog.isShowing() || isFinishing()) return;
            SoundPlayer.getInstance().preload(14);
            tipDialog.show();
            tipDialog.setTitleText(getString(R.string.warm_prompt))
                    .setEnterText(getString(R.string.alert_ok));
            switch (code) {
                case 404:
                    tipDialog.setContent(getString(R.string.smart_box_is_occupied));
                    break;
                case 405:
                    tipDialog.setContent(getString(R.string.the_box_type_disabled));
                    break;
                case 402:
                    tipDialog.setContent(getString(R.string.the_order_does_not_exist_and_click_confirm));
                    break;
                case 401:
                    hideConnectingLoading();
                    tipDialog.setContent(getString(R.string.connect_time_out_and_try_again));
                    break;
                case 400:
                    // That specific parser message is replaced with a generic device-exception
                    // text; any other message is shown as sent.
                    if (message.equals("json解析异常")) {
                        tipDialog.setContent(getString(R.string.device_exception));
                    } else {
                        tipDialog.setContent(message);
                    }
                    // Only a GetDevInfos failure hides the connecting loader here.
                    switch (method) {
                        case "GetDevInfos":
                            hideConnectingLoading();
                            break;
                    }
                    break;
                default:
                    tipDialog.setContent(message);
                    hideConnectingLoading();
            }
        } else {
            // Other domains use a smaller table: 30 shows a not-connected text, and 10 or any
            // other code shows the message as sent.
            if (activityContext == null) return;
            if (tipDialog == null || tipDialog.isShowing() || isFinishing()) return;
            tipDialog.show();
            SoundPlayer.getInstance().preload(14);
            tipDialog.setTitleText(getString(R.string.warm_prompt))
                    .setEnterText(getString(R.string.alert_ok));
            switch (code) {
                case 30:
                    tipDialog.setContent(getString(R.string.smart_box_not_connect));
                    break;
                case 10:
                    tipDialog.setContent(message);
                    break;
                default:
                    tipDialog.setContent(message);
            }
        }
        // Confirming runs handleCommand with the same domain, code and method, so each error's
        // follow-up happens only after the user dismisses it.
        tipDialog.setOnConfirmListener(() -> handleCommand(cmdDomain, code, method));
    }

    private void handleCommand(String cmdDomain, int code, String method) {
        if ("SmartStorage".equals(cmdDomain)) {
            switch (code) {
                // 405 returns to the input view and refreshes the box counts.
                case 405:
                    binding.llDeliverMain.setVisibility(View.VISIBLE);
                    binding.llDeliverOpenWaiting.setVisibility(View.GONE);
                    requestDeviceInfo();//重新获取智能柜各个柜格的状态
                    break;
                case 402://下单操作
                    // 402 re-sends InputOrder from the captured parcel, company and box size, and
                    // sets orderState so the next open shows the close-box reminder.
                    BoxIO boxIO = new BoxIO(deviceCode, boxSn, accountMobile, expressNo, expressId, receiverPhone, boxSize);
                    String token2 = PrefsUtils.getString(activityContext, "token", "");
                    RequestOuterClass.Request request = RequestFactory.buildRequest("AppStorage", "InputOrder", boxSn, token2, new Gson().toJson(boxIO));
                    sendRequest(request, "3");
                    orderState = 1;//表示已经下单
                    break;
                case 400:
                    // 400 has no follow-up for any method.
                    switch (method) {
                        case "InitConnect":
                            break;
                        case "GetDevInfos":
                            break;
                        case "InputOrder":
                            break;
                    }
                    break;
                case 401:
                    // 401 retries GetDevInfos, and shows the loader only when a request was sent
                    // and the failed method was GetDevInfos.
                    if (requestDeviceInfo()) {
                        if ("GetDevInfos".equals(method)) {
                            showConnectingLoading();//再次连接智能柜
                        }
                    }
                    break;
                case 404://格口被占用时退出投递
                    // 404 sends ExitStorage and closes the screen.
                    String token3 = PrefsUtils.getString(activityContext, "token", "");
                    BoxES es = new BoxES(boxSn, deviceCode, accountMobile);
                    sendRequest(RequestFactory.buildRequest("AppStorage", "ExitStorage", boxSn, token3, new Gson().toJson(es)), "3");
                    // finishAllowed is set before finish() so the exit dialog is skipped.
                    finishAllowed = true;
                    finish();
                    break;
            }
        } else {
            // Outside SmartStorage, 10 and 30 close the screen and other codes do nothing.
            switch (code) {
                case 10:
                case 30:
                    finishAllowed = true;
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 400 with data is read, whatever the request code. The scanner's number,
        // phone, company name and id replace the current ones, and setting the phone text runs the
        // watcher, which can press the open button on a valid number.
        if (resultCode == 400) {
            if (data != null) {
                String expressNo = data.getStringExtra("ExpressNo");
                String pohone = data.getStringExtra("ReceiverMobile");
                String companyName2 = data.getStringExtra("company");
                expressId = data.getIntExtra("ExpressId", 0);
                binding.openBoxInputNo.setText(expressNo);
                binding.openBoxInputPhone.setText(pohone);
                binding.openBoxInputCompany.setText(companyName2);
                companyName = companyName2;
            }
        }
    }

    @Override
    public void onFailure(int time, String companyId) {
        // A failed lookup falls back to the company picker with the phone field focused.
        requestCompanySelect(false);
    }

    public void showConnectingLoading() {
        // Creates the loader lazily, and shows it only when it is not already showing, so repeated
        // calls do not open it twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setLoadingText(getString(R.string.smart_box_connecting));
        }
    }

    public void hideConnectingLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private LoadingDialog loadingDialog;
    /**
     * Free counts per size from the last updateBoxCounts, checked by the open button. They start
     * at 0, so sizes 1 to 3 are refused until counts arrive.
     */
    int smallBoxCount;
    int midBoxCount;
    int bigBoxCount;
    /**
     * Selected box size: 1 small, 2 middle, 3 big, 4 super big. It is set by selectBoxSize and
     * sent in BoxIO.
     */
    private int boxSize = 1;

    private void updateBoxCounts(int small, int middle, int big, int pending) {//更新各个格子的数量
        hideConnectingLoading();
        Log.e("8888", "---ddddddd----" + small + "---" + middle + "-----" + big);
        // Pending parcels block delivery: this dialog hides its cancel and close buttons, and its
        // only action sets finishAllowed and sends ExitStorage. The counts are still applied
        // below.
        if (pending > 0) {
            if (confirmDialog != null && !confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.setTitleText(getString(R.string.reminders_for_pending_packages))
                        .setContentText(String.format(getString(R.string.login_smart_box_deal_with_package), pending))
                        .setCancelVisible(false)
                        .setCloseVisible(false)
                        .setEnterText(getString(R.string.exit_the_delivery_function));
                confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        finishAllowed = true;
                        confirmDialog.dismiss();
                        String token2 = PrefsUtils.getString(activityContext, "token", "");
                        BoxES es = new BoxES(boxSn, deviceCode, accountMobile);
                        RequestOuterClass.Request request = RequestFactory.buildRequest("AppStorage", "ExitStorage", boxSn, token2, new Gson().toJson(es));
                        sendRequest(request, "3");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
        smallBoxCount = small;//小号柜的数量
        midBoxCount = middle;
        bigBoxCount = big;
        binding.tvSmallNumber.setText(small + "");
        binding.tvMidNumber.setText(middle + "");
        binding.tvBigNumber.setText(big + "");
    }


    @Override
    public void onDestroy() {
        // After the base teardown, dismisses the connecting loader and releases the voice
        // recognizer held by the VoiceInputHelper singleton.
        super.onDestroy();
        hideConnectingLoading();
        VoiceInputHelper.getInstance().release();//释放语音识别资源
    }

    /**
     * 确认箱型
     */
    private void selectBoxSize(int id) {
        // All tabs are reset first, so at most one shows the selected style. An id outside the
        // four leaves no tab selected and boxSize unchanged.
        resetBoxTabs();
        switch (id) {
            case R.id.ll_small://小号
                boxSize = 1;
                binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvSmall.setTextColor(getResources().getColor(R.color.white));
                binding.lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_mid://中号
                boxSize = 2;
                binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvMidNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvMid.setTextColor(getResources().getColor(R.color.white));
                binding.lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_big://大号
                boxSize = 3;
                binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvBigNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big://超大号
                boxSize = 4;
                binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvSuperBigNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
        }
    }

    /**
     * 重置格子的样式
     */
    private void resetBoxTabs() {
        // Restores each tab's white card and primary-colour text, and gives each divider line its
        // own size colour.
        binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvMidNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvBigNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvSuperBigNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvSmall.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvMid.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvBig.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvSuperBig.setTextColor(getResources().getColor(R.color.primarytext));
        binding.lineSmall.setBackground(getResources().getDrawable(R.color.colorAccent));
        binding.lineMid.setBackground(getResources().getDrawable(R.color.mid));
        binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.super_big));
        binding.lineBig.setBackground(getResources().getDrawable(R.color.big));
    }

    /**
     * 检测请求是否超时
     */
    public class TimeoutChecker extends Thread {
        private void checkTimeout() {
            if (lastSendTime != 0) {//只在有请求等待回复时检查
                long now = System.currentTimeMillis();
                // A reply is overdue once more than heartbeatInterval ms have passed since
                // lastSendTime. It is reported as a SmartStorage 401, which shows the timeout
                // dialog, and orderState is cleared. lastSendTime is not cleared here, so later
                // ticks report again but are dropped while the dialog is showing.
                if (now - lastSendTime > heartbeatInterval) {
                    orderState = 0;
                    showBoxError(401, getString(R.string.time_out), lastMethod, "SmartStorage");
                }
            }
        }

        @Override
        public void run() {
            super.run();
            // Polls every 2000 ms while the base class's alive flag holds, posting each check to
            // the UI thread because showBoxError touches dialogs. With this period, a timeout is
            // noticed up to about 2 s after the interval ends; an interrupted sleep is printed and
            // the loop continues.
            while (alive) {
                try {
                    runOnUiThread(() -> checkTimeout());
                    sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
