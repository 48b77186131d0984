/*
 * Runs a camera OCR scan screen that collects a waybill number, a receiver phone and a courier
 * company for one parcel, then returns them to the caller through setResult(400, intent) and
 * finish. A recognized barcode goes through onBarcodeRecognized, which submits the number to the
 * presenter and installs a preview callback. That callback saves a photo and then fetches an
 * upload token and uploads it. The presenter answers in onExpressPhoneLoaded, which picks a
 * company, may show intercept or no-entry dialogs, and then calls processExpressInput. The fields
 * receiverMobile, scannedPhone, resolvedPhone, expressInfoLoaded and companySelected are shared by
 * all these steps and decide when the screen may finish. Most callbacks return early once resumed
 * is false.
 */
package com.brirafen.couriers.baishiscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityPreviewDeliverBinding;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.bean.OCRValidData;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.utils.ClickThrottle2;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.EditTextWatcher;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.StringUtils2;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialogUtil;
import com.brirafen.couriers.widget.dialog.JdOutDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SelectMobileDialog;
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.brirafen.ocr.bean.OcrOrderDetail;

import app.courier.contract.ExpressPhoneView;
import app.presenter.ExpressScanPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.RequestBodyBuilder;

import okhttp3.RequestBody;

public class PreviewDeliverActivity extends BaseOcrScanActivity<ActivityPreviewDeliverBinding, ExpressPhoneView, ExpressScanPresenter> implements ExpressPhoneView, View.OnClickListener {
    /**
     * Goes out as the "smsType" extra. Several paths reset it to "0"; only a non-empty server
     * value in onExpressPhoneLoaded sets anything else.
     */
    private String smsType = "0";
    /**
     * Maps a normalized waybill number to the photo URL built in onBarcodeRecognized.
     * processExpressInput reads it for the "photoUrl" extra, and a missing key becomes "".
     */
    private HashMap photoUrlMap = new HashMap();

    private String deviceSn;
    private LoadingDialog loadingDialog = null;
    /**
     * Set to the current time on the first recognized scan, and only while it is still zero or
     * less.
     */
    long firstScanTime = 0;
    private SelectMobileDialog mobileSelectDialog;
    /**
     * Receiver mobile held for the current parcel. It comes from the server lookup or from the
     * phone-selection dialog, and a scanned phone can replace it while the selection dialog is
     * open. It may contain '*' masking.
     */
    private String receiverMobile;
    /**
     * Phone read by OCR for the current parcel. It is only set when it passed isPhoneNumber.
     */
    private String scannedPhone;
    /**
     * Number chosen by processExpressInput from the server, scanned, typed or candidate phones. It
     * is sent as "ReceiverMobile".
     */
    private String resolvedPhone;
    /**
     * Copied from the server reply or set by the selection dialog. processExpressInput works on a
     * local copy, so its own choices go into the result but not into this field.
     */
    private int phoneSource;
    private String outName;
    /**
     * Gate for the server-phone branch of processExpressInput. It becomes true after a matching
     * lookup reply, a null reply, a company pick from the popup, or the confirm button.
     */
    private boolean expressInfoLoaded;
    /**
     * Must be true before processExpressInput may finish. It is cleared right after the result is
     * set.
     */
    private boolean companySelected;
    private int ocrType;

    private List companyList;
    private ExpressCompanyDialog companyDialog;
    private JdOutDialog interceptDialog;
    private JdOutDialog noEntryDialog;
    /**
     * Copied from the server bean when the user continues past the intercept dialog, and forwarded
     * as the "isForce" extra.
     */
    private boolean isForce = false;

    /**
     * -1 means no company is known. processExpressInput refuses to finish with a toast while it
     * stays -1.
     */
    private int expressId = -1;

    /**
     * When false, onExpressPhoneLoaded skips the server's company suggestion and marks the company
     * as selected as it is.
     */
    private boolean autoSelectCompany = true;

    SimpleMessageDialog warningDialog
            = null;

    /**
     * Runs clearInputs on the UI thread. Dialog callbacks and the delete button all reset through
     * this one path.
     */
    private static void postClearInputs(PreviewDeliverActivity preview) {
        preview.runOnUiThread(() -> preview.clearInputs());
    }

    /**
     * Gets an upload token and then uploads the saved bitmap under fileKey. The request body is
     * the login headers plus FileKey and Type "7". On success the untyped result is cast to
     * QiniuBean and passed to uploadPhoto with the same key, so the stored object name matches the
     * URL recorded in photoUrlMap. A missing bitmap or file stops with a toast before any request
     * is made. Request errors are only printed.
     */
    private static void requestUploadToken(PreviewDeliverActivity preview, Bitmap bitmap,
                                           String fileKey, File file) {
        if (bitmap == null) {
            ToastUtils.showText("图片异常,重新拍照");
            return;
        }

        if (!file.exists()) {
            ToastUtils.showText("图片不存在");
            return;
        }

        Map<String, Object> headers =
                RequestParams.getLoginHeaders(preview.activityContext);
        headers.put("FileKey", fileKey);
        headers.put("Type", "7");
        RequestBody body = RequestBodyBuilder.build(headers, RequestParams.getAppChannel());

        HttpApiHelper.Companion helper = HttpApiHelper.Companion;

        helper
                .commitHttpRequest(helper
                        .getInstance()
                        .getAppApiService()
                        .getQiniuToken(body))
                .subscribe(new BaseHttpSubscriber() {
                    public void onTokenReceived(final QiniuBean qiniuBean) {
                        LogUtils3.debugTagged("uploadPhoto", "获取七牛云token结果:" + LogUtils3.format(qiniuBean));
                        preview.uploadPhoto(bitmap, qiniuBean, fileKey);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        System.out.println(code + ":" + msg);
                    }

                    @Override
                    public void onSuccess(final Object s) {
                        onTokenReceived((QiniuBean) s);
                    }
                });
    }

    /**
     * Always returns true, so onBarcodeRecognized and onPhotoSaved both always take their upload
     * branches.
     */
    private boolean canUploadPhoto() {
        return true;
    }

    /**
     * Applies a server-suggested company the same way a manual pick in showCompanyPopup does,
     * except that it leaves expressInfoLoaded unchanged.
     */
    private void selectExpressCompany(int expressId, String expressName) {
        this.expressId = expressId;
        contentBinding.tvExpressName.setText(expressName);
        titleText.setText(expressName);
        companySelected = true;
    }

    /**
     * Resets every per-parcel value. expressId and companySelected are kept, so the chosen company
     * carries over to the next parcel. Clearing the waybill field fires its watcher, which
     * disables the phone field again.
     */
    private void clearInputs() {
        expressNo = "";
        receiverMobile = "";
        phoneSource = 0;
        scannedPhone = "";
        resolvedPhone = "";
        expressInfoLoaded = false;
        isForce = false;
        contentBinding.etExpressNumber.setText("");
        contentBinding.etPhoneNumber.setText("");
    }

    /**
     * The dialog is created once and reused. It cannot be cancelled by the user; hideLoading,
     * called from the presenter callbacks, is what closes it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Passes the frame data and the current preview rotation to savePhoto. The camera argument is
     * not used here. The saved file comes back through onPhotoSaved.
     */
    private void uploadScanPhoto(String expressNo, String fileKey, byte[] data, Camera camera) {
        int previewDeg = getPreviewDegrees();
        savePhoto(expressNo, data, fileKey, previewDeg);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same as processExpressInput without an OCR candidate list, so neither the score-100
     * auto-pick nor the selection dialog can happen.
     */
    private void processExpressInputNoList(boolean isForce, String expressNo, String receiverMobile) {
        processExpressInput(isForce, expressNo, receiverMobile, null);
    }

    /**
     * Chooses the receiver phone and, once a number, a company and an id are all present, writes
     * every extra into the starting intent and finishes with result 400. The receiverMobile
     * parameter is the text the caller passed in and is separate from the field of the same name.
     * Control can come back here from the phone watcher, the company popup, the intercept dialog,
     * the confirm button and the selection dialog.
     */
    private void processExpressInput(boolean isForce, String expressNo, String receiverMobile, List mainlist) {
        // Every entry point, including the phone watcher, is rejected with a toast when the
        // waybill number fails this check.
        if (!StringUtils2.isValidWaybillNo10(expressNo)) {
            ToastUtils.showToast(getString(R.string.please_input_legitimate_express_no));
            return;
        }

        int phoneSource = this.phoneSource;

        // Typed-number path: no server or scanned phone is held, and the passed text is a valid
        // phone. This path does not wait for the lookup (expressInfoLoaded). For example, an
        // 11-digit number typed before the server replies is used as is, with source 30000.
        if (StringUtils2.isBlank(this.receiverMobile) && StringUtils2.isBlank(this.scannedPhone) &&
                StringUtils2.isNotBlank(expressNo) && StringUtils2.isPhoneNumber(receiverMobile)) {
            this.resolvedPhone = receiverMobile;
            this.outName = "";
            phoneSource = 30000;
        } else {
            // Otherwise nothing happens until the lookup has arrived or confirm or a company pick
            // has set the flag.
            if (!this.expressInfoLoaded) return;

            if (StringUtils2.isNotBlank(this.receiverMobile) && StringUtils2.isNotBlank(this.scannedPhone)) {
                // A masked server number whose last four characters equal the scanned phone's last
                // four is replaced by the scanned phone. For example, server "138****5678" and
                // scanned "13912345678" both end in "5678", so the scanned number is used with
                // source 10000.
                if (this.receiverMobile.contains("*") &&
                        this.receiverMobile.substring(this.receiverMobile.length() - 4).
                                equals(this.scannedPhone.substring(this.scannedPhone.length() - 4))) {
                    this.resolvedPhone = this.scannedPhone;
                    this.outName = "";
                    phoneSource = 10000;
                } else this.resolvedPhone = this.receiverMobile;
            }


            if (StringUtils2.isNotBlank(this.receiverMobile) && StringUtils2.isBlank(this.scannedPhone))
                this.resolvedPhone = this.receiverMobile;

            if (StringUtils2.isBlank(this.receiverMobile) && StringUtils2.isNotBlank(this.scannedPhone)) {
                this.resolvedPhone = this.scannedPhone;
                this.outName = "";
                phoneSource = 10000;
            }

            // Runs after the rules above and can override them. A valid scanned phone that
            // isSamePhoneSuffix accepts against the server number always wins.
            if (StringUtils2.isPhoneNumber(this.scannedPhone)
                    && StringUtils2.isSamePhoneSuffix(this.scannedPhone, this.receiverMobile)) {
                this.resolvedPhone = this.scannedPhone;
                phoneSource = 10000;
            }

            // Used only when no valid number was chosen yet. The first candidate is taken directly
            // when its score is exactly 100. Otherwise the user picks in the selection dialog,
            // whose listener comes back through the confirm button.
            if (!StringUtils2.isPhoneNumber(this.resolvedPhone) && mainlist != null &&
                    mainlist.size() > 0) {
                OCRValidData validData = (OCRValidData) mainlist.get(0);
                if (validData.getScore() == 100) {
                    this.resolvedPhone = validData.getPhone();
                    smsType = "0";
                } else showPhoneSelectDialog(mainlist);
            }

            // This setText fires the phone watcher. When no server or scanned phone is held, the
            // watcher can call processExpressInputNoList again.
            contentBinding.etPhoneNumber.setText(this.resolvedPhone);


        }


        // A masked number can only finish when isForce is true, which is what the confirm button
        // passes. A blank number never finishes.
        if (!StringUtils2.isBlank(this.resolvedPhone) && (!this.resolvedPhone.contains("*") || isForce)) {
            // A forced masked number keeps the server's smsType; an unmasked number always sends
            // "0".
            if (!this.resolvedPhone.contains("*")) {
                smsType = "0";
            }

            // Without a chosen company the flow waits: an open popup is left alone, otherwise the
            // popup is opened. Its onQuery callback calls back into this method after a pick.
            if (!this.companySelected) {
                if (this.companyDialog != null && this.companyDialog.isShowing()) {
                    return;
                }
                dismissCompanyPopup(false);
                return;
            }

            SoundPlayer.getInstance().preload(10);

            // The starting intent is reused as the result, so whatever extras the caller put in
            // are returned along with the new ones.
            Intent intent = getIntent();
            intent.putExtra("ExpressNo", expressNo);
            intent.putExtra("ReceiverMobile", this.resolvedPhone);
            // Checked after the first extras are written. Returning here leaves them on the
            // intent, but no result is set.
            if (this.expressId == -1) {
                ToastUtils.displayToast(this.activityContext, getString(R.string.please_choose_the_right_courier_company));
                return;
            }
            intent.putExtra("ExpressId", this.expressId);
            LogUtils3.debugTagged("newOrder_scan", "expressid:" + this.expressId);
            intent.putExtra("company", contentBinding.tvExpressName.getText().toString());
            intent.putExtra("smsType", smsType);
            // The lookup uses the expressNo argument, which is the trimmed field text. It matches
            // the normalized key stored in onBarcodeRecognized.
            intent.putExtra("photoUrl", photoUrlMap.get(expressNo) == null ? "" : (String) photoUrlMap.get(expressNo));
            intent.putExtra("isForce", this.isForce);
            intent.putExtra("phoneSource", phoneSource);
            intent.putExtra("outName", this.outName);

            // The flags are reset before finish(), so a second call in the same frame cannot pass
            // the company gate again.
            setResult(400, intent);
            this.companySelected = false;
            this.expressInfoLoaded = false;
            smsType = "0";
            finish();
        }
    }

    /**
     * Despite its name, this closes the company popup if it is open and then shows it again, with
     * the keyboard hidden. It does nothing while paused. Automatic callers pass false, which also
     * plays preload(12); a tap on the company name or title passes true.
     */
    private void dismissCompanyPopup(boolean isManual) {
        if (!resumed) {
            return;
        }

        if (this.companyDialog != null) {
            if (this.companyDialog.isShowing()) {
                this.companyDialog.dismiss();
            }
            KeyboardUtils.hideKeyboard(this.activityContext);
            showCompanyPopup();
        }
        if (!isManual) {
            SoundPlayer.getInstance().preload(12);
        }
    }

    /**
     * Shows the popup at the bottom, offset by the navigation bar height, with clipping turned
     * off. The listener is attached again on every show.
     */
    private void showCompanyPopup() {
        if (!resumed) {
            return;
        }

        this.companyDialog.setClippingEnabled(false);
        this.companyDialog.showAtLocation(contentBinding.getRoot(), Gravity.BOTTOM, 0, DisplayUtils.getNavigationBarHeight(this));
        this.companyDialog.setOnQueryLinsenter(new ExpressCompanyDialog.QueryListener() {
            @Override
            public void onQuery(int i, String str) {
                contentBinding.tvExpressName.setText(str);
                titleText.setText(str);
                PreviewDeliverActivity.this.expressId = i;
                PreviewDeliverActivity.this.companySelected = true;
                PreviewDeliverActivity.this.expressInfoLoaded = true;
                processExpressInputNoList(false, contentBinding.etExpressNumber.getText().toString(), contentBinding.etPhoneNumber.getText().toString());
            }

            @Override
            public void onCompanyChoose() {
            }

            @Override
            public void cancel() {
                // Hands this listener to ExpressCompanyDialogUtil.bindCallback.
                ExpressCompanyDialogUtil.bindCallback(this);
            }
        });
    }


    /**
     * The title and enter text are set only when the dialog is first created; the content, cancel
     * text and listener are set on every call. The enter button clears the parcel. The cancel
     * button leaves the fields as they are so entry can go on by hand.
     */
    private void showNoEntryPrompt() {
        if (this.noEntryDialog == null) {
            this.noEntryDialog = new JdOutDialog(this.activityContext);
            this.noEntryDialog.setTitleText("提示");
            this.noEntryDialog.setEnterText("暂不录入");
        }
        this.noEntryDialog.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认");
        this.noEntryDialog.setCancelText("继续录入");
        this.noEntryDialog.setOnOutClickListener(new JdOutDialog.OutClickListener() {
            public void onConfirm() {
                PreviewDeliverActivity.postClearInputs(PreviewDeliverActivity.this);
            }

            public void onCancel() {
            }
        });
        this.noEntryDialog.show();

    }

    /**
     * Posted to the UI thread, and skipped when warningDialog has not been created yet (before
     * initData), is already showing, or the screen is paused. Text and listener are applied after
     * show(). Any exception is only printed.
     */
    private void showAlreadyDeliveredDialog(String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (activityContext == null || warningDialog == null || warningDialog.isShowing() || !resumed) {
                        return;
                    }
                    SoundPlayer.getInstance().preload(14);
                    warningDialog.show();
                    warningDialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok));
                    warningDialog.setOnConfirmListener(() -> {
                    });

                    warningDialog.setContent(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * The cancel label depends on the bean: forced with logistics push, forced without it, or not
     * forced. Confirm clears the parcel. Cancel copies the bean's force flag and retries with the
     * OCR candidates, but with isForce false, so a masked number still stops at the final check.
     */
    private void showInterceptDialog(ExpressAndPhoneBean bean, int interceptCode, String message) {

        SoundPlayer.getInstance().playThrottled(R.raw.express_number_intercepted);

        if (this.interceptDialog == null) {
            this.interceptDialog = new JdOutDialog(this.activityContext);
            this.interceptDialog.setTitleText("温馨提示");
            this.interceptDialog.setEnterText("暂不录入");
        }
        this.interceptDialog.setContentText(message);
        this.interceptDialog.setCancelText(bean.isForce() ? (bean.isPushLogistics() ? "入库并同步物流" : "仅入库不同步物流") : "继续录入");
        this.interceptDialog.setOnOutClickListener(new JdOutDialog.OutClickListener() {
            public void onConfirm() {
                runOnUiThread(() -> clearInputs());
            }

            public void onCancel() {
                PreviewDeliverActivity.this.isForce = bean.isForce();
                processExpressInput(false, contentBinding.etExpressNumber.getText().toString().trim(), contentBinding.etPhoneNumber.getText().toString().trim(), bean.getOCRValidDatas());
            }
        });
        this.interceptDialog.show();

    }

    /**
     * Any null argument drops the upload silently. Success and failure are only logged.
     */
    private void uploadPhoto(Bitmap bitmap, QiniuBean qiniuBean, String str) {
        if (bitmap == null
                || qiniuBean == null
                || str == null) {
            return;
        }

        QiniuUploader.getInstance().uploadBitmap(bitmap, qiniuBean, str, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String key) {
                LogUtils3.debugTagged("uploadphoto", "上传图片成功: " + key);
            }

            @Override
            public void error(String msg) {
                LogUtils3.debugTagged("uploadphoto", "上传图片失败: " + msg);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // Presenter callback
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void onExpressStatus(boolean success, String message) {
        // Clears the phone state even when paused, but touches views only while resumed. Unlike
        // clearInputs, it keeps expressNo and isForce and puts focus back on the waybill field.
        hideLoading();

        receiverMobile = "";
        phoneSource = 0;
        scannedPhone = "";
        resolvedPhone = "";
        expressInfoLoaded = false;

        if (!resumed) {
            return;
        }
        contentBinding.etExpressNumber.setText("");
        contentBinding.etPhoneNumber.setText("");
        contentBinding.etExpressNumber.requestFocus();
    }

    /**
     * Mode 3 asks for the whole sheet and mode 4 asks for the phone number. Any mode is passed on
     * to setOcrScanModel, but only these two change the tip.
     */
    public void updateTipText(int mode) {
        switch (mode) {
            case 3:
                contentBinding.tvTip.setText(R.string.please_put_the_whole_sheet_in_the_scan_box);
                break;
            case 4:
                contentBinding.tvTip.setText(R.string.please_put_the_phone_number_in_the_scan_box);
                break;
        }
        setOcrScanModel(mode);
    }

    /**
     * Called from initData with intent extras and from the presenter. The name and id are resolved
     * separately: an intent ExpressName without an ExpressId shows that name but uses the first
     * company's id.
     */
    @Override
    public void onExpressListLoaded(List companyBeans) {
        if (companyBeans != null && companyBeans.size() > 0) {
            // The list is appended, not replaced. A null or empty list finishes the activity
            // through hideExpressDialog.
            companyList.addAll(companyBeans);
            String expressName = getIntent().getStringExtra("ExpressName");
            if (TextUtils.isEmpty(expressName)) {
                expressName = ((CompanyBean) companyList.get(0)).getExpressName();
            }
            contentBinding.tvExpressName.setText(expressName);
            titleText.setText(expressName);
            int expressID = getIntent().getIntExtra("ExpressId", -1);
            if (expressID == -1) {
                expressID = ((CompanyBean) companyList.get(0)).getExpressId();
            }
            this.expressId = expressID;
            companyDialog.setCompanies(companyList);//弹框设置数据
        } else {
            hideExpressDialog();
        }
    }

    @Override
    public ExpressScanPresenter createPresenter() {
        return new ExpressScanPresenter(activityContext);
    }

    @Override
    public void showExpressMessage(String phoneNo) {
        if (StringUtils2.isPhoneNumber(phoneNo)) {
            contentBinding.etPhoneNumber.setText(phoneNo);
        }
    }

    @Override
    protected ActivityPreviewDeliverBinding createContentBinding() {
        return ActivityPreviewDeliverBinding.inflate(getLayoutInflater());
    }

    /**
     * Checks the dialogs in a fixed order and logs only the first one found showing.
     * onBarcodeRecognized drops scans while this returns true.
     */
    public boolean hasBlockingDialog() {
        boolean hasDialog = false;

        if (this.noEntryDialog != null && this.noEntryDialog.isShowing()) {
            Log.e("ocr扫描", "代发拦截中");
            hasDialog = true;
        } else if (this.interceptDialog != null && this.interceptDialog.isShowing()) {
            Log.e("ocr扫描", "拦截中");
            hasDialog = true;
        } else if (this.mobileSelectDialog != null && this.mobileSelectDialog.isShowing()) {
            Log.e("ocr扫描", "选择手机号中");
            hasDialog = true;
        } else if (this.companyDialog != null && this.companyDialog.isShowing()) {
            Log.e("ocr扫描", "选择快递公司中");
            hasDialog = true;
        } else if (this.warningDialog != null && this.warningDialog.isShowing()) {
            Log.e("ocr扫描", "存在提示对话框");
            hasDialog = true;
        }

        return hasDialog;
    }


    @Override
    public void onBarcodeRecognized(String barcode, String phone, OcrOrderDetail orderDetail) {


        if (!resumed) {
            Log.e("ocr扫描", "扫描界面不可见，不请求快递公司接口");
            return;
        }
        if (this.firstScanTime <= 0) {
            this.firstScanTime = System.currentTimeMillis();
        }

        //3.手机号选择弹框处理
        if (this.mobileSelectDialog != null && this.mobileSelectDialog.isShowing()) {
            Log.e("ocr扫描", "选择手机号中");
            // A scanned phone that matches the held number's suffix is taken without a manual
            // pick. Pressing confirm then runs processExpressInput with isForce true.
            if (StringUtils2.isPhoneNumber(phone) &&
                    StringUtils2.isSamePhoneSuffix(phone, this.receiverMobile)) {
                this.mobileSelectDialog.performCancel();
                this.receiverMobile = phone;
                contentBinding.etPhoneNumber.setText(phone);
                smsType = "0";
                contentBinding.confirm.performClick();
                return;
            }
        }
        //1.是否存在弹框阻塞交互
        if (hasBlockingDialog()) {
            return;
        }


        //4.运单号处理（运单号节流）
        if (StringUtils2.isNotBlank(barcode)) {
            // Scans repeating the current barcode only vibrate, so each new number is submitted
            // once. this.expressNo keeps the raw barcode, while the field and the map key use the
            // normalized form.
            if (!StringUtils2.equalsNonNull(barcode, this.expressNo)) {
                this.expressNo = barcode;
                String expressNo = StringUtils2.normalizeCode(barcode);
                contentBinding.etExpressNumber.setText(expressNo);

                SoundPlayer.getInstance().preload(13);

                if (canUploadPhoto()) {
                    // Key part = now + random in [0,1000) + 1, truncated to long. For example, now
                    // 5000 and random 0.4213 give 5000 + 421.3 + 1 = 5422.3, stored as 5422. The
                    // key is then built as yearMonth/5422<accountId>.jpg.
                    long time =
                            (long) (System.currentTimeMillis() + Math.random() * 1000d + 1);
                    StringBuilder sb = new StringBuilder();
                    String year = TimeUtils.getCurrentYearMonth();
                    sb.append(year);
                    sb.append("/");
                    sb.append(time);
                    sb.append(MyApplication.getInstance().getUserInfo().getAccountId());
                    sb.append(".jpg");

                    String bigPhoto = sb.toString();
                    // The URL is stored under the normalized waybill number before any upload
                    // starts. A failed upload leaves the entry in place.
                    photoUrlMap.put("" + expressNo, "http://resource.courier.example/appExpressIn/" + bigPhoto);

                    PreviewDeliverActivity activity = this;
                    // Captures the normalized number and the key, so the photo saved from the
                    // preview frame is tied to this parcel.
                    setPreviewCallback((data, camera) ->
                            activity.uploadScanPhoto(expressNo, bigPhoto, data, camera));
                }

                // The loading dialog stays up until onExpressStatus or onExpressPhoneLoaded hides
                // it.
                showLoading();
                getPresenter().submitOcrOrder(expressNo, deviceSn, "202", orderDetail);
            } else {
                vibrate();
            }
        }

        //5.手机号处理
        if (!StringUtils2.isPhoneNumber(phone)) {
            return;
        }

        //手机号与单号匹配处理
        if (TextUtils.isEmpty(barcode) || expressNo.equals(barcode)) {
            this.scannedPhone = phone;
            contentBinding.etPhoneNumber.setText(phone);
            processExpressInputNoList(false, contentBinding.etExpressNumber.getText().toString().trim(),
                    contentBinding.etPhoneNumber.getText().toString().trim());
        }
    }


    @Override
    public void hideExpressDialog() {
        LogUtils3.log("快递公司错误");
        ToastUtils.displayToast(this, getString(R.string.please_add_delivery_company));
        finish();
    }

    @Override
    public void onExpressPhoneLoaded(ExpressAndPhoneBean expressAndPhoneBean) {
        hideLoading();
        if (!resumed) {
            return;
        }
        if (expressAndPhoneBean == null) {
            expressInfoLoaded = true;
            dismissCompanyPopup(false);
            return;
        }

        if ("true".equals(expressAndPhoneBean.getIsExpressIn())) {
            showAlreadyDeliveredDialog("该运单号已投递成功, 请勿重复投递! 如您需要重新投递, 请在【派件订单列表】查看该订单并操作退柜重新投递");
            postClearInputs(this);
            return;
        }

        String expressNo = contentBinding.etExpressNumber.getText().toString();
        if (expressAndPhoneBean.getExpressNo() == null
                || !expressAndPhoneBean.getExpressNo().equals(expressNo)) {
            return;
        }
        expressInfoLoaded = true;

        if (autoSelectCompany) {
            // The suggestion is used only when the first id is positive and at least one name
            // exists. Otherwise the user must pick from the popup.
            if (expressAndPhoneBean.getExpressCompanyIds() != null &&
                    expressAndPhoneBean.getExpressCompanyIds().size() > 0 &&
                    expressAndPhoneBean.getExpressCompanyIds().get(0) > 0 &&
                    expressAndPhoneBean.getExpressCompanyNames() != null &&
                    expressAndPhoneBean.getExpressCompanyNames().size() > 0) {
                selectExpressCompany(expressAndPhoneBean.getExpressCompanyIds().get(0),
                        expressAndPhoneBean.getExpressCompanyNames().get(0));
            } else {
                dismissCompanyPopup(false);
            }
        } else companySelected = true;

        phoneSource = expressAndPhoneBean.getPhoneSource();
        outName = expressAndPhoneBean.getOutName();

        // An empty server smsType keeps the current value rather than overwriting it.
        if (!expressAndPhoneBean.getSmsType().isEmpty())
            smsType = expressAndPhoneBean.getSmsType();

        if (StringUtils2.isNotBlank(expressAndPhoneBean.getReceiverMobile())) {
            // A server-provided number locks the phone field. The delete-phone button unlocks it.
            contentBinding.etPhoneNumber.setEnabled(false);
            receiverMobile = expressAndPhoneBean.getReceiverMobile();
            contentBinding.etPhoneNumber.setText(expressAndPhoneBean.getReceiverMobile());
        }

        int interceptCode = expressAndPhoneBean.getIsInterceptCode();
        // Codes 1, 2 and 4 stop processing behind the intercept dialog, whose cancel button
        // resumes it.
        if (interceptCode == 1 || interceptCode == 2 || interceptCode == 4) {
            StringBuilder sb = new StringBuilder();
            sb.append("该订单快递公司判定为拦截件，\n");
            sb.append("录入系统导致产生罚款需自行承担后果！\n（具体原因：");
            if (expressAndPhoneBean.getMsg() == null) {
                sb.append("拦截订单");
            } else {
                sb.append(expressAndPhoneBean.getMsg());
            }
            sb.append("）");
            String interceptMessage = sb.toString();
            showInterceptDialog(expressAndPhoneBean, expressAndPhoneBean.getIsInterceptCode(), interceptMessage);
            return;
        } else if (PrefsUtils.getBoolean(this, "sp_phone_check", true) && TextUtils.isEmpty(expressAndPhoneBean.getReceiverMobile()) &&
                expressAndPhoneBean.getOCRValidDatas().isEmpty()) {
            showNoEntryPrompt();
            return;
        }
        processExpressInput(false, contentBinding.etExpressNumber.getText().toString().trim(),
                contentBinding.etPhoneNumber.getText().toString().trim(), expressAndPhoneBean.getOCRValidDatas());
    }

    /**
     * Created once and reused; the listener is replaced on each call. A pick stores the number as
     * both resolvedPhone and receiverMobile, with source 20001 and the candidate's user name, then
     * presses confirm, so processExpressInput runs forced with the server-only rule.
     */
    public void showPhoneSelectDialog(List list) {
        if (this.mobileSelectDialog == null) {
            this.mobileSelectDialog = new SelectMobileDialog(this);
        }

        this.mobileSelectDialog.setOnClickSelectListener(new SelectMobileDialog.OnClickSelectListener() {
            public void onItemSelected(OCRValidData phone, int index) {
                PreviewDeliverActivity.this.resolvedPhone = phone.getPhone();
                PreviewDeliverActivity.this.receiverMobile = PreviewDeliverActivity.this.resolvedPhone;
                PreviewDeliverActivity.this.phoneSource = 20001;
                PreviewDeliverActivity.this.outName = phone.getUserName();
                contentBinding.etPhoneNumber.setText(PreviewDeliverActivity.this.resolvedPhone);
                PreviewDeliverActivity.this.smsType = "0";
                contentBinding.confirm.performClick();
            }

            public void onViewClick(Object v) {
            }
        });
        this.mobileSelectDialog.setMobileInfoList(list);
        this.mobileSelectDialog.show();
    }


    @Override
    protected void beforeViewInit() {
        super.beforeViewInit();
        this.companyList = new ArrayList();
        this.companyDialog = new ExpressCompanyDialog(this.activityContext);
    }

    @Override
    protected void afterViewInit() {
        super.afterViewInit();
        // A non-empty waybill number enables the phone field and asks for the phone while it is
        // not valid. Clearing the number disables the phone field.
        contentBinding.etExpressNumber.addTextChangedListener(new EditTextWatcher(contentBinding.etExpressNumber) {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    contentBinding.ivDelete.setVisibility(View.VISIBLE);
                    contentBinding.etPhoneNumber.setEnabled(true);

                    String trim = contentBinding.etPhoneNumber.getText().toString().trim();
                    if (!StringUtils2.isPhoneNumber(trim)) {
                        updateTipText(4);
                    }
                } else {
                    contentBinding.ivDelete.setVisibility(View.INVISIBLE);
                    contentBinding.etPhoneNumber.setEnabled(false);
                }
            }
        });

        contentBinding.etPhoneNumber.addTextChangedListener(new EditTextWatcher(contentBinding.etPhoneNumber) {
            public void afterTextChanged(Editable s) {
                // The tip asks for the whole sheet when there is no waybill number or the phone is
                // already valid, and for the phone otherwise.
                if (!StringUtils2.isNotBlank(contentBinding.etExpressNumber.getText().toString().trim()) ||
                        StringUtils2.isPhoneNumber(s.toString().trim())) {
                    updateTipText(3);
                } else {
                    updateTipText(4);
                }

                if (s.length() > 0) {
                    contentBinding.ivDeletePhone.setVisibility(View.VISIBLE);
                } else {
                    contentBinding.ivDeletePhone.setVisibility(View.INVISIBLE);
                }

                String phoneNumber = s.toString().trim();
                String expressNo = contentBinding.etExpressNumber.getText().toString().trim();
                // Auto-submits a typed 11-character number only when neither a server nor a
                // scanned phone is held.
                if (StringUtils2.isBlank(receiverMobile) && StringUtils2.isBlank(scannedPhone) && StringUtils2.isNotBlank(expressNo) && phoneNumber.length() == 11) {
                    processExpressInputNoList(false, expressNo, phoneNumber);
                }
            }
        });

        contentBinding.ivDelete.setOnClickListener(this);
        contentBinding.ivDeletePhone.setOnClickListener(this);
        contentBinding.ivAudio.setOnClickListener(this);
        contentBinding.ivLight.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.titleText.setOnClickListener(this);
        contentBinding.tvExpressName.setOnClickListener(this);
        contentBinding.confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            this.ocrType = intent.getIntExtra("ocrType", 1);
            this.deviceSn = intent.getStringExtra("deviceSn");
            if (intent.getParcelableArrayListExtra("company") != null) {
                onExpressListLoaded(intent.getParcelableArrayListExtra("company"));
            }
        }

        //请求快递公司
        if (this.companyList.size() == 0) {
            getPresenter().loadExpressList(true, this.deviceSn);
        }
        this.warningDialog = new SimpleMessageDialog(this.activityContext);
    }


    @Override
    public void onClick(View v) {
        String expressNo, phoneNumber;
        switch (v.getId()) {
            case R.id.iv_delete:
                postClearInputs(this);
                break;
            case R.id.iv_delete_phone:
                // Clears only the phone state. The waybill number, company and smsType stay, and
                // the field is unlocked for typing.
                contentBinding.etPhoneNumber.setText("");
                contentBinding.etPhoneNumber.setEnabled(true);
                receiverMobile = "";
                phoneSource = 0;
                expressInfoLoaded = false;
                scannedPhone = "";
                resolvedPhone = "";
                break;
            case R.id.iv_audio:
                getPresenter().startScan();
                break;
            case R.id.iv_back_in:
                finish();
                break;
            case R.id.iv_light:
                // scanFlag tracks the flashlight state and switches it together with the icon.
                if (this.scanFlag) {
                    this.scanFlag = false;
                    contentBinding.ivLight.setImageResource(R.drawable.light_off_1);
                    turnOffFlashlight();
                } else {
                    this.scanFlag = true;
                    contentBinding.ivLight.setImageResource(R.drawable.light_on_1);
                    turnOnFlashlight();
                }
                break;
            case R.id.confirm:
                // Taps within 200 ms of the last one are ignored. Confirm sets expressInfoLoaded
                // so the gate passes, and sends isForce true so a masked number can finish.
                if (ClickThrottle2.instance.isRapidRepeat(200L)) {
                    return;
                }
                phoneNumber = contentBinding.etPhoneNumber.getText().toString().trim();
                expressNo = contentBinding.etExpressNumber.getText().toString().trim();
                expressInfoLoaded = true;
                processExpressInputNoList(true, expressNo, phoneNumber);
                break;
            case R.id.tv_express_name:
            case R.id.tv_title_company:
                dismissCompanyPopup(true);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (this.companyDialog != null && this.companyDialog.isShowing()) {
            this.companyDialog.dismiss();
        }
        if (this.scanFlag) {
            this.scanFlag = false;
            contentBinding.ivLight.setImageResource(R.drawable.light_off_1);
            turnOffFlashlight();
        }
    }

    @Override
    public void startScan() {
        super.startScan();

        LogUtils3.debugTagged("ocrsetting", "设置ocr类型:" + this.ocrType);
        // With the default ocrType of 1 or higher, a single barcode match is required and results
        // are not returned at once. With 0 or less, two matches are required and the result is
        // returned at once.
        if (this.ocrType >= 1) {
            this.ocrView.setBarMatchesCount(1);
            this.ocrView.setResultBarcodeRightNow(false);
        } else {
            this.ocrView.setBarMatchesCount(2);
            this.ocrView.setResultBarcodeRightNow(true);
        }
    }

    @Override
    public void onPhotoSaved(Bitmap bitmap, File file, String bigPhoto) {
        if (canUploadPhoto()) {
            requestUploadToken(this, bitmap, bigPhoto, file);
        }
    }


}
