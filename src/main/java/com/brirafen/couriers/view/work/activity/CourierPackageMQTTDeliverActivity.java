/*
 * Runs the courier's parcel-deposit flow for one locker device, from choosing a cell size and
 * entering a tracking number and phone to opening, confirming or cancelling a cell. Setup reads
 * the device serial and device info from the launching intent, starts MQTTServerService for that
 * serial and asks the SendCommandPresenter to start its countdown. Click handlers and input
 * listeners collect the data and call presenter commands. The presenter reports back through the
 * ParcelView callbacks, which switch between the main input page and the waiting-for-cell page.
 * The token, the message id mid and orderInfo are shared across the submit, cancel and confirm
 * commands.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import app.callback.ParcelView;
import com.brirafen.couriers.control.presenter.SendCommandPresenter;
import com.brirafen.couriers.bean.CmdBean.ServerResultChild;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;
import com.brirafen.couriers.bean.DeviceInfoBean;
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.lwb.framelibrary.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the ParcelView for SendCommandPresenter. The presenter callbacks onServerResult,
 * onServerSuccess, onServerNotice, onServerFailure, onLoadEnd and disconnect change the page and
 * the dialogs, while onViewClicked starts the commands. Two layouts share the screen:
 * llDeliverMain for input and llDeliverOpenWaiting for a cell that has been opened.
 */
public class CourierPackageMQTTDeliverActivity extends BaseScanActivity implements ParcelView {
    //投递主页面
    @BindView(R.id.ll_deliver_main)
    LinearLayout llDeliverMain;
    @BindView(R.id.tv_small_number)
    TextView tvSmallNumber;
    @BindView(R.id.ll_small)
    CardView llSmall;
    @BindView(R.id.tv_mid_number)
    TextView tvMidNumber;
    @BindView(R.id.ll_mid)
    CardView llMid;
    @BindView(R.id.tv_big_number)
    TextView tvBigNumber;
    @BindView(R.id.ll_big)
    CardView llBig;
    @BindView(R.id.fragment_package_big_super)
    TextView fragmentPackageBigSuper;
    @BindView(R.id.ll_super_big)
    CardView llSuperBig;
    @BindView(R.id.open_box_input_company)
    TextView openBoxInputCompany;
    @BindView(R.id.open_box_input_no)
    EditText openBoxInputNo;
    @BindView(R.id.open_box_input_scan_img)
    ImageView openBoxInputScanImg;
    @BindView(R.id.open_box_input_phone)
    EditText openBoxInputPhone;
    @BindView(R.id.open_box_input_listen)
    ImageView openBoxInputListen;
    @BindView(R.id.open_box_input_enter)
    RelativeLayout openBoxInputEnter;
    @BindView(R.id.line_small)
    View lineSmall;
    @BindView(R.id.line_mid)
    View lineMid;
    @BindView(R.id.line_super_big)
    View lineSuperBig;
    @BindView(R.id.line_big)
    View lineBig;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_super_big)
    TextView tvSuperBig;
    @BindView(R.id.fragment_deliver_open_finish)
    TextView fragmentDeliverOpenFinish;
    @BindView(R.id.open_box_input_scan)
    LinearLayout openBoxInputScan;
    //等待开格页面
    @BindView(R.id.ll_deliver_open_waiting)
    LinearLayout llDeliverOpenWaiting;
    @BindView(R.id.open_box_output_company)
    TextView openBoxOutputCompany;
    @BindView(R.id.open_box_output_number)
    TextView openBoxOutputNumber;
    @BindView(R.id.open_box_output_phone)
    TextView openBoxOutputPhone;
    @BindView(R.id.tv_gekouhao)
    TextView tvGekouhao;
    @BindView(R.id.tv_gekou_number)
    TextView tvGekouNumber;
    @BindView(R.id.open_box_cancel)
    Button openBoxCancel;
    @BindView(R.id.bt_confirm_filish)
    Button btConfirmFilish;

    //箱子编号
    private String deviceSn;
    /**
     * Read from the intent in initExtras and dereferenced in initViews, so the launching intent
     * must carry a DeviceInfoBean.
     */
    private DeviceInfoBean deviceInfo = null;
    private UserInfo userInfo;
    //大格子数量
    private int largeNum;
    //中格子数量
    private int middleNum;
    //小格子数量
    private int smallNum;
    /**
     * Cell size sent to sendPackage as a string: 1 small, 2 middle, 3 large, 4 super large. It
     * starts at 1, so the small size is used until selectTab picks another.
     */
    private int boxType = 1;

    /**
     * Filled by onServerResult after a successful connect and passed with every send, cancel and
     * confirm command. onLoadEnd treats an empty token as a failed connection.
     */
    private String token;
    /**
     * Message id for one deposit order. It is created on demand by
     * x5.RequestParams.appendTimestamp from the account id, replaced by the server's mid in
     * onServerSuccess, and cleared by showPage(1), so the next order gets a new one.
     */
    private String mid;
    /**
     * Order returned by onServerSuccess. cancelOpen and confirmFinish do nothing while it is null,
     * and resetAfterSuccess clears it.
     */
    private ServerResultChild orderInfo;
    /**
     * Counts timeout prompts in onLoadEnd since the last server callback. onServerResult,
     * onServerSuccess, onServerNotice and onServerFailure reset it to 0.
     */
    private int retryCount = 0;

    private String expressId;
    private String receiverPhone;
    private String expressNo;
    private String expressName = "";

    /**
     * Cell label shown on the waiting page, built in onServerSuccess from the sub-box number and
     * the box code.
     */
    private String boxText;
    private LoadingDialog loadingDialog;
    private MessageDialog messageDialog;

    /**
     * Built once from the account id and reused for every later connect attempt in verifyBox.
     */
    private String encryptedKey;
    private VoiceInputHelper.VoiceCallback voiceListener;

    /**
     * While true, the phone field's focus listener does not query express info, and a valid phone
     * number does not auto-submit. onServerFailure and the -4 dialog set it; a manual submit and
     * onScanResult clear it.
     */
    private boolean suppressInputSearch = false;
    /**
     * Skips only the next focus-triggered lookup: the focus listener resets it to false on any
     * focus change.
     */
    private boolean suppressFocusSearch = false;

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    public SendCommandPresenter initPresenter() {
        return new SendCommandPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_courier;
    }

    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

    /**
     * Takes the device serial from the "result_string" extra and the courier's company name and id
     * from the logged-in user. expressId is kept as a string because every presenter command takes
     * it that way.
     */
    @Override
    protected void initExtras() {
        super.initExtras();
        deviceSn = getIntent().getStringExtra("result_string");
        deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("DeviceInfoBean");
        userInfo = MyApplication.getInstance().getUserInfo();
        expressName = userInfo.getExpressName();
        expressId = String.valueOf(userInfo.getExpressId());
    }

    @Override
    protected void initData() {
        // The loading dialog opens before the service starts, and onLoadEnd dismisses it through
        // hideLoading.
        onLoadStart();
        startService(new Intent(mContext, MQTTServerService.class).putExtra("boxSn", deviceSn));
        ((SendCommandPresenter) getPresenter()).startCountdown();
        initViews();
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // Only the small, middle and large counts come from the device. The super-large size has
        // no count here, so nothing limits or decrements it.
        largeNum = deviceInfo.getLargeNum();
        middleNum = deviceInfo.getMiddleNum();
        smallNum = deviceInfo.getSmallNum();
        showBoxNumbers();
        openBoxInputCompany.setText(expressName);
        // When the phone field gains focus, this looks up express info for the current tracking
        // number unless either suppress flag is set. It then clears suppressFocusSearch whatever
        // happened, so one flagged focus change is skipped and the next one searches again.
        openBoxInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!suppressFocusSearch) {
                        if (!suppressInputSearch) {
                            ((SendCommandPresenter) getPresenter())
                                    .queryExpressInfo(openBoxInputNo.getText().toString().trim(), deviceSn);
                        }
                    }
                }
                suppressFocusSearch = false;
            }
        });
        //手机号文本改变监听
        openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Speaks the character just before the cursor, but only when exactly one character
                // was inserted. For example, typing "5" gives count 1 and plays digit 5, while
                // pasting eleven digits gives count 11 and plays nothing.
                int index = openBoxInputPhone.getSelectionStart();
                if (index - 1 >= 0) {
                    String string = String.valueOf(s.charAt(index - 1));
                    if (count == 1) {
                        SoundPlayer.getInstance().playDigit(Integer.parseInt(string));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As soon as the trimmed text is a valid mobile number, this hides the keyboard
                // and fires the submit button, which runs checkInput and then submitOpen. Text set
                // by fillInput, voice input or onExpressResult passes through here as well.
                if (InputValidator.isMobile(s.toString().trim())) {
                    if (!suppressInputSearch) {
                        hideKeyboard();
                        openBoxInputEnter.callOnClick();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the MQTT service started in initData and releases the presenter's resources along
        // with the activity.
        super.onDestroy();
        stopService(new Intent(mContext, MQTTServerService.class));
        ((SendCommandPresenter) getPresenter()).release();
    }

    @Override
    public void finish() {
        // While a cell is open and waiting, leaving is turned into the -4 dialog. Confirming that
        // dialog cancels the order and returns to the input page instead of closing the activity.
        if (llDeliverOpenWaiting.getVisibility() == View.VISIBLE) {
            showMessage(-4, "点击返回默认取消本次投递订单");
        } else {
            super.finish();
        }
    }

    @OnClick({R.id.ll_small, R.id.ll_mid, R.id.ll_big, R.id.ll_super_big, R.id.open_box_input_scan_img,
            R.id.open_box_input_listen, R.id.open_box_input_enter, R.id.fragment_deliver_open_finish,
            R.id.open_box_input_scan, R.id.open_box_cancel, R.id.bt_confirm_filish})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.ll_small:
            case R.id.ll_mid:
            case R.id.ll_big:
            case R.id.ll_super_big:
                //重置颜色
                selectTab(view.getId());
                break;
            case R.id.open_box_input_scan_img:
                //快递单号输入框旁的扫描按钮
                startScan(1);
                break;
            case R.id.open_box_input_listen:
                //语音输入按钮
                startVoiceInput();
                break;
            case R.id.open_box_input_enter:
                //投柜按钮
                if (checkInput()) {
                    suppressInputSearch = false;
                    submitOpen();
                }
                break;
            case R.id.fragment_deliver_open_finish:
                //返回按钮
                showMessage(-1, "确认退出本次投柜");
                break;
            case R.id.open_box_input_scan:
                //手机号输入框旁的扫描按钮
                startScan(2);
                break;
            case R.id.open_box_cancel:
                //取消投柜按钮
                cancelOpen();
                break;
            case R.id.bt_confirm_filish:
                //确认开格成功
                confirmFinish();
                break;
        }
    }

    /**
     * 重置tab选中状态
     */
    private void resetTabColors() {
        //还原颜色
        llSmall.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        llMid.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        llBig.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        llSuperBig.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        //把字体的颜色还原
        tvSmallNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        tvMidNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        tvBigNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        fragmentPackageBigSuper.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        //把下面一排字体颜色还原
        tvSmall.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        tvMid.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        tvBig.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        tvSuperBig.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        //下划线
        lineSmall.setBackground(ContextCompat.getDrawable(mContext, R.color.colorAccent));
        lineMid.setBackground(ContextCompat.getDrawable(mContext, R.color.mid));
        lineSuperBig.setBackground(ContextCompat.getDrawable(mContext, R.color.super_big));
        lineBig.setBackground(ContextCompat.getDrawable(mContext, R.color.big));
    }

    /**
     * 选择tab
     */
    private void selectTab(int viewId) {
        // Clears every tab first, so exactly one size looks selected, then records the size in
        // boxType. resetAfterSuccess disables tabs whose count reaches zero.
        resetTabColors();
        switch (viewId) {
            case R.id.ll_small:
                //小号 背景变色，下划线变色
                boxType = 1;
                llSmall.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.tab_bar_blue));
                tvSmallNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvSmall.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                lineSmall.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                break;
            case R.id.ll_mid:
                //中号
                boxType = 2;
                llMid.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.tab_bar_blue));
                tvMidNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvMid.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                lineMid.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                break;
            case R.id.ll_big:
                //大号
                boxType = 3;
                llBig.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.tab_bar_blue));
                tvBigNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvBig.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                lineBig.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                break;
            case R.id.ll_super_big:
                //超大号
                boxType = 4;
                llSuperBig.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.tab_bar_blue));
                fragmentPackageBigSuper.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvSuperBig.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                lineSuperBig.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * 展示格口
     */
    private void showBoxNumbers() {
        // Shows the three counted sizes. The super-large label is never updated because it has no
        // count.
        tvSmallNumber.setText(String.valueOf(smallNum));
        tvMidNumber.setText(String.valueOf(middleNum));
        tvBigNumber.setText(String.valueOf(largeNum));
    }

    /**
     * 扫描快递单单号
     *
     * @param mode 1-扫描快递单号，2-扫描手机号
     */
    protected void startScan(final int mode) {
        // Asks for the camera permission before scanning. Mode 1 opens CaptureActivity with
        // request code 100, and onActivityResult reads the tracking number from it. Mode 2 opens
        // PreviewDeliverActivity with the device serial and request code 400. Any other mode does
        // nothing, and a denied permission only shows a toast.
        new RxPermissions(this).request(new String[]{"android.permission.CAMERA"})
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Object result) {
                        handlePermission((Boolean) result);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            switch (mode) {
                                case 1:
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    startActivityForResult(intent, 100);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(mContext, PreviewDeliverActivity.class);
                                    intent2.putExtra("Entrance", 202);
                                    intent2.putExtra("deviceSn", deviceSn);
                                    startActivityForResult(intent2, 400);
                                    break;
                            }
                        } else {
                            ToastUtils.show(mContext, "打开摄像头权限被禁止");
                        }
                    }
                });
    }

    private void startVoiceInput() {
        // The callback is created once and reused. Recognised text goes into the phone field,
        // where the text watcher may auto-submit it.
        if (voiceListener == null) {
            voiceListener = new VoiceInputHelper.VoiceCallback() {
                @Override
                public void onResult(String result) {
                    openBoxInputPhone.setText(result);
                }

                @Override
                public void onError(String errorMessage) {
                    ToastUtils.showLong(mContext, errorMessage);
                }
            };
        }
        VoiceInputHelper.getInstance().start(this, voiceListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 100:
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                String resultString = bundle.getString("result_string");
                if (InputValidator.isEmpty(resultString) || InputValidator.isInvalid(resultString)) return;
                // Accepts 6 to 30 letters, digits or hyphens after trimming. For example,
                // "AB-123456" is passed to onScanResult, while "AB 12" is ignored. checkInput
                // later also rejects numbers shorter than 8 characters.
                final Pattern pattern = Pattern.compile("[a-zA-Z0-9-]{6,30}");
                if (pattern.matcher(resultString.trim()).matches()) {
                    onScanResult(resultString.trim());
                }
                break;
            default:
                break;
        }

        // Keyed on the result code, not the request code. Any returned result with code 400 fills
        // both fields from the ExpressNo and ReceiverMobile extras.
        switch (resultCode) {
            case 400:
                //返回扫码结果
                String expressNo = data.getStringExtra("ExpressNo");
                String phone = data.getStringExtra("ReceiverMobile");
                fillInput(expressNo, phone);
        }
    }

    @Override
    public void onScanResult(String expressNo) {
        // A scanned tracking number clears the phone field (null phone) and re-enables searching,
        // so the focus move inside fillInput can look up the receiver's phone.
        fillInput(expressNo, null);
        suppressInputSearch = false;
    }

    /**
     * Order matters. The number field gets focus first, so setting its text is not blocked by the
     * phone listeners. Focus then moves to the phone field only when a number exists, which fires
     * the focus lookup. Setting the phone last may trigger the auto-submit. fillInput("", "")
     * leaves focus on the number field and empties both fields.
     */
    private void fillInput(String expressNo, String phone) {
        //填入输入框中
        openBoxInputNo.requestFocus();
        openBoxInputNo.setText(expressNo);
        if (InputValidator.isNotEmpty(expressNo)) {
            openBoxInputPhone.requestFocus();
        }
        openBoxInputPhone.setText(phone);
    }

    /**
     * 请求开格成功后，显示信息
     */
    private void showOutputInfo() {
        // Shows the values saved by submitOpen rather than the current field contents, so edits
        // made after submitting do not change the waiting page.
        openBoxOutputCompany.setText("快递公司：" + userInfo.getExpressName());
        openBoxOutputNumber.setText("快递单号：" + expressNo);
        openBoxOutputPhone.setText(receiverPhone);
        tvGekouNumber.setText(boxText);
        btConfirmFilish.setVisibility(View.VISIBLE);
    }

    /**
     * 检查输入的快递单号与手机号
     */
    private boolean checkInput() {
        // Checks in this order: number present, number length 8 to 30, phone present, valid
        // mobile, some cell left, chosen size not used up. For example, "1234567" has 7 characters
        // and is rejected. When all three counts are 0, the -2 dialog appears; confirming it
        // reconnects and cancelling it exits. Size 4 has no count check.
        String ordNo = openBoxInputNo.getText().toString().trim();
        if (InputValidator.isEmpty(ordNo)) {
            ToastUtils.show(mContext, "请输入快递单号");
            return false;
        }
        if (ordNo.length() < 8 || ordNo.length() > 30) {
            ToastUtils.show(mContext, "快递单号必须大于等于8位");
            return false;
        }

        String phone = openBoxInputPhone.getText().toString().trim();
        if (InputValidator.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return false;
        }
        if (!InputValidator.isMobile(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return false;
        }
        if (smallNum == 0 && middleNum == 0 && largeNum == 0) {
            showMessage(-2, "格口已使用完，是否退出");
            return false;
        }

        if (boxType == 1 && smallNum == 0) {
            ToastUtils.show(mContext, "小格口已用完,请重新选择格口");
            return false;
        }

        if (boxType == 2 && middleNum == 0) {
            ToastUtils.show(mContext, "中格口已用完,请重新选择格口");
            return false;
        }

        if (boxType == 3 && largeNum == 0) {
            ToastUtils.show(mContext, "大格口已用完,请重新选择格口");
            return false;
        }
        return true;
    }

    /**
     * 校验箱子
     */
    private void verifyBox() {
        // Connects to the device with the account's mobile number, password and the stored key.
        // The token from a successful connect arrives in onServerResult.
        if (InputValidator.isEmpty(encryptedKey)) {
            encryptedKey = x5.RequestParams.appendTimestamp(userInfo.getAccountId());
        }
        ((SendCommandPresenter) getPresenter()).connect(deviceSn, userInfo.getAccountMobile(),
                userInfo.getPassword(), encryptedKey);
    }

    /**
     * 投件
     */
    private void submitOpen() {
        // Saves the submitted number and phone so that cancel, confirm and the waiting page use
        // the same values. mid is kept if it already exists, so a retried send reuses the same
        // message id.
        expressNo = openBoxInputNo.getText().toString().trim();
        receiverPhone = openBoxInputPhone.getText().toString().trim();
        if (InputValidator.isEmpty(mid)) {
            mid = x5.RequestParams.appendTimestamp(userInfo.getAccountId());
        }
        ((SendCommandPresenter) getPresenter()).sendPackage(deviceSn, userInfo.getAccountId(), expressId, expressNo,
                receiverPhone, String.valueOf(boxType), mid, token);
    }

    /**
     * 取消订单
     */
    private void cancelOpen() {
        // Does nothing until onServerSuccess has supplied an order, because the order id is
        // required.
        if (orderInfo == null) return;
        if (InputValidator.isEmpty(mid)) {
            mid = x5.RequestParams.appendTimestamp(userInfo.getAccountId());
        }
        ((SendCommandPresenter) getPresenter()).cancelSend(deviceSn, userInfo.getAccountId(), expressId,
                expressNo, orderInfo.getOrderId(), mid, token);
    }

    /**
     * 确认完成投件
     */
    private void confirmFinish() {
        // Same guard as cancelOpen. The server's confirmation arrives through onServerNotice.
        if (orderInfo == null) return;
        if (InputValidator.isEmpty(mid)) {
            mid = x5.RequestParams.appendTimestamp(userInfo.getAccountId());
        }
        ((SendCommandPresenter) getPresenter()).confirmSend(deviceSn, userInfo.getAccountId(), expressId,
                expressNo, orderInfo.getOrderId(), mid, token);
    }

    @Override
    public void onLoadStart() {
        // One dialog is reused for the activity's lifetime, and it cannot be cancelled, so only
        // hideLoading dismisses it.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onExpressResult(ExpressAndPhoneBean expressAndPhoneBean) {
        // Applies the looked-up phone only when its tracking number still matches the field, so a
        // late result for an earlier number is ignored. The cursor moves to the end, and the text
        // watcher may then auto-submit the phone.
        if (expressAndPhoneBean == null) return;
        if (expressAndPhoneBean.getExpressNo().equals(openBoxInputNo.getText().toString().trim())) {
            if (InputValidator.isNotEmpty(expressAndPhoneBean.getReceiverMobile())) {
                openBoxInputPhone.setText(expressAndPhoneBean.getReceiverMobile());
                openBoxInputPhone.setSelection(expressAndPhoneBean.getReceiverMobile().length());
            }
        }

    }

    /**
     * onFailure, onRequestError, onListResult, onRefresh and onServerResponse have empty bodies,
     * so these presenter callbacks change nothing on this screen.
     */
    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void onRequestError(int code, String message) {

    }

    @Override
    public void onListResult(List beans) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Reply to connect. It keeps the token needed by later commands and resets the timeout
     * counter.
     */
    @Override
    public void onServerResult(ServerResultParent parentBean) {
        //箱子校验成功,保存token
        token = parentBean.getCon().getData().getToken();
        retryCount = 0;
    }

    @Override
    public void onServerSuccess(ServerResultParent parentBean) {
        // Reply to sendPackage. Adopting the server's mid means cancel and confirm refer to the
        // same exchange. A cell and order status of 1 each count as success: for example, sub-box
        // "2" and box code "15" give "2副柜15格口", and the waiting page is shown. Otherwise the order
        // status is checked before the cell status to choose the message.
        retryCount = 0;
        mid = parentBean.getCon().getMid();
        orderInfo = parentBean.getCon().getData();
        if (orderInfo.getCellStatus() == 1 && orderInfo.getOrderStatus() == 1) {
            boxText = orderInfo.getSubBoxNo() + "副柜" + orderInfo.getBoxCode() + "格口";
            //格口信息
            showOutputInfo();
            showPage(2);
        } else {

            if (orderInfo.getOrderStatus() != 1) {
                showMessage(0, "投柜订单异常");
            } else if (orderInfo.getCellStatus() != 1) {
                showMessage(0, "设备异常");
            } else {
                showMessage(0, "通讯数据异常");
            }
        }
    }

    @Override
    public void onServerResponse(ServerResultParent parentBean) {

    }

    /**
     * A lost server connection uses the -2 dialog, so the courier can reconnect through verifyBox
     * or exit.
     */
    @Override
    public void disconnect() {
        //连接服务端失败
        showMessage(-2, "连接服务器失败，是否重新连接?");
    }

    @Override
    public void onServerNotice(ServerResultParent parentBean) {
        // Reply to confirmSend. On success the used size's count drops, both inputs are cleared
        // and the main page returns, which also drops mid. Failures keep the waiting page and only
        // show a message.
        retryCount = 0;
        if (parentBean.getCon().getData().getCellStatus() == 1 && parentBean.getCon().getData().getOrderStatus() == 1) {
            //恢复信息，减去各个格口的格口数量
            resetAfterSuccess();
            fillInput("", "");
            showPage(1);
        } else {
            if (parentBean.getCon().getData().getOrderStatus() != 1) {
                showMessage(0, "确认订单异常");
            } else if (parentBean.getCon().getData().getCellStatus() != 1) {
                showMessage(0, "设备异常");
            } else {
                showMessage(0, "通讯数据异常");
            }
        }
    }

    @Override
    public void onServerFailure(ServerResultParent parentBean) {
        // Suppression is set before fillInput, so the focus and text changes caused by refilling
        // do not start a lookup or a new submit. The tracking number is kept for a retry, and the
        // phone field is emptied. The server's message is shown only when a status differs from 1.
        retryCount = 0;
        suppressInputSearch = true;
        fillInput(expressNo, "");
        showPage(1);
        if (parentBean.getCon().getData().getCellStatus() != 1 || parentBean.getCon().getData().getOrderStatus() != 1) {
            ToastUtils.showLong(mContext, parentBean.getCon().getMsg());
        }
    }

    @Override
    public void showMessage(final int code, String message) {
        // Only one dialog shows at a time, and a message that arrives while one is open is
        // dropped. Code -1 closes the activity on confirm. Code -2 reconnects on confirm and exits
        // on cancel. Code -4 cancels the order and returns to input on confirm, and only dismisses
        // on cancel. Every other code, including 0, shows just the confirm button, which
        // dismisses.
        if (messageDialog == null || !messageDialog.isShowing()) {
            if (messageDialog == null) {
                messageDialog = new MessageDialog(mContext);
            }
            messageDialog.show();
            messageDialog.setTitleText("温馨提示");
            if (code == -2 || code == -4) {
                messageDialog.setCancelVisible(true);
                if (code == -2) {
                    messageDialog.setCancelText("退出");
                } else if (code == -4) {
                    messageDialog.setCancelText("取消操作");
                }
            } else {
                messageDialog.setCancelVisible(false);
            }
            if (code == -4) {
                messageDialog.setEnterText("强行返回");
            } else {
                messageDialog.setEnterText("确定");
            }
            messageDialog.setContentText(message);
            messageDialog.setListener(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    messageDialog.dismiss();
                    if (code == -1) {
                        finish();
                    } else if (code == -2) {
                        verifyBox();
                    } else if (code == -4) {
                        // Both flags are raised so that returning to the input page neither looks
                        // up the number nor auto-submits. suppressFocusSearch lifts itself at the
                        // next focus change.
                        suppressInputSearch = true;
                        suppressFocusSearch = true;
                        cancelOpen();
                        showPage(1);
                    }
                }

                @Override
                public void onCancel() {
                    messageDialog.dismiss();
                    if (code == -2) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onLoadEnd() {
        hideLoading();
        // A missing token means the connection itself failed, so a reconnect dialog appears. With
        // a token, the first three calls since the last server callback raise retryCount to 1, 2
        // and 3 and ask for a retry. The fourth sees 3 and offers a reconnect, and the count stays
        // at 3 until a server callback resets it.
        if (InputValidator.isEmpty(token)) {
            showMessage(-2, "连接服务器失败，是否重新连接?");
        } else {
            if (retryCount < 3) {
                retryCount++;
                showMessage(0, "连接超时，请重试");
            } else {
                showMessage(-2, "连接服务器失败，是否重新连接?");
            }
        }

    }

    /**
     * 1-主页面，其他-等待开格
     */
    private void showPage(int i) {
        // Going back to the input page drops mid, so the next order gets a fresh message id. Any
        // other value shows the waiting page and keeps mid for cancel and confirm.
        if (i == 1) {
            llDeliverMain.setVisibility(View.VISIBLE);
            llDeliverOpenWaiting.setVisibility(View.GONE);
            mid = null;
        } else {
            llDeliverMain.setVisibility(View.GONE);
            llDeliverOpenWaiting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 成功投件之后恢复数据
     */
    private void resetAfterSuccess() {
        // Clears the finished order and decrements the count for sizes 1 to 3; size 4 has no count
        // and is unchanged. For example, smallNum 1 with boxType 1 becomes 0, which disables the
        // small tab and shows 0.
        receiverPhone = null;
        expressNo = null;
        boxText = null;
        orderInfo = null;
        switch (boxType) {
            case 1:
                smallNum--;
                break;
            case 2:
                middleNum--;
                break;
            case 3:
                largeNum--;
                break;
            default:
                break;
        }

        if (smallNum == 0) llSmall.setEnabled(false);
        if (middleNum == 0) llMid.setEnabled(false);
        if (largeNum == 0) llBig.setEnabled(false);
        showBoxNumbers();
    }
}
