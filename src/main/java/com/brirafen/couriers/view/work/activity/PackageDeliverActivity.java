/*
 * Runs a batch parcel-delivery screen for a smart locker across five stacked pages, shown one at a
 * time by showPage, moving from box search to main-box and desk choice, parcel entry, the current
 * parcel and held-parcel recycling. Box and order work goes through BoxOperationPresenter, and
 * results come back through the CourierMainView callbacks here, which switch pages, fill inputs
 * and open dialogs. Flags such as boxReady, openOverFlag, expressReceived, exitState and
 * errorShowable are shared by the scanner, focus listeners, dialogs and finish to decide when
 * input is accepted and how leaving works. The expected order is the network box search, then
 * openBox for the chosen box and desk, then the presenter's open and order calls; finish and
 * onDestroy close the box order.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityPackageDeliverBinding;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.control.presenter.BoxOperationPresenter;
import com.brirafen.couriers.utils.BoxIpScanner;
import com.brirafen.couriers.utils.ClipboardUtils;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.StringUtils2;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.MaskTransformationMethod;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog;
import com.brirafen.couriers.widget.popwindow.ListPopWindow;

import click.ViewClickBinder;

import java.util.ArrayList;
import java.util.List;

import adapter.RecyclePackageAdapter;
import app.callback.CourierMainView;
import express.ExpressCompanyHelper;
import picker.AddressPickerView;

/**
 * Implements CourierMainView so the presenter can push results into this screen, and
 * ViewClickBinder.ClickHandler so every view bound in initClickListener routes its taps to
 * onViewClick.
 */
public class PackageDeliverActivity extends BaseScanActivity<ActivityPackageDeliverBinding, CourierMainView, BoxOperationPresenter> implements CourierMainView, ViewClickBinder.ClickHandler {

    /**
     * These values match the cases in showPage; pages one, four and five are passed as plain
     * literals elsewhere.
     */
    private static final int PAGE_TWO = 2;
    private static final int PAGE_THREE = 3;

    /**
     * These codes select the button labels and the actions in showOperationDialog; they are not
     * page numbers, even where the values overlap.
     */
    private static final int BOX_OVER = 0; // 存在滞留包裹
    private static final int BOX_ERROR = 1; // 未检测到可用智能柜
    private static final int BOX_NONE = 2; // 无可用格口
    private static final int SHOW_MESSAGE = 3; // 投递结束提示
    private static final int FORCE_FINISH = 4; // 滞留包裹已经回收完成

    TextView waitingBackText;
    TextView failingBackText;
    ListView packageListView;

    TextView zhuText;
    private ListPopWindow zhuPopup;
    TextView fuText;
    private ListPopWindow fuPopup;

    RelativeLayout enterLayout;
    ImageView scanImage;
    LinearLayout scanLayout;
    TextView inputTypeText;

    TextView bigText;
    TextView midText;
    TextView smallText;

    TextView bigSuperText;
    TextView bigSuperZhuText;
    TextView bigZhuText;
    TextView midZhuText;
    TextView smallZhuText;
    TextView fuSumText;

    private RecyclePackageAdapter recycleAdapter;
    private String deviceSn;
    private LoadingDialog loadingDialog;
    RelativeLayout pageOne;
    LinearLayout pageTwo;
    LinearLayout pageThree;
    LinearLayout pageFour;
    LinearLayout pageFive;
    TextView progressText;
    /**
     * Created lazily on the first startBoxSearch, reused on later searches, and cancelled in
     * onDestroy.
     */
    private BoxIpScanner boxSearcher;
    /**
     * Counts completed scan callbacks; the search is treated as finished when it reaches 256.
     */
    int searchProgressCount;
    private ConfirmMessageDialog operationDialog;
    SimpleMessageDialog errorDialog;
    TextView openBoxNameText;
    TextView openBoxCountText;
    TextView companyInputText;
    EditText packageNoInput;
    EditText phoneInput;
    TextView lastCompanyText;
    TextView lastPackageNoText;
    TextView lastPhoneText;
    TextView lastNumberText;
    LinearLayout lastPackageLayout; // 上一件包裹信息
    TextView outputCompanyText;
    TextView outputNumberText;
    TextView outputPhoneText;
    AddressPickerView companyPicker;
    /**
     * After a search, holds at most the one box whose number equals deviceSn; zhuIndex indexes
     * this list and zhuBoxNames in parallel.
     */
    private ArrayList boxList = new ArrayList(); // 智能柜集合
    private ArrayList zhuBoxNames = new ArrayList(); // 主柜名集合
    /**
     * Holds the strings "1" to deskNum for the selected box, rebuilt on every openBox; the entry
     * at fuIndex is parsed as the desk number sent to the presenter.
     */
    private ArrayList fuDeskNames = new ArrayList(); // 垫板名集合
    /**
     * Kept index-for-index with expressCompanyList, so one picker row index can address both
     * lists.
     */
    private java.util.List companyNames = new ArrayList();
    /**
     * Both start false; when set, showExpress fills the company field from the lookup, or checks
     * the typed company against it.
     */
    private boolean companyAutoFill = false;
    private boolean companyCheckEnabled = false;
    private int zhuIndex = 0;
    private int fuIndex = 0;
    private int deskSwitchCount = 0; // 连续自动切换副柜次数
    private int companyIndex = 0;
    /**
     * Set only by setBoxState; while it is zero, the scan and voice buttons show the BOX_NONE
     * dialog instead of taking input.
     */
    private int openedBoxCount = 0;
    private java.util.List expressCompanyList = new ArrayList(); // 快递公司集合
    private int deliveredCount = 0; // 本次投递包裹数量
    private ArrayList recycleList = new ArrayList(); // 回收集合
    private int pageState = 1; // 当前页面
    /**
     * True from resetPackageState until onOpenFinished; scan results are applied only once it is
     * false.
     */
    private boolean boxReady = true;
    /**
     * Also set by finish when leaving page four; the phone focus listener clears it after skipping
     * one submit.
     */
    private boolean openOverFlag = false; //开箱处理完成后不用再查快递单信息;
    /**
     * Set when a lookup result arrives, so the next focus loss on the package field skips one new
     * query and clears the flag.
     */
    private boolean expressReceived = false;
    /**
     * 1 after a reset, 2 when delivery ends on its own or the user backs out, 3 to close the
     * screen, 4 to return to page two; showEmpty acts on 3 and 4, and getStatus exposes the value.
     */
    private int exitState = 1;
    /**
     * False while an error dialog is waiting for confirmation, so handleOpenError drops later
     * errors until then.
     */
    private boolean errorShowable = true;
    /**
     * Counts silent retries and failed steps; setBoxState and a non-blank showRecycle reset it to
     * zero.
     */
    private int retryCount = 0;

    @Override
    protected String getTitleText() {
        return getString(R.string.batch_deliver);
    }

    @Override
    public void onScanResult(String expressNo) {
        Log.e("TGA", expressNo + "----------------->" + boxReady);
        // Scanned numbers are only applied after onOpenFinished has cleared boxReady and while page
        // three is shown.
        if (!boxReady && pageState == 3) {
            // Keeps the phone number already typed and replaces only the package number.
            fillPackageInputs(expressNo, phoneInput.getText().toString());
        }
    }

    @Override
    public void showOpenResult(OpenOverRsp openOverRsp) {
        // With no held parcels the desk opens at once; otherwise the BOX_OVER dialog decides, and
        // both of its buttons lead either to recycling or to openViceBox.
        if (openOverRsp.getOverNum() == 0) {
            getPresenter().openViceBox();
        } else {
            showOperationDialog(BOX_OVER, "你有" + openOverRsp.getOverNum() + "件滞留包裹，请到智能柜显示屏进行包裹回收处理！");
        }
    }

    @Override
    public void setBoxState(int num, int pageState) {
        this.openedBoxCount = num;
        // A fresh count from the box resets the retry counter that handleOpenError uses to hide
        // repeated 400 errors.
        retryCount = 0;
        Log.e("TGA", num + "-------refreshCurrentOpenBoxNum------>" + boxReady);
        // Zero free boxes after the open has finished ends delivery automatically with exitState 2
        // and asks, through hideKeyboard, whether to choose another desk.
        if (num == 0 && !boxReady) {
            exitState = 2; //  自动结束
            hideKeyboard();
        }
        openBoxCountText.setText(String.format("开启格口数：%s", num));
    }

    @Override
    public void hideKeyboard() {
        // Despite its name, this opens the BOX_NONE dialog whenever openedBoxCount is zero; the
        // call is ignored if another operation dialog is already showing.
        if (openedBoxCount == 0) {
            showOperationDialog(BOX_NONE, "当前副柜可用格口为0,是否重新选择副柜");
        }
    }

    @Override
    public void showExpress(ExpressAndPhoneBean expressBean) {
        // Set before the null check, so even an empty result makes the next package focus loss
        // skip its query.
        expressReceived = true;
        if (expressBean != null) {
            if (expressBean.getExpressCompanyIds().size() > 0) { // 解析到快递公司
                // Drops a result for a number that no longer matches the input, which happens when
                // the user changed the package number while the lookup was running.
                if (!expressBean.getExpressNo().equals(packageNoInput.getText().toString().trim())) {
                    return;
                }
                if (expressBean.getExpressCompanyIds().size() > 1) { // 多家快递公司
                    if (companyAutoFill) {
                        // With several candidates, only the first returned id is used; a name
                        // found for it fills the field and triggers sound cue 11, and no name
                        // opens the picker instead.
                        int companyId = expressBean.getExpressCompanyIds().get(0);
                        if (StringUtils2.isNotBlank(ExpressCompanyHelper.getCompanyName(companyId + ""))) {
                            companyInputText.setText(ExpressCompanyHelper.getCompanyName(companyId + ""));
                            SoundPlayer.getInstance().preload(11);
                        } else {
                            showCompanyPicker();
                        }
                    }
                    if (companyCheckEnabled) {
                        int id = expressBean.getExpressCompanyIds().get(0);
                        // Compares the id of the typed company name with the first returned id and
                        // triggers cue 11 on a mismatch.
                        if (!ExpressCompanyHelper.getCompanyId(companyInputText.getText().toString().trim()).equals(String.valueOf(id))) {
                            SoundPlayer.getInstance().preload(11);
                        }
                    }
                } else { // 只有一家快递公司
                    if (companyAutoFill) {
                        int companyId = expressBean.getExpressCompanyIds().get(0);
                        if (StringUtils2.isNotBlank(ExpressCompanyHelper.getCompanyName(companyId + ""))) {
                            companyInputText.setText(ExpressCompanyHelper.getCompanyName(companyId + ""));
                        } else {
                            showCompanyPicker();
                        }

                    }
                    if (companyCheckEnabled) {
                        int id = expressBean.getExpressCompanyIds().get(0);
                        if (!StringUtils2.equalsNonNull(ExpressCompanyHelper.getCompanyId(companyInputText.getText().toString().trim()), String.valueOf(id))) {
                            SoundPlayer.getInstance().preload(11);
                        }
                    }
                }
            } else { //没有解析到快递公司
                if (companyAutoFill) {
                    showCompanyPicker();
                }
            }
            // Only an 11-character mobile is filled in; setting the phone text fires the phone
            // watcher, which at 11 valid digits clicks enter and submits the order.
            if (StringUtils2.isNotBlank(expressBean.getReceiverMobile()) && expressBean.getReceiverMobile().length() == 11) {
                fillPackageInputs(packageNoInput.getText().toString().trim(), expressBean.getReceiverMobile());
            } else {
                KeyboardUtils.clearFocus();
            }
        }
    }

    @Override
    public void showRecycle(RecyclePackageVO recyclePackageVO) {
        // Ignores responses without a waybill number, so empty polls leave the list and counters
        // untouched.
        if (recyclePackageVO != null && !StringUtils2.isBlank(recyclePackageVO.getYundan())) {
            retryCount = 0;
            // 查询包裹是否回收完毕
            if (recyclePackageVO.getUnBackNum() == 0 && recyclePackageVO.getBackFaileNum() == 0) { // 包裹回收完毕
                // Both counts at zero means recycling is done: polling stops before the
                // FORCE_FINISH dialog asks whether to deliver now.
                getPresenter().setPollingState(false, 0, 0);
                showOperationDialog(FORCE_FINISH, "包裹已全部回收完毕,是否立即去投递包裹");
            } else {
                // A waybill already listed is skipped and the method returns before the counters
                // below are refreshed; new entries go to the top, so the list reads newest first.
                for (int i = 0; i < recycleList.size(); i++) {
                    RecyclePackageVO vo = (RecyclePackageVO) recycleList.get(i);
                    if (vo.getYundan().equals(recyclePackageVO.getYundan())) {
                        return;
                    }
                }
                recycleList.add(0, recyclePackageVO);
                recycleAdapter.notifyDataSetChanged();
            }

            waitingBackText.setText(String.format("等待回收包裹：%s件！", recyclePackageVO.getUnBackNum()));
            failingBackText.setText(String.format("包裹回收失败：%s件！", recyclePackageVO.getBackFaileNum()));
        }
    }


    @Override
    public void showEmpty() {
        // exitState 3 closes the screen; 4 returns to page two, which reopens the current box
        // through openBox.
        if (exitState == 3) {
            this.finish();
        } else if (exitState == 4) {
            showPage(PAGE_TWO);
        }
    }

    @Override
    public void setLoading(boolean isLoading, String msg) {
        // Once a presenter call stops loading and auto-fill is on, the company picker opens.
        if (!isLoading && companyAutoFill) {
            showCompanyPicker();
        }
    }

    @Override
    public void setEnable(boolean enable) {
        // true counts one delivered parcel and clears lastPackageNo, so the next showDialog with
        // the same number is shown again instead of being dropped as a duplicate.
        if (enable) {
            deliveredCount++;
            lastPackageNo = null;
        }
    }

    @Override
    public void clearList() {
        // Only dismisses the loading dialog that showError opened.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // One LoadingDialog is reused; its key listener consumes every key, so the back key cannot
        // close it and it stays until clearList dismisses it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        loadingDialog.show();
        loadingDialog.setLoadingText(msg);
    }


    @Override
    public void showDialog(String number, String phone, String company, int index) {
        resetLastPackageUI(number, phone, company, index);
    }

    @Override
    public void showResult(String packageNo, String phoneNo, String company, int index) {
        // A blank package number is ignored; otherwise page four shows the parcel whose box was
        // just opened.
        if (StringUtils2.isNotBlank(packageNo)) {
            lastPackageNo = null;
            showPage(4);
            resetCurrentPackageUI(packageNo, phoneNo, company);
        }
    }

    @Override
    public void showViceBox(ViceBoxInfo info) {
        // Both strings are comma lists of four counts, written in order to the big-super, big, mid
        // and small views; fewer than four parts stops filling at that point.
        if (info != null && !StringUtils2.isBlank(info.getDeskBoxs()) && !StringUtils2.isBlank(info.getBoxs())) {
            String[] deskBoxes = info.getDeskBoxs().split(",");
            if (deskBoxes.length < 4) {
                return;
            }
            bigSuperText.setText(deskBoxes[0]);
            bigText.setText(deskBoxes[1]);
            midText.setText(deskBoxes[2]);
            smallText.setText(deskBoxes[3]);
            String[] boxes = info.getBoxs().split(",");
            if (boxes.length < 4) {
                return;
            }
            bigSuperZhuText.setText(boxes[0]);
            bigZhuText.setText(boxes[1]);
            midZhuText.setText(boxes[2]);
            smallZhuText.setText(boxes[3]);
            fuSumText.setText(info.getDesks());
            // When every main-box count is "0" the method stops here, so no desk switch is tried.
            if (StringUtils2.equalsNonNull(boxes[0], "0") && StringUtils2.equalsNonNull(boxes[1], "0")
                    && StringUtils2.equalsNonNull(boxes[2], "0") && StringUtils2.equalsNonNull(boxes[3], "0")) {
                return;
            }
            // 当前副柜格口已用完时切换到下一个副柜
            if (StringUtils2.equalsNonNull(deskBoxes[0], "0") && StringUtils2.equalsNonNull(deskBoxes[1], "0")
                    && StringUtils2.equalsNonNull(deskBoxes[2], "0") && StringUtils2.equalsNonNull(deskBoxes[3], "0")) {
                // All desk counts "0" moves to the next desk and reopens, wrapping to the first
                // one. With three desks, fuIndex 2 goes back to 0. Each desk is tried once.
                if (deskSwitchCount >= fuDeskNames.size() - 1) {
                    return;
                }
                deskSwitchCount++;
                if (fuDeskNames.size() > 0 && fuIndex < fuDeskNames.size() - 1) {
                    fuIndex++;
                    openBox();
                } else if (fuDeskNames.size() > 0) {
                    fuIndex = 0;
                    openBox();
                }
            } else {
                // A desk with any free count resets the streak, so a later empty desk may cycle
                // through all desks again.
                deskSwitchCount = 0;
            }
        }
    }

    @Override
    public void notifyOpen(int state, String errorMessage, String prefix, int nextState) {

        handleOpenError(state, errorMessage, prefix, nextState);
    }

    @Override
    public BoxOperationPresenter createPresenter() {
        return new BoxOperationPresenter(activityContext);
    }

    @Override
    public void onOpenFinished() {
        boxReady = false;
    }

    @Override
    public String getCode() {
        // Returns the package number untrimmed, exactly as typed.
        return packageNoInput.getText().toString();
    }

    @Override
    public String getMessage() {
        if (expressCompanyList.size() > 0) {
            // companyIndex follows the last picker choice; with no companies configured this
            // returns an empty string.
            return ((ExpressCompany) expressCompanyList.get(companyIndex)).getExpressId();
        }
        return "";

    }

    @Override
    public void showCmdResult(CmdResponse cmdResponse) {

    }

    @Override
    public void showCmd(CmdResponse data) {
        // A command response moves to entry page three and restarts order polling.
        showPage(PAGE_THREE);
        getPresenter().resetOrderAndStartPolling();
    }

    @Override
    public String getText() {
        return phoneInput.getText().toString();
    }

    /**
     * Every page is hidden first, so exactly one of pages one to five is visible afterwards; page
     * two also runs openBox and page three refreshes the box summary, while an unknown number
     * leaves all pages hidden but is still stored in pageState.
     */
    public void showPage(int page) {
        pageState = page;
        pageOne.setVisibility(View.GONE);
        pageTwo.setVisibility(View.GONE);
        pageThree.setVisibility(View.GONE);
        pageFour.setVisibility(View.GONE);
        pageFive.setVisibility(View.GONE);
        switch (page) {
            case 1:
                pageOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                openBox();
                pageTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                showBoxSummary();
                setButtonsEnabled(true);
                pageThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                pageFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                pageFive.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    private void openBox() {
        // Does nothing until a search has found a box; otherwise it resets per-box state, then
        // hands the presenter the selected box's IP and the desk number taken from fuDeskNames,
        // such as fuIndex 1 giving desk 2.
        if (zhuBoxNames.size() <= 0) {
            return;
        }
        resetPackageState();
        String phoneNo = MyApplication.getInstance().getUserInfo().getAccountMobile();
        getPresenter().setBoxParams(((IPConnectVO) boxList.get(zhuIndex)).getIp(),
                Integer.parseInt((String) fuDeskNames.get(fuIndex)), phoneNo, 30, 0, false);
        getPresenter().queryViceBoxInfo();
    }

    private void resetPackageState() {
        // Restores the flags for a new open, stops polling, rebuilds the desk list for the current
        // box, refreshes both selectors and clears both inputs.
        boxReady = true;
        openOverFlag = false;
        expressReceived = false;
        exitState = 1;
        setButtonsEnabled(true);
        getPresenter().setPollingState(false, 0, 0);
        IPConnectVO ip = (IPConnectVO) boxList.get(zhuIndex);
        // Must run before showBoxSelection, which reads fuDeskNames at fuIndex from the rebuilt
        // list.
        fillDeskNumbers(ip);
        showBoxSelection();
        fillPackageInputs(null, null);
    }

    private void fillDeskNumbers(IPConnectVO ip) {
        fuDeskNames.clear();
        // deskNum 3 gives "1", "2", "3"; a deskNum of zero leaves the list empty.
        for (int i = 0; i < ip.getDeskNum(); i++) { // 填充垫板数
            fuDeskNames.add(String.valueOf(i + 1));
        }
    }

    private void showBoxSelection() {
        zhuText.setText((CharSequence) zhuBoxNames.get(zhuIndex));
        fuText.setText((CharSequence) fuDeskNames.get(fuIndex));
        zhuText.setSelected(true);
    }

    private void showBoxSummary() {
        // For box "A01" and desk "2" this shows "A01主柜-2副柜".
        openBoxNameText.setText(String.format("%s主柜-%s副柜", zhuBoxNames.get(zhuIndex), fuDeskNames.get(fuIndex)));
    }

    private void fillPackageInputs(String packageNo, String phoneNo) {
        // Focus starts on the package field; a filled package number moves it to the phone field,
        // and (null, null) clears both and leaves focus on the package field.
        packageNoInput.requestFocus();
        if (StringUtils2.isBlank(packageNo)) {
            packageNoInput.getText().clear();
        } else {
            packageNoInput.setText(packageNo);
            phoneInput.requestFocus();
        }
        if (StringUtils2.isBlank(phoneNo)) {
            phoneInput.getText().clear();
        } else {
            // The cursor goes to the end of the new number, so a typed digit appends rather than
            // inserts.
            phoneInput.requestFocus();
            phoneInput.setText(phoneNo);
            phoneInput.setSelection(phoneNo.length());
        }
    }

    private void submitPhoneInput() {
        // A blank number and one shorter than ten characters give the same toast; the phone is
        // checked only when the package number is long enough.
        KeyboardUtils.hideSoftInput(activityContext);
        String expressNo = packageNoInput.getText().toString();
        String phoneNo = phoneInput.getText().toString();
        if (!StringUtils2.isBlank(expressNo)) {
            if (expressNo.length() >= 10) {
                if (!StringUtils2.isPhoneNumber(phoneNo)) {
                    ToastUtils.showTextWithContext(activityContext, "手机号码填写错误");
                    return;
                }
                // Reached only with a package number of at least ten characters and a phone that
                // passes isPhoneNumber.
                getPresenter().inputOrderInfo();
            } else {
                ToastUtils.displayToast(activityContext, "快递单号必须大于等于10位");
            }
        } else {
            ToastUtils.displayToast(activityContext, "快递单号必须大于等于10位");
        }
    }

    private void showCompanyPicker() {
        if (activityContext == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(activityContext);
        // The picker opens only with company names loaded, when it is not already open and while
        // page three is visible.
        if (companyNames.size() == 0) {
            ToastUtils.displayToast(activityContext, "后台暂未配置快递公司");
            return;
        }
        if ((companyPicker != null) && (companyPicker.isShowing())) {
            return;
        }
        // Built on first use and reused later; either branch triggers cue 12 before showing.
        if (companyPicker == null && pageThree.getVisibility() == View.VISIBLE) {
            SoundPlayer.getInstance().preload(12);
            companyPicker = new AddressPickerView
                    .AddressPickerBuilder(activityContext, new AddressPickerView.CompanyPickerListener() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3, View v) {
                    // companyIndex follows the picker row, so getMessage returns the matching
                    // express id; the chosen name is saved under LAST_SELECTED_EP_COMPANY.
                    companyIndex = options1;
                    companyInputText.setText((CharSequence) companyNames.get(options1));
                    // A filled company moves focus to the phone field, which can trigger the phone
                    // focus submit.
                    if (StringUtils2.isNotBlank(companyInputText.getText().toString())) {
                        phoneInput.requestFocus();
                    } else {
                        packageNoInput.requestFocus();
                    }
                    PrefsUtils.putString(activityContext, "LAST_SELECTED_EP_COMPANY", companyInputText.getText().toString());
                }
            }).setTitle("快递公司选择").build();
            companyPicker.setData(companyNames);
            companyPicker.setCyclic(true);

            companyPicker.show();
        } else if (companyPicker != null && !companyPicker.isShowing() && pageThree.getVisibility() == View.VISIBLE) {
            SoundPlayer.getInstance().preload(12);
            companyPicker.show();
        }
    }

    private void setButtonsEnabled(boolean isEnable) {
        // Both scan views are toggled together so neither can start a scan while the other is
        // disabled.
        scanLayout.setEnabled(isEnable);
        scanImage.setEnabled(isEnable);
    }

    private void startInputListen() {
        // Recognised speech is treated as the phone number: the package number is kept, and an
        // 11-digit result can auto-submit through the phone watcher.
        VoiceInputHelper.getInstance().start(this, new VoiceInputHelper.VoiceCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showTextWithContext(activityContext, error);
            }

            @Override
            public void onResult(String preProcessedText) {
                if (StringUtils2.isNotBlank(preProcessedText)) {
                    PackageDeliverActivity.this.fillPackageInputs(packageNoInput.getText().toString().trim(), preProcessedText);
                }
            }
        });
    }

    public void startScanActivity() {
        // Camera permission is asked first; on grant the preview screen gets entrance 202 and
        // deviceSn and uses request code 400, and its result arrives in onActivityResult.
        new RxPermissionsWithDialog(this).withPermissions("android.permission.CAMERA").subscribe(new EmptyObserver() {
            @Override
            public void onNext(Object t) {
                onPermissionResult((Boolean) t);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(activityContext, PreviewDeliverActivity.class);
                    intent.putExtra("Entrance", 202);
                    intent.putExtra("deviceSn", deviceSn);
                    startActivityForResult(intent, 400);
                } else {
                    ToastUtils.displayToast(activityContext, "权限被禁止");
                }
            }
        });
    }

    /**
     * Picking a main box goes back to its first desk, clears the switch streak and reopens.
     */
    private void onZhuSelected(int index) {
        zhuPopup.dismiss();
        zhuIndex = index;
        fuIndex = 0;
        deskSwitchCount = 0;
        openBox();
    }

    private void onFuSelected(int position) {
        // Picking a desk clears the switch streak so auto-switching starts over from this desk.
        fuPopup.dismiss();
        fuIndex = position;
        deskSwitchCount = 0;
        openBox();
    }

    /**
     * Counts the parcel still shown as the last package before asking; cancelling SHOW_MESSAGE
     * takes that count back off.
     */
    private void countFinishedDeliver() {
        if (lastPackageLayout.getVisibility() == View.VISIBLE) {
            deliveredCount++;
        }
        showOperationDialog(SHOW_MESSAGE, "本次共投递" + deliveredCount + "件包裹");
    }

    /**
     * lastPackageNo drops repeated showDialog calls; currentPackageNo together with currentPhoneNo
     * drops repeated showResult calls.
     */
    private String lastPackageNo;
    private String currentPackageNo;
    private String currentPhoneNo;

    private void resetLastPackageUI(String number, String phone, String company, int count) {
        Log.e("TGA", number + "------------>resetLastPackageUI--------->" + openedBoxCount + "----------->" + lastPackageNo + "----------->" + company);
        // The same number as last shown returns without changes; a blank number hides the
        // last-package area.
        if (StringUtils2.isNotBlank(number)) {
            if (StringUtils2.equalsNonNull(number, lastPackageNo)) {// 防止重复显示
                return;
            }
            lastPackageNo = number;
            if (lastPackageLayout.getVisibility() != View.VISIBLE) {
                lastPackageLayout.setVisibility(View.VISIBLE);
            }
            // Returning to page three also refreshes the box summary and re-enables the scan
            // buttons.
            showPage(PAGE_THREE);
            // Desk "2" with count 5 shows "2副柜5号".
            lastNumberText.setText((String) fuDeskNames.get(fuIndex) + "副柜" + count + "号");
            lastPackageNoText.setText(String.format("快递单号： %s", number));
            lastPhoneText.setText(String.format("手机号码： %s", phone));
            lastCompanyText.setText(String.format("快递公司：%s", ExpressCompanyHelper.getCompanyName(company)));
            // 投递完成后便于进行下一步查询
            packageNoInput.getText().clear();
            phoneInput.getText().clear();
            // Clearing the flag lets the next package number be looked up when its field loses
            // focus.
            openOverFlag = false;
        } else {
            if (lastPackageLayout.getVisibility() != View.GONE) {
                lastPackageLayout.setVisibility(View.GONE);
            }
        }
    }

    private void resetCurrentPackageUI(String packageNo, String phoneNo, String company) {
        Log.e("TGA", packageNo + "------------>resetCurrentPackageUI------->" + currentPackageNo);
        if (StringUtils2.isNotBlank(packageNo)) {
            // The cue fires before the duplicate check, so a repeated identical result still
            // triggers cue 10.
            SoundPlayer.getInstance().preload(10);
            if (StringUtils2.equalsNonNull(currentPackageNo, packageNo) && StringUtils2.equalsNonNull(currentPhoneNo, phoneNo)) {
                return;
            }
            currentPackageNo = packageNo;
            currentPhoneNo = phoneNo;
            lastPackageNo = null;
            outputNumberText.setText(String.format("快递单号：%s", packageNo));
            outputPhoneText.setText(String.format("手机号码：%s", phoneNo));
            // Shows the company currently in the input field, not the company argument.
            outputCompanyText.setText(String.format("快递公司：%s", companyInputText.getText().toString()));
        }
    }

    private void startBoxSearch() {
        // Progress restarts at zero for every search, while the callback object is built once and
        // reused.
        searchProgressCount = 0;
        if (boxSearcher == null) {
            boxSearcher = new BoxIpScanner(activityContext, new BoxIpScanner.ScanCallback() {
                @Override
                public void onComplete() {
                    // Callbacks are moved to the UI thread because they update the counter and the
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searchProgressCount++;
                            if (progressText != null) {
                                // Progress is a percentage of 256 callbacks; 128 shows 50.
                                progressText.setText(String.valueOf((int) (searchProgressCount / 256.0f * 100)));
                            }
                            // Runs once per search when the count hits exactly 256; each match
                            // clears boxList first, so only the last match is kept, and no match
                            // leaves boxList as it was.
                            if (searchProgressCount == 256) {
                                List<IPConnectVO> boxes = boxSearcher.getBoxes();
                                for (int i = 0; i < boxes.size(); i++) {
                                    if (boxes.get(i).getBoxno().equals(deviceSn)) {
                                        boxList.clear();
                                        boxList.add(boxes.get(i));
                                    }
                                }
                                loadBoxNumbers();
                            }
                        }
                    });
                }
            });
        }
        boxSearcher.scan();
    }

    private void loadBoxNumbers() {
        zhuBoxNames.clear();
        // Desk names are cleared here and refilled from the chosen box in openBox.
        fuDeskNames.clear();
        //记载数据
        for (int i = 0; i < boxList.size(); i++) {
            zhuBoxNames.add(((IPConnectVO) boxList.get(i)).getBoxno());
        }
        if (zhuBoxNames.size() == 0) { // 自助柜地址获取不到
            showOperationDialog(BOX_ERROR, "未检测到可用智能柜");
        } else {
            // Page two runs openBox with the first found box.
            showPage(PAGE_TWO);
        }
    }

    private void handleOpenError(int state, String errorMessage, String prefix, int nextState) {
        Log.e("TGA", state + "------------>" + errorMessage + "-------->" + prefix + "------>" + nextState);
        // Errors are dropped while an earlier error dialog still waits for confirmation.
        if (!errorShowable || activityContext == null) {
            return;
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        // State 400 is swallowed while retryCount is at most 3: calls with retryCount 0 to 3 only
        // raise it to 4, and the fifth call shows the dialog.
        if (state == 400 && retryCount <= 3) {
            retryCount++;
            return;
        }
        setButtonsEnabled(true);
        int showState = state;
        // Three or more counted failures show any error as a lost connection; a non-Wi-Fi network
        // overrides that with the Wi-Fi message.
        if (retryCount >= 3) {
            showState = 400;
        }
        if (ClipboardUtils.getNetworkType(activityContext) != ConnectivityManager.TYPE_WIFI) {
            errorMessage = "WIFI已断开连接";
            showState = -3;
        }
        // Blocks every later error until onConfirm resets it, whatever case follows.
        errorShowable = false;
        SoundPlayer.getInstance().preload(14);
        errorDialog = new SimpleMessageDialog(activityContext);
        errorDialog.show();
        errorDialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok));
        switch (showState) {
            case -3: // wifi断开
                errorDialog.setContent(errorMessage);
                errorShowable = false;
                break;
            case -2:
                errorDialog.setContent("当前智能柜所有可用格口为0，请重新搜索");
                errorShowable = false;
                break;
            case -1:
                // For timeouts, nextState picks the step named in the text; steps 1005, 1007 and
                // 1013 also count toward the three failures that force the disconnect message and
                // close the order on confirm.
                if (errorMessage.equals("网络连接超时")) {
                    switch (nextState) {
                        case 1003:
                            errorDialog.setContent("获取格口数超时,请重试");
                            break;
                        case 1004:
                            errorDialog.setContent("开箱超时,请重试");
                            break;
                        case 1005:
                            errorDialog.setContent("获取可用格口数量失败，请重试");
                            retryCount++;
                            break;
                        case 1006:
                            errorDialog.setContent("录入订单超时，请重试");
                            break;
                        case 1007:
                            errorDialog.setContent("检测箱门关闭失败，请重试");
                            retryCount++;
                            break;
                        case 1008:
                            errorDialog.setContent("取消投柜超时，请重试");
                            break;
                        case 1009:
                            errorDialog.setContent("确认订单超时，请重试");
                            break;
                        case 1010:
                            errorDialog.setContent("获取滞留包裹数量超时,请重试");
                            break;
                        case 1011:
                            errorDialog.setContent("回收包裹超时失败,请重试");
                            break;
                        case 1012:
                            errorDialog.setContent("停止滞留回收失败,请重试");
                            break;
                        case 1013:
                            errorDialog.setContent("获取滞留回收进度失败,请重试");
                            retryCount++;
                            break;
                        default:
                            errorDialog.setContent("网络连接超时");
                            break;
                    }
                } else { // 解析异常
                    // Any other -1 message is a parse failure, shown with its prefix and the raw
                    // message.
                    errorDialog.setContent(prefix + "解析智能柜返回数据失败，请重新搜索" + errorMessage);
                }
                break;
            case 0:
                errorDialog.setContent(errorMessage);
                break;
            case 200:
                // State 200 leaves only the title and confirm button set.
                break;
            case 300:
                errorDialog.setContent("该智能柜已被占用，请重新搜索");
                errorShowable = false;
                break;
            case 400:
                errorDialog.setContent("您与智能柜已断开连接，请重新搜索");
                errorShowable = false;
                retryCount++;
                break;
            case 500:
                errorDialog.setContent("订单重复");
                break;
            default:
                errorDialog.setContent(errorMessage);
                errorShowable = false;
                break;
        }
        errorDialog.setOnConfirmListener(new SimpleMessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                errorShowable = true;
                errorDialog.dismiss();
                // Checks the original state, not showState: box taken, disconnect, three failures
                // or no Wi-Fi close the order with exitState 3, so a following showEmpty finishes
                // the screen.
                if (state == 300 || state == 400 || retryCount >= 3
                        || ClipboardUtils.getNetworkType(activityContext) != ConnectivityManager.TYPE_WIFI) {
                    exitState = 3;
                    getPresenter().closeBoxOrder();
                }
            }
        });
    }

    private void showOperationDialog(int operationCode, String tip) {
        // Only one operation dialog at a time; requests made while one is open are dropped.
        if (operationDialog != null && operationDialog.isShowing()) {
            return;
        }
        operationDialog = new ConfirmMessageDialog(activityContext);
        operationDialog.show();
        switch (operationCode) {
            case BOX_OVER: // 存在滞留包裹
                operationDialog.setCancelText("下次回收");
                operationDialog.setEnterText("马上回收");
                break;
            case BOX_ERROR: // 未检测到可用智能柜
                operationDialog.setEnterText("重新搜索");
                operationDialog.setCancelText("取消搜索");
                break;
            case BOX_NONE: // 无可用格口
                operationDialog.setCancelText(getString(R.string.exit));
                operationDialog.setEnterText("重新选择");
                break;
            case SHOW_MESSAGE:
                operationDialog.setCancelText("继续");
                operationDialog.setEnterText(getString(R.string.exit));
                break;
            case FORCE_FINISH: // 滞留包裹已经回收完成
                operationDialog.setCancelText(getString(R.string.exit));
                operationDialog.setEnterText("继续");
                break;
        }
        operationDialog.setContentText(tip);
        operationDialog.setTitleText("温馨提醒");
        operationDialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
            @Override
            public void onConfirm() {
                operationDialog.dismiss();
                switch (operationCode) {
                    case BOX_OVER: // 存在滞留包裹
                        // BOX_OVER confirm shows recycling page five and starts held-parcel
                        // recycling; its cancel skips recycling and opens the desk.
                        showPage(5);
                        getPresenter().startOvertime();
                        break;
                    case BOX_ERROR:
                        startBoxSearch();
                        break;
                    case BOX_NONE: // 无可用格口
                        // exitState 4 makes the showEmpty that may follow finishDeliver return to
                        // page two to choose another desk.
                        exitState = 4;
                        getPresenter().finishDeliver();
                        break;
                    case SHOW_MESSAGE:
                        // exitState 3 closes the screen once the presenter reports back; with a
                        // last package shown, setEnable(true) adds one to deliveredCount before
                        // finishDeliver, otherwise the order is just closed.
                        exitState = 3;
                        setEnable(lastPackageLayout.getVisibility() == View.VISIBLE);
                        if (lastPackageLayout.getVisibility() == View.VISIBLE) {
                            getPresenter().finishDeliver();
                        } else {
                            getPresenter().closeBoxOrder();
                        }
                        break;
                    case FORCE_FINISH: // 滞留包裹已经回收完成
                        showPage(PAGE_TWO);
                        break;
                }
            }

            @Override
            public void onCancel() {
                operationDialog.dismiss();
                switch (operationCode) {
                    case BOX_OVER: // 存在滞留包裹
                        getPresenter().openViceBox();
                        break;
                    case BOX_ERROR:
                        exitState = 3;
                        finish();
                        break;
                    case BOX_NONE:// 无可用格口
                        exitState = 3;
                        finish();
                        break;
                    case SHOW_MESSAGE:
                        if (lastPackageLayout.getVisibility() == View.VISIBLE) {
                            // Undoes the increment from countFinishedDeliver, so pressing continue
                            // leaves the count unchanged.
                            deliveredCount--;
                        }
                        break;
                    case FORCE_FINISH: // 滞留包裹已经回收完成
                        // Choosing exit after recycling closes the order with exitState 3, which
                        // finishes the screen.
                        exitState = 3;
                        getPresenter().closeBoxOrder();
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {

        progressText = (TextView) findViewById(R.id.fragment_tougui_search_progress);
        pageOne = (RelativeLayout) findViewById(R.id.package_deliver_page_one);
        pageTwo = (LinearLayout) findViewById(R.id.package_deliver_page_two);
        pageThree = (LinearLayout) findViewById(R.id.package_deliver_page_three);
        pageFour = (LinearLayout) findViewById(R.id.package_deliver_page_four);
        pageFive = (LinearLayout) findViewById(R.id.package_deliver_page_five);

        zhuText = (TextView) findViewById(R.id.package_zhugui);
        fuText = (TextView) findViewById(R.id.package_fugui);

        bigText = (TextView) findViewById(R.id.package_big);
        midText = (TextView) findViewById(R.id.package_mid);
        smallText = (TextView) findViewById(R.id.package_small);

        bigSuperText = (TextView) findViewById(R.id.package_big_super);
        bigSuperZhuText = (TextView) findViewById(R.id.package_big_super_zhu);
        bigZhuText = (TextView) findViewById(R.id.package_big_zhu);
        midZhuText = (TextView) findViewById(R.id.package_mid_zhu);
        smallZhuText = (TextView) findViewById(R.id.package_small_zhu);
        fuSumText = (TextView) findViewById(R.id.package_fugui_sum);

        openBoxNameText = (TextView) findViewById(R.id.open_box_name);
        openBoxCountText = (TextView) findViewById(R.id.open_box_count);

        companyInputText = (TextView) findViewById(R.id.open_box_input_company);
        packageNoInput = (EditText) findViewById(R.id.open_box_input_no);
        phoneInput = (EditText) findViewById(R.id.open_box_input_phone);

        lastCompanyText = (TextView) findViewById(R.id.open_box_company);
        lastPackageNoText = (TextView) findViewById(R.id.open_box_no);
        lastPhoneText = (TextView) findViewById(R.id.open_box_phone);
        lastNumberText = (TextView) findViewById(R.id.open_box_number);

        outputCompanyText = (TextView) findViewById(R.id.open_box_output_company);
        outputNumberText = (TextView) findViewById(R.id.open_box_output_number);
        outputPhoneText = (TextView) findViewById(R.id.open_box_output_phone);

        waitingBackText = (TextView) findViewById(R.id.deliver_back_waiting);
        failingBackText = (TextView) findViewById(R.id.deliver_back_failing);
        lastPackageLayout = (LinearLayout) findViewById(R.id.ll_last_package);
        enterLayout = (RelativeLayout) findViewById(R.id.open_box_input_enter);
        packageListView = (ListView) findViewById(R.id.lv_listView);

        scanLayout = (LinearLayout) findViewById(R.id.open_box_input_scan);
        scanImage = (ImageView) findViewById(R.id.open_box_input_scan_img);
        inputTypeText = (TextView) findViewById(R.id.tv_input_type);
        // The input-type label is fixed text here.
        inputTypeText.setText("Old");


        // Requires companyNames to hold at least one name, filled by initExtras; get(0) on an
        // empty list throws.
        companyInputText.setText((CharSequence) companyNames.get(0));

        // Rows picked in these popups call onZhuSelected or onFuSelected with the row index.
        zhuPopup = new ListPopWindow(this, zhuBoxNames);//填充数据
        fuPopup = new ListPopWindow(this, fuDeskNames);
        zhuPopup.setListener(position -> onZhuSelected(position));
        fuPopup.setListener(position -> onFuSelected(position));
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the character just before the cursor, so with the cursor at 3 it is
                // charAt(2); count 1 means one character was typed, and its digit is passed to
                // SoundPlayer.
                int editPos = phoneInput.getSelectionStart() - 1;
                if (editPos >= 0) {
                    String c = String.valueOf(charSequence.charAt(editPos));
                    if (count == 1) {
                        SoundPlayer.getInstance().preload(Integer.parseInt(c));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phoneNo = editable.toString().trim();
                // An 11-character valid mobile clicks enter, which runs submitPhoneInput with the
                // scan buttons disabled.
                if (StringUtils2.isNotBlank(phoneNo) && phoneNo.length() == 11) { // 手机号码自动输入11位后
                    if (StringUtils2.isPhoneNumber(phoneNo)) {
                        enterLayout.performClick();
                    } else {
                        ToastUtils.showTextWithContext(activityContext, "手机号码填写错误");
                    }
                }

            }
        });
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String phoneNo = phoneInput.getText().toString();
                // Gaining focus with a valid number submits the order unless openOverFlag is set,
                // in which case the flag is cleared and this one submit is skipped.
                if (b && StringUtils2.isPhoneNumber(phoneNo)) {
                    if (!openOverFlag) {
                        submitPhoneInput();
                    } else {
                        openOverFlag = false;
                    }
                }
            }
        });
        packageNoInput.setTransformationMethod(new MaskTransformationMethod());
        packageNoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus with a number of at least ten characters queries company and phone
                // with entrance "202" and deviceSn, unless a result just arrived or openOverFlag
                // is set.
                if (!b) {
                    String bagNo = packageNoInput.getText().toString().trim();
                    if (StringUtils2.isBlank(bagNo) || bagNo.length() < 10) {
                        return;
                    }
                    if (expressReceived) {
                        expressReceived = false;
                        return;
                    }
                    if (!openOverFlag) {
                        getPresenter().queryExpressAndPhone(bagNo, "202", deviceSn);
                    }
                }
            }
        });
        recycleAdapter = new RecyclePackageAdapter(activityContext, recycleList);
        packageListView.setAdapter(recycleAdapter);

        // The box search starts as soon as the views are ready; click binding comes after.
        startBoxSearch();
        initClickListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode; the extras are applied only under the same
        // condition as onScanResult.
        if (resultCode == 400) {
            Log.e("TGA", "onActivityResult----------------->" + boxReady);
            // 扫描识别后接口返回值,直接赋值给相应的编辑框
            if (!boxReady && pageState == 3) {
                String expressNo = data.getStringExtra("ExpressNo");
                String phoneNo = data.getStringExtra("ReceiverMobile");
                data.getStringExtra("company");
                fillPackageInputs(expressNo, phoneNo);
            }
        }
    }


    @Override
    protected void initExtras() {
        super.initExtras();
        // deviceSn filters the boxes found by the search and is passed to the preview screen and
        // the express lookup.
        deviceSn = getIntent().getStringExtra("result_string");
        // The list gets one company built from the logged-in user, so companyNames gets that
        // single name at index 0.
        ExpressCompany expressCompany = new ExpressCompany();
        expressCompany.setExpressId(String.valueOf(MyApplication.getInstance().getUserInfo().getExpressId()));
        expressCompany.setExpressName(MyApplication.getInstance().getUserInfo().getExpressName());
        expressCompanyList.add(expressCompany);
        if (expressCompanyList != null && expressCompanyList.size() > 0) {
            ExpressCompany company;
            for (int i = 0; i < expressCompanyList.size(); i++) {
                company = (ExpressCompany) expressCompanyList.get(i);
                companyNames.add(i, company.getExpressName());
            }
        }
    }

    protected void initClickListener() {
        // 控件点击事件处理
        ViewClickBinder.bind(this, zhuText, fuText, findViewById(R.id.package_open_box),
                findViewById(R.id.open_box_cancel), findViewById(R.id.open_box_input_listen),
                findViewById(R.id.deliver_open_finish), findViewById(R.id.deliver_back_stop),
                enterLayout, companyInputText, scanLayout, scanImage);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.open_box_cancel:
                getPresenter().cancelDeliver();
                break;
            case R.id.deliver_back_stop:
                getPresenter().stopOvertime();
                break;
            case R.id.deliver_open_finish:
                countFinishedDeliver();
                break;
            case R.id.open_box_input_listen:
                // With no free boxes, each input button opens the BOX_NONE dialog instead of
                // starting input.
                if (openedBoxCount == 0) {
                    hideKeyboard();
                    break;
                }
                startInputListen();
                break;
            case R.id.open_box_input_scan_img:
                if (openedBoxCount == 0) {
                    hideKeyboard();
                    break;
                }
                requestCameraAndScan();
                break;
            case R.id.open_box_input_scan:
                if (openedBoxCount == 0) {
                    hideKeyboard();
                    break;
                }
                startScanActivity();
                break;

            case R.id.package_open_box:
                // Opening starts with the held-parcel count query rather than opening the desk
                // directly.
                getPresenter().queryOvertimeCount();
                break;
            case R.id.package_zhugui:
                // The other popup is dismissed first so at most one list is open.
                fuPopup.dismiss();
                zhuPopup.toggleDropDown(zhuText);
                break;
            case R.id.package_fugui:
                zhuPopup.dismiss();
                fuPopup.toggleDropDown(fuText);
                break;
            case R.id.open_box_input_enter:
                // Buttons are disabled only for the synchronous submit call and are enabled again
                // right after.
                setButtonsEnabled(false);
                submitPhoneInput();
                setButtonsEnabled(true);
                break;
            case R.id.open_box_input_company:
                showCompanyPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public int getStatus() {
        Log.e("TGA", exitState + "------------->isExit----------->" + openedBoxCount);
        return exitState;
    }

    @Override
    public void finish() {
        // Real closing happens only with exitState 3 or on pages one and two; other pages step
        // back inside the screen.
        if (exitState == 3 || pageState <= 2) {
            super.finish();
        } else {
            if (pageState == 4) {
                // From page four, polling restarts and the screen returns to page three;
                // openOverFlag stops the next phone focus from submitting again and the package
                // focus loss from querying.
                getPresenter().resetOrderAndStartPolling();
                openOverFlag = true;
                pageState = PAGE_THREE;
            } else {
                // From pages three and five, a shown last package ends the delivery with exitState
                // 2; page two then runs openBox, whose reset sets exitState back to 1 once a box
                // is known.
                if (lastPackageLayout.getVisibility() == View.VISIBLE) {
                    exitState = 2; // 主动回退
                    getPresenter().finishDeliver();
                }
                pageState = 2;
            }
            showPage(pageState);
        }
    }

    @Override
    protected void onDestroy() {
        // The search is cancelled and the box order closed before the base teardown; the voice
        // helper is released last.
        if (boxSearcher != null) {
            boxSearcher.cancel();
        }
        if (getPresenter() != null) {
            getPresenter().closeBoxOrder();
        }
        super.onDestroy();
        VoiceInputHelper.getInstance().release();
    }

    @Override
    protected ActivityPackageDeliverBinding createBinding() {
        return ActivityPackageDeliverBinding.inflate(getLayoutInflater());
    }
}
