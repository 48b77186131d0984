/*
 * Screen for scanning packages in. Barcode or OCR results and typed input fill the express-number
 * and phone fields, and saveExpress checks them, builds a CourierOrder for the selected company,
 * puts it at the top of scanResults and writes it to CourierOrderRepository. The presenter loads
 * the company list at start and again after a return from the company page; the first company
 * becomes the default, and an empty result closes the screen. The inherited expressNo holds the
 * last number that was recognized, and duplicateDialog is shared by the duplicate prompt and the
 * save prompt; while it is showing, new scan results are ignored. afterViewInit needs initData to
 * have created the adapter already.
 */
package com.brirafen.couriers.baishiscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCourierPackageInBinding;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.EditTextWatcher;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.view.user.ExpressCompanyActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialogUtil;
import com.brirafen.ocr.bean.OcrOrderDetail;

import app.courier.contract.ExpressPhoneView;
import app.data.CourierOrderRepository;
import app.presenter.ExpressScanPresenter;

import model.CourierOrder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PackageInScanActivity extends BaseOcrScanActivity<ActivityCourierPackageInBinding, ExpressPhoneView, ExpressScanPresenter>
        implements View.OnClickListener, ExpressPhoneView {

    /**
     * Hold the number and phone from the last successful save.
     */
    public String expressNo2;
    public String phoneNo;

    // RecyclerView 展示的扫描结果列表
    private List scanResults=new ArrayList<>();
    private CommonAdapter2 adapter;

    /**
     * The last order that buildExpress produced, or null if no company was selected at that point.
     */
    private CourierOrder currentExpress;
    /**
     * CompanyBean entries filled by onExpressListLoaded, which takes the selection from index 0.
     */
    private List companyList;
    private ExpressCompanyDialog companyDialog;
    /**
     * Reused by checkDuplicate and replaced by showSaveTips; onBarcodeRecognized checks whether it
     * is showing to decide whether to ignore results.
     */
    private ConfirmMessageDialog duplicateDialog;
    private int expressCompanyId=-1; // 选中的 express id，-1 表示未选
    /**
     * Set when the user opens the company page, so onResume knows to reload the company list once
     * and then reset the flag.
     */
    private boolean fromCompanyPage;

    @Override
    public ExpressScanPresenter createPresenter() {
        return new ExpressScanPresenter(activityContext);
    }

    @Override
    protected ActivityCourierPackageInBinding createContentBinding() {
        return ActivityCourierPackageInBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void beforeViewInit() {
        super.beforeViewInit();
        companyList = new ArrayList();
        // Created before the load starts, so onExpressListLoaded can hand it the companies.
        companyDialog = new ExpressCompanyDialog(activityContext);
        // 加载快递公司列表
        getPresenter().loadExpressList(false, "");
    }

    @Override
    protected void afterViewInit() {
        super.afterViewInit();

        // The phone field is enabled only while a number is present; if the phone is not yet a
        // valid mobile, the tip switches to the phone prompt (4).
        contentBinding.etExpressNumber.addTextChangedListener(new EditTextWatcher(contentBinding.etExpressNumber) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    contentBinding.ivDelete.setVisibility(View.VISIBLE);
                    contentBinding.etPhoneNumber.setEnabled(true);
                    if (!InputValidator.isMobile(contentBinding.etPhoneNumber.getText().toString())) {
                        updateTip(4);
                    }
                } else {
                    contentBinding.ivDelete.setVisibility(View.INVISIBLE);
                    contentBinding.etPhoneNumber.setEnabled(false);
                }
            }
        });
        // Shows tip 4 only when a number is present and the phone is not a valid mobile; in every
        // other case it shows the whole-sheet tip (3).
        contentBinding.etPhoneNumber.addTextChangedListener(new EditTextWatcher(contentBinding.etPhoneNumber) {
            @Override
            public void afterTextChanged(Editable s) {
                if (InputValidator.isNotEmpty(contentBinding.etExpressNumber.getText().toString())) {
                    if (!InputValidator.isMobile(s.toString())) {
                        updateTip(4);
                    } else {
                        updateTip(3);
                    }
                } else {
                    updateTip(3);
                }
                if (s.length() > 0) {
                    contentBinding.ivDeletePhone.setVisibility(View.VISIBLE);
                } else {
                    contentBinding.ivDeletePhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Delete confirmations from the list go to removeResult, which removes the entry from both
        // the DB and the list.
        adapter.setOnItemClickListener((CommonAdapter2.OnItemClickListener) (view, position) -> removeResult(view,position));
        contentBinding.ivDelete.setOnClickListener(this);
        contentBinding.ivDeletePhone.setOnClickListener(this);
        contentBinding.ivAudio.setOnClickListener(this);
        contentBinding.ivLight.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        contentBinding.tvExpressName.setOnClickListener(this);
        contentBinding.btnFinish.setOnClickListener(this);
        // 初始计数
        contentBinding.tvCount.setText(String.format(getString(R.string.current_scan_result), 0));
    }
    @Override
    protected void initData() {
        // The activity changes scanResults and then calls notifyDataSetChanged on this adapter.
        adapter = new CommonAdapter2(activityContext, scanResults,  R.layout.activity_preview_auto_rv_item);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.recyclerView.setAdapter(adapter);
    }
    // 检查单号是否已在列表中，重复时提示
    private void checkDuplicate(String ocrNumber) {
        // 判断是否已经插入目标队列
        for (Iterator iterator = scanResults.iterator(); iterator.hasNext(); ) {
            CourierOrder mExpressPackageBean = (CourierOrder) iterator.next();
            // Each entry with this number opens the prompt; if it is already showing (for example,
            // two labels read at once), nothing more happens.
            if (mExpressPackageBean.getExpressNo().equals(ocrNumber)) {
                if (duplicateDialog == null) {
                    duplicateDialog = new ConfirmMessageDialog(activityContext);
                }
                if (duplicateDialog.isShowing()) {
                    //有可能两单快递号同时识别到
                    return;
                }
                duplicateDialog.show();
                duplicateDialog
                        .setTitleText(getString(R.string.duplicate_entry))
                        .setContentText(getString(R.string.duplicate_entry_tips))// 重复插入
                        .setEnterText(getString(R.string.again_entry))// 再次插入
                        .setCancelText(getString(R.string.cancel_entry))// 取消插入
                        .setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
                    @Override
                    public void onConfirm() {
                        // "Insert again" removes the old entry so that the next save can add the
                        // number afresh; nothing is written to the DB here.
                        scanResults.remove(mExpressPackageBean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // "Cancel" clears the fields and expressNo, so the next scan is not
                        // treated as following an unsaved number.
                        expressNo = "";
                        contentBinding.etExpressNumber.setText("");
                        contentBinding.etPhoneNumber.setText("");
                    }
                });
            }
        }
    }

    private void handleScanned(String expressNumber) {
        checkDuplicate(expressNumber);
    }

    /**
     * Returns false when the input checks fail or no company is selected. Any entry with the same number is dropped
     * before the new one goes on top, so the list keeps one entry per number, newest first.
     */
    private boolean saveExpress(String expressNo, String phoneNum) {
        // This fails on an empty number, a number shorter than 10 characters, or an invalid
        // mobile; each case shows its own message.
        boolean isNewExpress = checkInput(expressNo, phoneNum);
        if (!isNewExpress) {
            return false;
        }
        currentExpress = buildExpress(expressNo, phoneNum,contentBinding.tvExpressName.getText().toString());
        if (currentExpress == null) {
            // No company is selected (expressCompanyId is -1), so the company dialog opens and
            // nothing is saved.
            showCompanyDialog(false);
            return false;
        }
        expressNo2 = expressNo;
        phoneNo = phoneNum;

        // Drops any entry with the same number before inserting. Example: [A, B] and saving B
        // gives [B', A].
        Iterator iterator = scanResults.iterator();
        while (iterator.hasNext()) {
            CourierOrder courierOrder = (CourierOrder) iterator.next();
            if (courierOrder.getExpressNo().equals(expressNo2)) {//单号相同时候
                iterator.remove();
            }
        }
        scanResults.add(0, currentExpress);

        // 保存到 DB
        CourierOrderRepository.replaceOrder(currentExpress);
        SoundPlayer.getInstance().preload(10);
        // 清空输入框并更新计数与列表
        contentBinding.etExpressNumber.getText().clear();
        contentBinding.etPhoneNumber.getText().clear();
        // The count comes from the list size after insertion, so a repeated number does not raise
        // it.
        contentBinding.tvCount.setText(String.format(getString(R.string.current_scan_result), scanResults.size()));
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 检查输入框是否有有效内容
     */
    private boolean checkInput(String expressNum, String userPhone) {
        // The keyboard is hidden before any message, so the toast and the fields are visible.
        KeyboardUtils.hideKeyboard(activityContext);

        if (TextUtils.isEmpty(expressNum)) {
            showMessage(Toast.LENGTH_SHORT, getString(R.string.express_no_not_null));
            return false;
        }
        // Example: "123456789" has 9 characters and is rejected, while "1234567890" passes this
        // check.
        if (expressNum.length() < 10) {
            showMessage(Toast.LENGTH_SHORT, "快递单号必须大于等于10位");
            return false;
        }
        if (!InputValidator.isMobile(userPhone)) {
            showMessage(Toast.LENGTH_SHORT, getString(R.string.phone_number_is_invalid));
            // Focus moves to the phone field so the user can correct it straight away.
            contentBinding.etPhoneNumber.requestFocus();
            return false;
        }
        return true;
    }

    private void showSaveTips() {
        // If a prompt is already showing, it is kept; otherwise the shared dialog is replaced with
        // a fresh save prompt.
        if (duplicateDialog != null && duplicateDialog.isShowing()) return;
        duplicateDialog = new ConfirmMessageDialog(activityContext);
        duplicateDialog.show();
        duplicateDialog.setContentText(getString(R.string.order_save_tips))
                .setCancelText(getString(R.string.not_save))
                .setEnterText(getString(R.string.save))
                .setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
                    @Override
                    public void onConfirm() {
                        // Leaves only when the save succeeds; if the fields fail the checks, the
                        // screen stays so they can be corrected.
                        if (saveExpress(contentBinding.etExpressNumber.getText().toString(), contentBinding.etPhoneNumber.getText().toString())) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // "Don't save" leaves without writing the fields.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
    }


    //返回键点击监听
    public void onFinishClick() {
        String mobile = contentBinding.etPhoneNumber.getText().toString();
        String expressNo = contentBinding.etExpressNumber.getText().toString();
        //手机号或单号无效时直接退出
        if (!InputValidator.isMobile(mobile)||
                !InputValidator.isExpressNo(expressNo)) {
            setResult(RESULT_CANCELED);
            super.finish();
        } else {
            //显示是否保存
            showSaveTips();
        }
    }

    @Override
    public void onExpressStatus(boolean success, String msg) {
       // The company dialog opens whatever the success flag and message are.
       showCompanyDialog(false);
    }

    @Override
    public void onExpressListLoaded(List data) {
        // A null or empty list toasts, closes the screen, and returns before any index 0 access.
        if (data != null && data.size() > 0) {
            companyList.addAll(data);
        }else{
           hideExpressDialog();
           return;
        }
        // onResume clears companyList before reloading, so index 0 is the first company of the
        // latest load.
        contentBinding.tvExpressName.setText(((CompanyBean) companyList.get(0)).getExpressName());
        titleText.setText(((CompanyBean) companyList.get(0)).getExpressName());
        expressCompanyId = ((CompanyBean) companyList.get(0)).getExpressId();
        companyDialog.setCompanies(companyList);
    }

    @Override
    public void showExpressMessage(String msg) {
        // A non-empty message is taken as the receiver's phone and put into the phone field.
        if (InputValidator.isNotEmpty(msg)) {
            contentBinding.etPhoneNumber.setText(msg);
        }
    }

    @Override
    public void onPhotoSaved(Bitmap bitmap, File imgFile, String path) {
    }

    @Override
    public void onBarcodeRecognized(String orderNo, String mobile, OcrOrderDetail data) {
        //识别的显示
        if (duplicateDialog != null && duplicateDialog.isShowing()) return;
        if (InputValidator.isExpressNo(orderNo)) {
            //是否有填写过第一单号&&  再次识别到不同的单号
            if (InputValidator.isNotEmpty(expressNo) && !expressNo.equals(orderNo)) {
                //扫描的第一单自动传值过来，输入框有值时候
                if (!saveExpress(contentBinding.etExpressNumber.getText().toString(), contentBinding.etPhoneNumber.getText().toString())) {
                    // 保存未完成，不继续
                    this.expressNo = orderNo;
                    return;
                }
                contentBinding.etExpressNumber.setText(orderNo);
                handleScanned(orderNo);
                SoundPlayer.getInstance().preload(13);
            } else {//直接输入值
                // No earlier number, or the same number again: the field is filled without saving
                // anything.
                contentBinding.etExpressNumber.setText(orderNo);
                handleScanned(orderNo);
                SoundPlayer.getInstance().preload(13);
            }
            this.expressNo = orderNo;
        }
        // A valid mobile is applied whether or not the number was valid.
        if (InputValidator.isMobile(mobile)) {
            contentBinding.etPhoneNumber.setText(mobile);
            SoundPlayer.getInstance().preload(13);
        }
    }

    /**
     * 快递公司发生错误异常, 然后退出当前界面
     */
    @Override
    public void hideExpressDialog() {
        LogUtils3.log("快递公司错误");
        ToastUtils.displayToast(PackageInScanActivity.this, getString(R.string.please_add_delivery_company));
        // Closing the screen is how this activity handles having no company to choose from.
        finish();
    }

    @Override
    public void onExpressPhoneLoaded(ExpressAndPhoneBean data) {
        if (data != null) {
            String expressNo333 = contentBinding.etExpressNumber.getText().toString();
            // A result for a number that is no longer in the field is stale and is ignored.
            if (!data.getExpressNo().equals(expressNo333)) return;
            if (data.getExpressCompanyIds().size() > 0) {
                // Only the first suggested company is tried; if it is not in companyList, the user
                // must pick one.
                if (!selectExpressCompany(data.getExpressCompanyIds().get(0))) {
                    showCompanyDialog(false);
                } else {
                    if (InputValidator.isNotEmpty(data.getReceiverMobile())) {
                        contentBinding.etPhoneNumber.setText(data.getReceiverMobile());
                    } else {
                        // A company was matched but no phone is known, so the user is asked to
                        // type it.
                        ToastUtils.displayToast(activityContext, getString(R.string.please_input_phone_number));
                    }
                }
            } else {
                showCompanyDialog(false);
            }
        } else {
            showCompanyDialog(false);
        }
    }

    /** 返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onFinishClick so a valid pending entry can be saved; the method
        // returns false for every key without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下键盘上返回按钮
            onFinishClick();
        }
        return false;
    }

    /**
     * 显示快递公司
     */
    private void showCompanyDialog(boolean isShowCompanyList) {
        // The argument only controls the sound: true for a user tap (silent), false when a failure
        // prompts the choice (sound 12).
        if (companyDialog != null) {
            KeyboardUtils.hideKeyboard(activityContext);
            showCompanyDialogAtLocation();
        }
        if (!isShowCompanyList) {
            SoundPlayer.getInstance().preload(12);
        }
    }

    private void showCompanyDialogAtLocation() {
        companyDialog.setClippingEnabled(false);
        // Anchored at the bottom and raised by the navigation bar height so it sits above that
        // bar.
        companyDialog.showAtLocation(contentBinding.getRoot(), Gravity.BOTTOM, 0, DisplayUtils.getNavigationBarHeight(this));
        // The listener is set again on every show.
        companyDialog.setOnQueryLinsenter(new  ExpressCompanyDialog.QueryListener() {
            @Override
            public void onCompanyChoose() {
                // Set before leaving so that onResume reloads companies the user may have added.
                fromCompanyPage = true;
                startActivity(new Intent(activityContext,  ExpressCompanyActivity.class));
            }

            @Override
            public void onQuery(int expressId, String expressName) {
                contentBinding.tvExpressName.setText(expressName);
                titleText.setText(expressName);
                // Keeps the id used by buildExpress in line with the shown name and title.
                expressCompanyId = expressId;
            }

            @Override
            public void cancel() {
                // Hands this listener to ExpressCompanyDialogUtil.bindCallback when the dialog is
                // cancelled.
                ExpressCompanyDialogUtil.bindCallback(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish || v.getId() == R.id.iv_back_in) {
            onFinishClick();
        } else if (v.getId() == R.id.iv_audio) {
            getPresenter().startScan();
        } else if (v.getId() == R.id.iv_delete) {
            // Also clears expressNo, so the next scan fills the field directly instead of trying
            // to save the cleared entry.
            expressNo = "";
            contentBinding.etExpressNumber.setText("");
            contentBinding.etPhoneNumber.setText("");
        }else if (v.getId() == R.id.iv_delete_phone) {
            contentBinding.etPhoneNumber.setText("");
        } else if (v.getId() == R.id.iv_light) {
            // scanFlag records the torch state; the icon and the torch are switched together.
            if (scanFlag) {
                scanFlag = false;
                contentBinding.ivLight.setImageResource(R.drawable.light_off_1);
                turnOffFlashlight();
            } else {
                scanFlag = true;
                contentBinding.ivLight.setImageResource(R.drawable.light_on_1);
                turnOnFlashlight();
            }
        } else if (v.getId() == R.id.tv_express_name || v.getId() == R.id.tv_title_company) {
            // Opened by the user, so no sound plays.
            showCompanyDialog(true);
        }
    }

    private CourierOrder buildExpress(String expressNo, String userPhone, String expressName) {
        CourierOrder currentExpressBean = new CourierOrder();
        currentExpressBean.setExpressNo(expressNo);
        // -1 means no company is selected; returning null makes saveExpress ask for a company.
        if (expressCompanyId != -1) {
            currentExpressBean.setExpressCompanyId(expressCompanyId + "");
            currentExpressBean.setExpressCompanyName(expressName);
        } else {
            return null;
        }
        // 操作类型
        currentExpressBean.setOperateType(100);
        // 时间戳
        currentExpressBean.setCreateTime(System.currentTimeMillis() / 1000);
        // 用户信息
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String accountId = "";
        // A null account id becomes an empty string, so both id fields are always set.
        if (userInfo.getAccountId() != null) {
            accountId = userInfo.getAccountId();
        }
        currentExpressBean.setOperatorId(accountId);
        currentExpressBean.setAccountId(accountId);
        currentExpressBean.setStatus(0);
        currentExpressBean.setReceiverMobile(userPhone);
        return currentExpressBean;
    }

    /**
     * 按快递公司ID选中对应的快递公司
     */
    private boolean selectExpressCompany(int expressId) {
        // Linear search by id; if there is no match, it returns false and leaves the current
        // selection as it was.
        for (int i = 0; i < companyList.size(); i++) {
            if (expressId == ((CompanyBean) companyList.get(i)).getExpressId()) {
                contentBinding.tvExpressName.setText(((CompanyBean) companyList.get(i)).getExpressName());
                titleText.setText(((CompanyBean) companyList.get(i)).getExpressName());
                expressCompanyId = expressId;
                return true;
            }
        }
        return false;
    }

    // 移除列表项，同时从 DB 删除
    private void removeResult(View view,final  int position) {
        // The DB row is deleted by number and type 100 before the list entry is removed, because
        // the entry at this position supplies the number.
        CourierOrderRepository.deleteByExpressAndType(((CourierOrder) scanResults.get(position)).getExpressNo(), 100);
        scanResults.remove(position);
        // 更新计数显示
        contentBinding.tvCount.setText(String.format(getString(R.string.current_scan_result), scanResults.size()));
        adapter.notifyDataSetChanged();
        // Clearing expressNo stops the next scan from trying to save the fields as if a held
        // number were pending.
        expressNo = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from the company page reloads; clearing first makes onExpressListLoaded
        // append to an empty list.
        if (fromCompanyPage) {
            companyList.clear();
            getPresenter().loadExpressList(false, "");
            fromCompanyPage = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The torch is switched off and the voice helper released when the screen goes away.
        turnOffFlashlight();
        VoiceInputHelper.getInstance().release();
    }

    /**
     * Only 3 and 4 change the tip text, but any value is passed on to setOcrScanModel.
     */
    public void updateTip(int hintInfo){
        if (hintInfo==3){
            contentBinding.tvTip.setText(R.string.please_put_the_whole_sheet_in_the_scan_box);
        }else if (hintInfo==4){
            contentBinding.tvTip.setText(R.string.please_put_the_phone_number_in_the_scan_box);
        }
        // Called from the text watchers on every edit, so the scan mode follows the current tip.
        setOcrScanModel(hintInfo);
    }


}
