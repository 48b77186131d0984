/*
 * Runs the courier's drop-off screen for one scanned parcel locker: it connects over the socket
 * layer inherited from BaseSocketActivity, asks for free compartment counts, submits a tracking
 * number and receiver mobile to open a compartment, then confirms or cancels that drop-off. User
 * actions build JSON payloads from the Box* beans and send them as AppStorage requests. Replies
 * come back through onRequestReceived, go to the DeliverContract presenter, and return as View2
 * callbacks that switch between the input panel and the waiting panel. State such as orderNo,
 * receiverPhone, the free counts and finishing is shared across clicks, callbacks and dialogs. A
 * background thread raises a timeout error for requests that get no reply.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.content.Intent;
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
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.mvp.contract.DeliverContract;
import com.brirafen.couriers.mvp.presenter.DeliverPresenterImpl;
import com.brirafen.couriers.bean.boxbean.BoxCN;
import com.brirafen.couriers.bean.boxbean.BoxCO;
import com.brirafen.couriers.bean.boxbean.BoxES;
import com.brirafen.couriers.bean.boxbean.BoxIO;
import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.bean.boxbean.BoxTG;
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity;
import com.brirafen.couriers.socket.BaseSocketActivity;
import com.brirafen.couriers.socket.RequestFactory;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.CommonParams;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.weight.dialog.ConfirmDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog;
import com.google.gson.Gson;
import mvp.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.protobufmodule.RequestOuterClass;
import com.lwb.protobufmodule.RequestOuterClass.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every presenter callback that touches views wraps its work in runOnUiThread, so presenter
 * replies may arrive on any thread.
 */
public class CourierPackageNewDeliverActivity extends BaseSocketActivity implements DeliverContract.View2 {

    @BindView(R.id.ll_deliver_main)
    LinearLayout fragmentDeliverMain;
    @BindView(R.id.fragment_deliver_open_finish)
    TextView fragmentDeliverOpenFinish;
    @BindView(R.id.line_small)
    View lineSmall;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_small_number)
    TextView fragmentPackageSmall;
    @BindView(R.id.ll_small)
    CardView llSmall;
    @BindView(R.id.line_mid)
    View lineMid;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_mid_number)
    TextView fragmentPackageMid;
    @BindView(R.id.ll_mid)
    CardView llMid;
    @BindView(R.id.line_big)
    View lineBig;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_big_number)
    TextView fragmentPackageBig;
    @BindView(R.id.ll_big)
    CardView llBig;
    @BindView(R.id.line_super_big)
    View lineSuperBig;
    @BindView(R.id.tv_super_big)
    TextView tvSuperBig;
    @BindView(R.id.fragment_package_big_super)
    TextView fragmentPackageBigSuper;
    @BindView(R.id.ll_super_big)
    CardView llSuperBig;
    @BindView(R.id.open_box_input_company)
    TextView openBoxInputCompany;
    @BindView(R.id.open_box_input_no)
    EditText openBoxInputNo;
    @BindView(R.id.open_box_input_phone)
    EditText openBoxInputPhone;
    @BindView(R.id.open_box_input_enter)
    RelativeLayout openBoxInputEnter;
    @BindView(R.id.open_box_input_listen)
    ImageView openBoxInputListen;
    @BindView(R.id.open_box_input_scan_img)
    ImageView openBoxInputScanImg;
    @BindView(R.id.open_box_input_scan)
    LinearLayout openBoxInputScan;
    @BindView(R.id.ll_deliver_open_waiting)
    LinearLayout fragmentDeliverOpenWaiting;
    @BindView(R.id.open_box_output_company)
    TextView openBoxOutputCompany;
    @BindView(R.id.open_box_output_number)
    TextView openBoxOutputNumber;
    @BindView(R.id.open_box_output_phone)
    TextView openBoxOutputPhone;
    /**
     * Shows the cabinet and compartment numbers after a compartment opens, or the fault text when
     * the compartment reports status 1.
     */
    @BindView(R.id.tv_gekou_number)
    TextView tv_gekou_number;
    @BindView(R.id.tv_gekouhao)
    TextView tvGekouhao;
    /**
     * The label on this button decides what a click sends: the reselect label sends ReSelectBox
     * and the cancel label sends ClearOrder, so onBoxResult and onBoxSubmitResult must set the
     * label.
     */
    @BindView(R.id.open_box_cancel)
    Button openBoxCancel;
    @BindView(R.id.bt_confirm_filish)
    Button bt_confirm_filish;

    /**
     * Compartment size code sent in BoxIO: 1 small, 2 medium, 3 big, 4 super big, as set by
     * selectBoxType; it starts at small.
     */
    private int boxType = 1;
    /**
     * Free counts stay 0 until onStatusResult fills them, so before the first status reply the
     * enter check rejects types 1 to 3 as having no free compartment.
     */
    int smallFree;
    int midFree;
    int bigFree;

    /**
     * Saved when an order is submitted and reused by CreateOrder, ClearOrder, ReSelectBox, the 402
     * resend and the waiting panel, so it must keep the number of the order in progress.
     */
    private String orderNo;
    private String receiverPhone;
    private String accountMobile;
    private String password;
    /**
     * Filled from the launching intent in initData; requestDevInfo refuses to send while it is
     * empty.
     */
    private String deviceSn = "";
    private String deviceId = "";
    /**
     * 0 or -1 means no express company is set up, and the enter handler then refuses to submit.
     */
    int expressId;
    private String expressName;

    /**
     * A single shared dialog serves the finish, tip, backlog and close-compartment prompts; each
     * caller only shows it when it is not already showing, so the first prompt wins.
     */
    private ConfirmDialog confirmDialog;
    SimpleMessageDialog tipDialog;
    private LoadingDialog loadingDialog;

    /**
     * Counts confirmed drop-offs in this session, and the finish dialog reports the total.
     */
    private int deliveredCount = 0;
    /**
     * When false, a valid mobile in the phone field triggers an automatic submit; onCancel sets it
     * true so a returning user has to press enter again.
     */
    private boolean inputReady = false;
    /**
     * Gate for the overridden finish(): only when this is true does the screen really close,
     * otherwise finish() opens the finish dialog.
     */
    private boolean finishing = false;

    /**
     * Builds the InitConnect request from the logged-in account, the device id and the scanned
     * serial; it returns null and closes the screen when no account mobile is available.
     */
    @Override
    protected RequestOuterClass.Request createHeartbeatRequest() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        accountMobile = userInfo != null ? userInfo.getAccountMobile() : null;
        if (InputValidator.isEmpty(accountMobile)) {
            // Set before finish() because the override would otherwise show the finish dialog
            // instead of closing.
            finishing = true;
            ToastUtils.show(context, "账号异常，请重新扫描");
            finish();
            return null;
        }
        password = userInfo.getPassword();
        deviceId = RequestFactory.getDeviceId(context);
        BoxCN boxCN = new BoxCN(deviceId, deviceSn, accountMobile, password);
        // Stamping the send time and method lets the timeout watcher track this request and lets
        // onRequestReceived accept only the InitConnect reply.
        lastSendTime = System.currentTimeMillis();
        lastMethod = "InitConnect";
        com.tencent.mm.opensdk.utils.Log.d("--------", "初始化连接");
        return RequestFactory.createConnectRequest("AppStorage", lastMethod, boxCN, new Gson().toJson(boxCN));
    }

    /**
     * Marks a reply as awaited and asks for compartment counts through requestDevInfo.
     */
    @Override
    public void showEmpty() {
        waitingForReply = true;
        requestDevInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_courier;
    }

    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        // The serial must be read before InitParams, because the focus listener and later requests
        // use deviceSn.
        deviceSn = getIntent().getStringExtra("result_string");
        InitParams();
    }

    @Override
    @OnClick({R.id.ll_small, R.id.ll_mid, R.id.ll_big, R.id.ll_super_big, R.id.open_box_input_scan_img,
            R.id.open_box_input_listen, R.id.open_box_input_enter, R.id.fragment_deliver_open_finish
            , R.id.open_box_input_scan, R.id.open_box_cancel, R.id.bt_confirm_filish
    })
    public void onViewClicked(View view) {
        // Each branch below sends a request over the socket with the stored token; validation
        // failures return early with a toast and send nothing.
        super.onViewClicked(view);
        switch (view.getId()) {
            // Confirms the drop-off of the current orderNo with CreateOrder; a 403 reply on this
            // method goes to the close-compartment confirmation in showErrorDialog.
            case R.id.bt_confirm_filish:
                BoxCO boxCO3 = new BoxCO(deviceId, deviceSn, accountMobile,
                        orderNo);
                String token3 = PrefsUtils.getString(context, "token", "");
                Request ceanorder = RequestFactory.createRequest("AppStorage", "CreateOrder", deviceId, token3, new Gson().toJson(boxCO3));
                sendRequest(ceanorder, "3");
                break;
            case R.id.ll_small:
                selectBoxType(view.getId());
                break;
            case R.id.ll_mid:
                selectBoxType(view.getId());
                break;


            case R.id.ll_big:
                selectBoxType(view.getId());
                break;

            case R.id.ll_super_big:
                selectBoxType(view.getId());
                break;

            case R.id.open_box_input_scan_img:
                requestCameraAndScan();
                break;

            case R.id.open_box_input_listen:
                VoiceInputHelper.getInstance().start(CourierPackageNewDeliverActivity.this, new VoiceInputHelper.VoiceCallback() {
                    @Override
                    public void onResult(String content) {
                        openBoxInputPhone.setText(content);
                    }

                    @Override
                    public void onError(String s) {
                        ToastUtils.showError(context, s);
                    }
                });
                break;

            case R.id.open_box_input_enter:
                // Valid input is 8 to 30 characters after trimming: "12345678" passes, a
                // 7-character or 31-character number is rejected.
                String number = openBoxInputNo.getText().toString().trim();
                if (InputValidator.isEmpty(number)) {
                    ToastUtils.show(context, "请输入快递单号");
                    return;
                }
                if (number.length() < 8) {
                    ToastUtils.show(context, "快递单号必须大于等于8位");
                    return;
                }
                if (number.length() > 30) {
                    ToastUtils.show(context, "单号输入不能超过30位");
                    return;
                }
                String phone = openBoxInputPhone.getText().toString().trim();
                if (InputValidator.isEmpty(phone)) {
                    ToastUtils.show(context, "请输入手机号");
                    return;
                }
                if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(context, "请输入正确的手机号");
                    return;
                }
                // Express company and free-compartment checks run only after the number and phone
                // pass, so the first failing check sets the toast shown.
                if (expressId == 0 || expressId == -1) {
                    ToastUtils.show(context, "请配置快递公司");
                    return;
                }

                // Uses the counts from the last onStatusResult; for example with counts 3, 0, 5 a
                // medium selection is refused while small and big go through.
                if (this.boxType == 1 && smallFree == 0) {
                    ToastUtils.show(context, "无可用小隔口");
                    return;
                } else if (this.boxType == 2 && midFree == 0) {
                    ToastUtils.show(context, "无可用中隔口");
                    return;
                } else if (this.boxType == 3 && bigFree == 0) {
                    ToastUtils.show(context, "无可用大隔口");
                    return;
                }
                // Order number and phone are saved before sending so the reply handlers, the 402
                // resend and the waiting panel use the values that were submitted.
                orderNo = number;
                receiverPhone = phone;
                // Cleared so that a later valid phone entry can auto-submit through
                // afterTextChanged again.
                inputReady = false;
                BoxIO boxIO = new BoxIO(deviceSn, deviceId,
                        accountMobile,
                        number,
                        expressId,
                        phone, boxType);
                String token = PrefsUtils.getString(context, "token", "");
                Request request = RequestFactory.createRequest("AppStorage", "InputOrder", deviceId, token, new Gson().toJson(boxIO));
                sendRequest(request, "3");
                ToastUtils.show(context, "开箱中...");
                break;
            case R.id.fragment_deliver_open_finish:
                showFinishDialog();
                break;
            case R.id.open_box_input_scan:
                openScanner();
                break;
            case R.id.open_box_cancel:
                BoxCO boxCO1 = new BoxCO(deviceId, deviceSn, accountMobile,
                        orderNo);
                String token1 = PrefsUtils.getString(context, "token", "");
                // Branches on the visible button label, which the box result callbacks set, rather
                // than on a stored state; any other label sends nothing.
                String cancelStr = openBoxCancel.getText().toString().trim();
                if ("重选格口".equals(cancelStr)) {// 重新选择格口
                    Request reselectreq = RequestFactory.createRequest("AppStorage", "ReSelectBox", deviceId, token1, new Gson().toJson(boxCO1));
                    sendRequest(reselectreq, "3");
                } else if ("取消投柜".equals(cancelStr)) {
                    // 取消投柜
                    Request cancelorReq = RequestFactory.createRequest("AppStorage", "ClearOrder", deviceId, token1, new Gson().toJson(boxCO1));
                    sendRequest(cancelorReq, "3");
                }
                break;

        }
    }

    @Override
    protected void onRequestReceived(RequestOuterClass.Request request, String type) {
        String domain = request.getDomain();
        String method = request.getMethod();
        com.tencent.mm.opensdk.utils.Log.d("---8888----",
                "method-------" + method + "domain--------" + domain + "content----" + request.getContent());
        // 只处理与当前等待的请求对应的应答
        if ("InitConnect".equals(method) && "InitConnect".equals(lastMethod)) {
            // A reply is handled only when its method equals lastMethod, so a late reply to an
            // earlier request is dropped; clearing lastSendTime stops the timeout watcher for the
            // matched request.
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleInitConnect(request.getContent(), domain);
        }
        if ("GetDevInfos".equals(method) && "GetDevInfos".equals(lastMethod)) {
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleDeviceInfo(request.getContent(), domain);
        }
        if ("InputOrder".equals(method) && lastMethod.equals("InputOrder")) {
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleInputOrder(request.getContent(), domain);
        }
        if ("ClearOrder".equals(method) && lastMethod.equals("ClearOrder")) {
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleClearOrder(request.getContent(), domain);
        }
        if ("ReSelectBox".equals(method) && lastMethod.equals("ReSelectBox")) {
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleReSelectBox(request.getContent(), domain);
        }
        if ("CreateOrder".equals(method) && lastMethod.equals("CreateOrder")) {
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleCreateOrder(request.getContent(), domain);
        }
        if ("ExitStorage".equals(method) && lastMethod.equals("ExitStorage")) {
            lastSendTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleExitStorage(request.getContent(), domain);
        }
        // Heartbeat replies are only logged; no presenter handler runs for them.
        if ("AppHeart".equals(method) && lastMethod.equals("AppHeart")) {
            lastSendTime = 0L;
            try {
                com.tencent.mm.opensdk.utils.Log.d("---8888----", "---AppHeart---" + new JSONObject(request.getContent()).toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Asks for the camera permission, then opens the scan preview for this locker with entrance
     * code 202 and request code 400; a denial only shows a toast.
     */
    public void openScanner() {
        RxPermissions rxPermissions = new RxPermissions(CourierPackageNewDeliverActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new PermissionObserver() {
            @Override
            public void onNext(Object result) {
                onPermissionResult((Boolean) result);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(context, PreviewDeliverActivity.class);
                    intent.putExtra("Entrance", 202);
                    intent.putExtra("deviceSn", deviceSn);
                    startActivityForResult(intent, 400);
                } else {
                    ToastUtils.show(context, "权限被禁止");
                }
            }
        });
    }

    public DeliverPresenterImpl newPresenter() {
        return new DeliverPresenterImpl(context);
    }

    /**
     * Puts the scanned number in the number field, then moves focus to the phone field, which
     * fires the focus listener and starts the receiver lookup for that number.
     */
    @Override
    public void onScanResult(String result) {
        openBoxInputNo.requestFocus();
        openBoxInputNo.setText(result);
        openBoxInputPhone.requestFocus();
        inputReady = false;
    }

    /**
     * Applies a device status reply: closes the connecting dialog, blocks the courier when there
     * are timed-out parcels, and stores and shows the free counts per size.
     */
    @Override
    public void onStatusResult(final int smallCount, final int midCount, final int bigCount, final int timeOutCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissConnectingDialog();
                com.tencent.mm.opensdk.utils.Log.d("8888", "---ddddddd----" + smallCount + "---" + midCount + "-----"
                        + bigCount);
                // With overdue parcels the dialog offers only an exit button; confirming sets
                // finishing and sends ExitStorage instead of letting the courier deliver.
                if (timeOutCount > 0) {
                    if (confirmDialog != null) {
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                            confirmDialog.
                                    setTitleText("待处理包裹提醒").
                                    setContentText("您有" + timeOutCount + "个待处理包裹，请先登录到智能柜进行处理").
                                    setCancelVisible(false).setCloseVisible(false).setEnterText("退出投柜功能");
                            confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirm() {
                                    finishing = true;
                                    confirmDialog.dismiss();
                                    String token = PrefsUtils.getString(context, "token", "");
                                    BoxES boxES = new BoxES(deviceId, deviceSn, accountMobile);
                                    Request exitRequest = RequestFactory.createRequest("AppStorage", "ExitStorage", deviceId, token, new Gson().toJson(boxES));
                                    sendRequest(exitRequest, "3");
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                }
                // Stored counts feed the enter-time availability check; only small, medium and big
                // are updated here.
                smallFree = smallCount;
                midFree = midCount;
                bigFree = bigCount;
                fragmentPackageSmall.setText(smallCount + "");
                fragmentPackageMid.setText(midCount + "");
                fragmentPackageBig.setText(bigCount + "");
            }
        });
    }

    /**
     * Updates the waiting panel for a compartment result: status 0 shows the compartment and the
     * finish button with a cancel label, status 1 shows a fault and a reselect label; other status
     * values leave the views unchanged.
     */
    @Override
    public void onBoxResult(final BoxIOResponse boxIOResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (boxIOResponse.getBoxStatus() == 0) {
                    // 正常开箱
                    openBoxCancel.setText("取消投柜");
                    openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                    openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                    tv_gekou_number.setText(boxIOResponse.getDeskNo() + "副柜" + boxIOResponse.getDeskBoxNo() + "格口");
                    bt_confirm_filish.setVisibility(View.VISIBLE);
                } else if (boxIOResponse.getBoxStatus() == 1) {
                    openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                    openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                    openBoxCancel.setText("重选格口");
                    tv_gekou_number.setText("格口故障");
                    bt_confirm_filish.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same status handling as onBoxResult, but it first switches from the input panel to the
     * waiting panel and fills in company, number and phone from the saved order.
     */
    @Override
    public void onBoxSubmitResult(final BoxIOResponse boxIOResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragmentDeliverMain.setVisibility(View.GONE);
                fragmentDeliverOpenWaiting.setVisibility(View.VISIBLE);
                openBoxOutputCompany.setText("快递公司：" + expressName);
                openBoxOutputNumber.setText("快递单号：" + orderNo);
                openBoxOutputPhone.setText(receiverPhone);
                if (boxIOResponse.getBoxStatus() == 0) {
                    //  正常开箱
                    if (reopenFlag == 1) {
                        // reopenFlag is 1 only after a 402 error was confirmed and InputOrder
                        // resent, so this toast marks a re-entered order; it is cleared so later
                        // opens stay silent.
                        ToastUtils.show(context, "订单已重新录入，请关闭箱门");
                        reopenFlag = 0;
                    }
                    openBoxCancel.setText("取消投柜");
                    openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                    openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                    tv_gekou_number.setText(boxIOResponse.getDeskNo() + "副柜" + boxIOResponse.getDeskBoxNo() + "格口");
                    bt_confirm_filish.setVisibility(View.VISIBLE);
                } else if (boxIOResponse.getBoxStatus() == 1) {
                    // 故障
                    openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                    openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                    openBoxCancel.setText("重选格口");
                    tv_gekou_number.setText("格口故障");
                    bt_confirm_filish.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Returns to the input panel after a cancel, clears the phone and focuses it, which fires the
     * focus listener and looks up the receiver for the number still in the number field.
     */
    @Override
    public void onCancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before the phone text is cleared so a later valid phone does not
                // auto-submit.
                inputReady = true;
                fragmentDeliverMain.setVisibility(View.VISIBLE);
                fragmentDeliverOpenWaiting.setVisibility(View.GONE);
                openBoxInputPhone.setText("");
                openBoxInputPhone.requestFocus();
            }
        });
    }

    /**
     * After a confirmed drop-off it raises the session count, resets both inputs and asks for
     * fresh compartment counts, since the used compartment is no longer free.
     */
    @Override
    public void onSubmitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deliveredCount++;
                ToastUtils.show(context, "包裹投递成功");
                fragmentDeliverOpenWaiting.setVisibility(View.GONE);
                fragmentDeliverMain.setVisibility(View.VISIBLE);
                openBoxInputNo.setText("");
                openBoxInputPhone.setText("");
                // Fresh counts replace the stored free values through onStatusResult before the
                // next enter check.
                requestDevInfo();
            }
        });
    }

    /**
     * Routes through the overridden finish(), so the screen closes only if finishing is already
     * true; otherwise the finish dialog opens.
     */
    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onListResult(List beans) {
    }

    /**
     * Moves error display to the UI thread; boxType here carries the reply domain, which
     * showErrorDialog uses to choose its message set.
     */
    @Override
    public void onRequestResult(final int code, final String message, final String method, final String boxType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorDialog(code, message, method, boxType);
            }
        });
    }

    /**
     * Set to 1 when a 402 error leads to a resend of InputOrder, and cleared by the next
     * successful open or by a timeout.
     */
    int reopenFlag = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, and fills both fields only when the
        // preview returns data with that code.
        if (resultCode == 400) {
            if (null != data) {
                String expressNo = data.getStringExtra("ExpressNo");
                String mobile = data.getStringExtra("ReceiverMobile");
                data.getStringExtra("company");
                openBoxInputNo.setText(expressNo);
                openBoxInputPhone.setText(mobile);
            }
        }
    }

    /**
     * Fills the phone from a receiver lookup only if the looked-up number still matches the number
     * field and the mobile is not empty, so a slow lookup for an older number cannot overwrite the
     * phone.
     */
    @Override
    public void onExpressResult(final ExpressAndPhoneBean expressAndPhoneBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (expressAndPhoneBean != null && expressAndPhoneBean.getExpressNo() != null
                        && expressAndPhoneBean.getExpressNo().equals(openBoxInputNo.getText().toString().trim())
                        && InputValidator.isNotEmpty(expressAndPhoneBean.getReceiverMobile())) {
                    openBoxInputPhone.setText(expressAndPhoneBean.getReceiverMobile());
                    openBoxInputPhone.setSelection(expressAndPhoneBean.getReceiverMobile().length());
                }
            }
        });

    }

    /**
     * Polls every 2000 ms while the inherited alive flag is set and posts each check to the UI
     * thread, so it reads lastSendTime and lastMethod without extra locking; errors are printed
     * and the loop goes on.
     */
    public class TimeoutWatcher extends Thread {
        @Override
        public void run() {
            super.run();
            while (alive) {
                try {
                    // An overdue request is reported as code 401 in the SmartStorage domain; while
                    // tipDialog stays open, the repeat checks return early in showErrorDialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 请求发出后超时未应答
                            if (lastSendTime != 0 && (System.currentTimeMillis() - lastSendTime) > timeout) {
                                reopenFlag = 0;
                                showErrorDialog(401, "超时", lastMethod, "SmartStorage");
                            }
                        }
                    });
                    sleep(2000);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissConnectingDialog();
    }

    public void onCommandResult(int cmd, String rst) {

    }

    /**
     * A balance type other than 1 shows the server's tip, and confirming that tip closes the
     * screen.
     */
    @Override
    public void onVerification(VerificationBean verificationBean) {
        if (verificationBean != null && verificationBean.getBalanceType() != 1) {
            showTip(verificationBean.getMessageTip());
        }
    }

    /**
     * Returns null when no user is logged in; otherwise it adds the locker serial and account type
     * to the common parameters.
     */
    @Override
    public Map<String, String> getRequestParams() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return null;
        }
        Map<String, String> params = CommonParams.getBaseParams(context);
        params.put("DeviceSn", deviceSn);
        params.put("AccountType", String.valueOf(userInfo.getAccountType()));
        return params;
    }

    /**
     * Shows a tip with a single confirm button, and confirming closes the screen by setting
     * finishing before finish().
     */
    private void showTip(String tipMsg) {
        if (confirmDialog != null) {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.
                        setTitleText("温馨提示").
                        setContentText(tipMsg).
                        setCancelVisible(false).setCloseVisible(false).setEnterText("确定");
                confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        finishing = true;
                        confirmDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }

    }

    /**
     * Every exit path has to set finishing first; otherwise back or finish() opens the delivery
     * summary dialog instead of closing.
     */
    @Override
    public void finish() {
        if (finishing) {
            super.finish();
        } else {
            showFinishDialog();
        }
    }

    /**
     * Sets up the screen in order: express info, dialogs, the connecting dialog, presenter start,
     * input listeners, then the timeout thread.
     */
    private void InitParams() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            expressName = userInfo.getExpressName();
            expressId = userInfo.getExpressId();
        }
        // Dialogs are created before the presenter starts, because showTip, showFinishDialog and
        // showErrorDialog silently do nothing while their dialog is null.
        tipDialog = new SimpleMessageDialog(context);
        openBoxInputCompany.setText(expressName);
        confirmDialog = new ConfirmDialog(context);
        showConnectingDialog();
        ((DeliverContract.Presenter) getPresenter()).start();
        // Each time the phone field gains focus the presenter looks up the receiver for the
        // current number, and the answer comes back through onExpressResult.
        openBoxInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((DeliverContract.Presenter) getPresenter())
                            .fetchExpressAndPhone(openBoxInputNo.getText().toString().trim(), deviceSn);
                }
            }
        });
        openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the character just before the cursor after a single-character insert and
                // passes it as a digit to SoundPlayer; for example typing 5 after "13" leaves the
                // cursor at 3, reads index 2 and passes 5.
                int index = openBoxInputPhone.getSelectionStart();
                if ((index - 1) >= 0) {
                    String inputNow = String.valueOf(s.charAt(index - 1));
                    if (count == 1) {
                        SoundPlayer.getInstance().preload(Integer.parseInt(inputNow));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A complete valid mobile submits on its own through the enter view's click
                // handler, which runs the full validation, unless inputReady is set after a
                // cancel.
                if (InputValidator.isMobile(s.toString().trim()) && !inputReady) {
                    hideKeyboard();
                    openBoxInputEnter.callOnClick();
                }
            }
        });

        // The watcher thread is started here and keeps running while the inherited alive flag is
        // set.
        TimeoutWatcher timeoutWatcher = new TimeoutWatcher();
        timeoutWatcher.start();
    }

    /**
     * Requests compartment counts for the scanned locker; it returns true only when the serial and
     * the stored token are non-empty and a request was built and sent.
     */
    private boolean requestDevInfo() {
        com.tencent.mm.opensdk.utils.Log.d("000000", "-----" + deviceSn);
        if (InputValidator.isEmpty(deviceSn)) {
            ToastUtils.show(context, "未扫描到有效的设备信息，请重新扫描");
            return false;
        }
        BoxTG boxTG = new BoxTG(accountMobile, deviceId, deviceSn, password);
        String token = PrefsUtils.getString(context, "token", "");
        if (InputValidator.isNotEmpty(token)) {
            Request devInfoReq = RequestFactory.createRequest("AppStorage", "GetDevInfos", deviceId, token, new Gson().toJson(boxTG));
            if (devInfoReq != null) {
                sendRequest(devInfoReq, "3");
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the session summary with the delivered count; confirming sets finishing and sends
     * ExitStorage rather than closing at once.
     */
    private void showFinishDialog() {
        if (confirmDialog != null) {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.
                        setTitleText("包裹投递结束").
                        setContentText("此次包裹共投递" + deliveredCount + "件").setCancelVisible(false).setEnterText("确认");
                confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        finishing = true;
                        confirmDialog.dismiss();
                        String token = PrefsUtils.getString(context, "token", "");
                        BoxES boxES = new BoxES(deviceId, deviceSn, accountMobile);
                        Request exitRequest = RequestFactory.createRequest("AppStorage", "ExitStorage", deviceId, token, new Gson().toJson(boxES));
                        sendRequest(exitRequest, "3");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    /**
     * Asks the courier to close the open compartment: "done" resends CreateOrder for the current
     * orderNo, cancel sends ClearOrder for it.
     */
    private void showConfirmDialog() {
        if (confirmDialog != null) {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.
                        setTitleText("投递确认").
                        setContentText("当前格口未关闭，请确认关闭格口！").setCancelText("取消投递").setEnterText("已完成");
                confirmDialog.setCallback(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        BoxCO boxcreateorder = new BoxCO(deviceId, deviceSn, accountMobile,
                                orderNo);
                        String token = PrefsUtils.getString(context, "token", "");
                        Request createOrderRequest = RequestFactory.createRequest("AppStorage", "CreateOrder", deviceId, token, new Gson().toJson(boxcreateorder));
                        sendRequest(createOrderRequest, "3");
                    }

                    @Override
                    public void onCancel() {
                        BoxCO boxCO = new BoxCO(deviceId, deviceSn, accountMobile,
                                orderNo);
                        String token = PrefsUtils.getString(context, "token", "");
                        Request clearOrderRequest = RequestFactory.createRequest("AppStorage", "ClearOrder", deviceId, token, new Gson().toJson(boxCO));
                        sendRequest(clearOrderRequest, "3");
                    }
                });
            }
        }

    }

    /**
     * Shows a mapped error message and installs a confirm action for it; SmartStorage codes and
     * socket-level codes have separate tables.
     */
    private void showErrorDialog(final int code, String message, final String method, final String domain) {
        com.tencent.mm.opensdk.utils.Log.d("BOX", code + "------------>" + message + "-------->" + method + "------>");
        if ("SmartStorage".equals(domain)) {
            // A 403 on CreateOrder opens the close-compartment confirmation instead of the tip
            // dialog and skips the listener set below.
            if (code == 403 && "CreateOrder".equals(method)) {
                showConfirmDialog();
                return;
            }
            // These guards return before the confirm listener is replaced, so the listener always
            // matches the message the open dialog shows.
            if (context == null || tipDialog == null) {
                return;
            }
            if (tipDialog.isShowing()) {
                return;
            }
            if (CourierPackageNewDeliverActivity.this.isFinishing()) {
                return;
            }
            SoundPlayer.getInstance().preload(16);
            tipDialog.show();
            tipDialog.setTitleText("温馨提示").setEnterText("确定");
            switch (code) {
                case 400:
                    // A JSON parse error text from the reply is replaced with a generic device
                    // error; any other 400 message is shown as received.
                    if (message.equals("json解析异常")) {
                        tipDialog.setContent("设备异常，请重试");
                    } else {
                        tipDialog.setContent(message);
                    }
                    switch (method) {
                        case "GetDevInfos":
                            dismissConnectingDialog();
                            break;
                        case "InputOrder":
                            break;
                        case "ReSelectBox":
                            break;
                        case "ClearOrder":
                            break;
                        case "CreateOrder":
                            break;
                        case "ExitStorage":
                            break;
                    }
                    break;
                case 405:
                    tipDialog.setContent("当前类型无可用格口，请重选格口类型");
                    break;
                case 404:
                    tipDialog.setContent("智能柜被占用，请重新扫码操作");
                    break;
                case 402:
                    tipDialog.setContent("订单不存在，点击确认重新投递");
                    break;
                case 401:
                    dismissConnectingDialog();
                    tipDialog.setContent("请求超时，请重新连接");
                    break;
                default:
                    tipDialog.setContent(message);
                    dismissConnectingDialog();
                    break;
            }
        } else {
            // Codes outside SmartStorage: 30 means the locker is not connected, and 10 and other
            // codes show the server message.
            if (context == null || tipDialog == null) {
                return;
            }
            if (tipDialog.isShowing()) {
                return;
            }
            if (CourierPackageNewDeliverActivity.this.isFinishing()) {
                return;
            }
            tipDialog.show();
            SoundPlayer.getInstance().preload(16);
            tipDialog.setTitleText("温馨提示").setEnterText("确定");
            switch (code) {
                case 30:
                    tipDialog.setContent("智能柜未连接，请重新扫码操作");
                    break;
                case 10:
                    tipDialog.setContent(message);
                    break;
                default:
                    tipDialog.setContent(message);
                    break;
            }
        }

        // Each shown error replaces the previous confirm listener; the code, method and domain are
        // captured when the dialog opens.
        tipDialog.setOnConfirmListener(new SimpleMessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if ("SmartStorage".equals(domain)) {
                    switch (code) {
                        case 400:
                            switch (method) {
                                case "GetDevInfos":
                                    break;
                                case "InputOrder":
                                    break;
                                case "ReSelectBox":
                                    break;
                                case "ClearOrder":
                                    break;
                                case "CreateOrder":
                                    break;
                                case "ExitStorage":
                                    break;

                            }
                            break;
                        case 401:
                            // After a timeout only a GetDevInfos request is retried, and the
                            // connecting dialog appears only when the retry was actually sent.
                            if ("GetDevInfos".equals(method) && requestDevInfo()) {
                                showConnectingDialog();
                            }
                            break;
                        case 402:
                            // For a 402 the saved orderNo and receiverPhone are resubmitted with
                            // the current type, and reopenFlag makes the next successful open
                            // announce the re-entry.
                            BoxIO boxIO = new BoxIO(deviceSn, deviceId,
                                    accountMobile,
                                    orderNo,
                                    expressId,
                                    receiverPhone, boxType);
                            String token = PrefsUtils.getString(context, "token", "");
                            Request request = RequestFactory.createRequest("AppStorage", "InputOrder", deviceId, token, new Gson().toJson(boxIO));
                            sendRequest(request, "3");
                            reopenFlag = 1;
                            break;
                        // For a 404 the screen sends ExitStorage and closes at once, without
                        // waiting for the exit reply.
                        case 404:
                            String token1 = PrefsUtils.getString(context, "token", "");
                            BoxES boxES = new BoxES(deviceId, deviceSn, accountMobile);
                            Request exitRequest = RequestFactory.createRequest("AppStorage", "ExitStorage", deviceId, token1, new Gson().toJson(boxES));
                            sendRequest(exitRequest, "3");
                            finishing = true;
                            finish();
                            break;
                        // For a 405 the screen returns to the input panel and refreshes counts so
                        // the courier can choose another size.
                        case 405:
                            fragmentDeliverMain.setVisibility(View.VISIBLE);
                            fragmentDeliverOpenWaiting.setVisibility(View.GONE);
                            requestDevInfo();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Socket codes 30 and 10 close the screen; other codes only dismiss the
                    // dialog.
                    switch (code) {
                        case 30:
                            finishing = true;
                            finish();
                            break;
                        case 10:
                            finishing = true;
                            finish();
                            break;

                    }
                }
            }
        });
    }

    /**
     * Creates the loading dialog the first time it is needed and shows it only when it is not
     * already visible, so repeated calls do not stack.
     */
    public void showConnectingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setLoadingText("智能柜连接中");
        }
    }

    public void dismissConnectingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Restores all four size cards to the unselected look, including each size's own accent line
     * colour, before one is highlighted.
     */
    private void resetBoxTypeViews() {
        llSmall.setCardBackgroundColor(getResources().getColor(R.color.white));
        llMid.setCardBackgroundColor(getResources().getColor(R.color.white));
        llBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        fragmentPackageSmall.setTextColor(getResources().getColor(R.color.primarytext));
        fragmentPackageMid.setTextColor(getResources().getColor(R.color.primarytext));
        fragmentPackageBig.setTextColor(getResources().getColor(R.color.primarytext));
        fragmentPackageBigSuper.setTextColor(getResources().getColor(R.color.primarytext));
        tvSmall.setTextColor(getResources().getColor(R.color.primarytext));
        tvMid.setTextColor(getResources().getColor(R.color.primarytext));
        tvBig.setTextColor(getResources().getColor(R.color.primarytext));
        tvSuperBig.setTextColor(getResources().getColor(R.color.primarytext));
        lineSmall.setBackground(getResources().getDrawable(R.color.colorAccent));
        lineMid.setBackground(getResources().getDrawable(R.color.mid));
        lineSuperBig.setBackground(getResources().getDrawable(R.color.super_big));
        lineBig.setBackground(getResources().getDrawable(R.color.big));
    }

    /**
     * Resets every card, then highlights the clicked one and stores its size code; an id outside
     * the four cards leaves boxType unchanged.
     */
    private void selectBoxType(int viewId) {
        resetBoxTypeViews();
        switch (viewId) {
            case R.id.ll_small:
                boxType = 1;
                llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageSmall.setTextColor(getResources().getColor(R.color.white));
                tvSmall.setTextColor(getResources().getColor(R.color.white));
                lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;

            case R.id.ll_mid:
                boxType = 2;
                llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageMid.setTextColor(getResources().getColor(R.color.white));
                tvMid.setTextColor(getResources().getColor(R.color.white));
                lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_big:
                boxType = 3;
                llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageBig.setTextColor(getResources().getColor(R.color.white));
                tvBig.setTextColor(getResources().getColor(R.color.white));
                lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big:
                boxType = 4;
                llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageBigSuper.setTextColor(getResources().getColor(R.color.white));
                tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
        }
    }
}
