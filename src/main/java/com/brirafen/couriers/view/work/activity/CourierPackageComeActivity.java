/*
 * Lets a courier enter parcels as an express number plus a phone number, typed, scanned or read by
 * OCR, and upload them in batches. Each entered order goes into the shared orders list that the
 * adapter shows, and CourierOrderRepository.replaceOrder stores it. reloadPackages then re-reads
 * the pending orders to refresh the count on the upload button. The presenter reports back through
 * the LoginView callbacks: onListResult delivers the courier companies, and onLoginStart,
 * onLoginEnd and onLoginResult frame an upload. Leaving while orders are listed opens a dialog
 * that offers to upload first or to exit without uploading.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCourierPacakgeComeBinding;
import com.brirafen.couriers.adapter.CourierPackageComeAdapter;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.control.presenter.ScanPermissionPresenter;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.EditTextWatcher;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.utils.expand.ExpandUtilKt;
import com.brirafen.couriers.view.base.BasePdaScanActivity;
import com.brirafen.couriers.view.user.ExpressCompanyActivity;
import com.brirafen.couriers.widget.MaskTransformationMethod;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialogUtil;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.weight.dialog.MsgDialog;
import com.brirafen.ocr.bean.OcrOrderDetail;

import click.ViewClickBinder;

import model.CourierOrder;
import app.callback.LoginView;
import app.data.CourierOrderRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourierPackageComeActivity extends BasePdaScanActivity<ActivityCourierPacakgeComeBinding, LoginView, ScanPermissionPresenter>
    implements LoginView, ViewClickBinder.ClickHandler {
    private boolean enabled = true;
    /**
     * Latest snapshot of the repository's pending orders; its size is the number formatted into
     * the upload button text.
     */
    private List pendingOrders;
    /**
     * The same list instance the adapter was built with, so every change here needs
     * notifyDataSetChanged to show on screen.
     */
    private ArrayList orders;
    private CourierPackageComeAdapter adapter;
    /**
     * Set just before uploadPackages and cleared in onLoginResult; while true, upload clicks and
     * finish are refused with a toast.
     */
    private boolean uploading = false;
    private List companies;
    private String companyName = "";
    /**
     * Stays -1 until onListResult or a dialog choice supplies a real company.
     */
    private int companyId = -1;
    private ExpressCompanyDialog companyDialog;
    /**
     * Set when the user opens the company management screen, so onResume knows to fetch the
     * company list again.
     */
    boolean needsReload;

    /**
     * Runs on every focus change but only checks when the field loses focus (b is false); it shows
     * a toast and does not block input.
     */
    private void onExpressNoFocusChange(View v, boolean b) {
        if (!b && !InputValidator.isValidWaybillNo10(contentBinding
            .etExpressNo.getText().toString())) {
            ToastUtils.displayToast(activityContext, getString(R.string.please_input_legitimate_express_no));
        }
    }

    /**
     * Tapping a row does not open it; it only clears the inputs and refreshes the count without
     * changing the list.
     */
    private void onItemClick(View view, int position) {
        reloadPackages(0);
    }

    @Override
    protected ActivityCourierPacakgeComeBinding createContentBinding() {
        return ActivityCourierPacakgeComeBinding.inflate(getLayoutInflater());
    }

    @Override
    public ScanPermissionPresenter createPresenter() {
        return new ScanPermissionPresenter(activityContext);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The lists are created here, before initExtras hands orders to the adapter, so the
        // adapter and this activity share one list.
        orders = new ArrayList();
        companies = new ArrayList();
        pendingOrders = new ArrayList();
        pendingOrders = CourierOrderRepository.findPending();
        // Seeds the screen with orders left pending from an earlier session.
        orders.addAll(pendingOrders);
        companyDialog = new ExpressCompanyDialog(activityContext);
        // The company list arrives later through onListResult.
        getPresenter().loadCompanies();
    }

    @Override
    protected void initData() {
        super.initData();
        contentBinding.etExpressNo.setOnFocusChangeListener((v, b) -> onExpressNoFocusChange(v, b));
        contentBinding.etPhoneNo.addTextChangedListener(new EditTextWatcher(contentBinding.etPhoneNo) {
            @Override
            public void afterTextChanged(Editable editable) {
                String data = editable.toString();
                // Once a complete phone number is typed, the order is submitted at once by
                // clicking the insert button for the user.
                if (InputValidator.isPhoneNumber(data)) {
                    hideKeyboardFor(contentBinding.etPhoneNo);
                    contentBinding.btnInsert.callOnClick();
                }
            }
        });
        contentBinding.etExpressNo.addTextChangedListener(new EditTextWatcher(contentBinding.etExpressNo) {
        });
        contentBinding.etExpressNo.setTransformationMethod(new MaskTransformationMethod());
        // Relies on initExtras having already created the adapter; without it this line would
        // throw a NullPointerException.
        adapter.setOnItemClickListener((CourierPackageComeAdapter.OnItemClickListener) (view, position) -> onItemClick(view, position));
        ViewClickBinder.bind(this, contentBinding.ivScan, contentBinding.ivListen,
            contentBinding.btnInsert, contentBinding.startUp,
            contentBinding.btnStartOcr, contentBinding.tvSelectCom);
    }


    @Override
    protected void initExtras() {
        // Shows how many stored orders are waiting, e.g. three pending orders put 3 into the
        // upload_commit format.
        contentBinding.startUp.setText(String.format(this.getString(R.string.upload_commit), pendingOrders.size()));
        adapter = new CourierPackageComeAdapter(activityContext, orders, R.layout.activity_package_come_rv_item2);
        contentBinding.rv.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.rv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        contentBinding.rv.setAdapter(adapter);
        // On PDA devices the top scan row is hidden.
        if (ExpandUtilKt.isPdaModel()) {
            contentBinding.rlTopScan.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // A non-empty list always goes through the confirm dialog; only an empty list can finish
        // directly, and not while an upload runs.
        if (orders.size() > 0) {
            confirmExit();
        } else {
            if (uploading) {
                ToastUtils.displayToast(activityContext, getString(R.string.data_uploading));
            } else {
                super.finish();
            }
        }
    }

    private MsgDialog msgDialog;

    /**
     * The dialog is built once and reused; the isShowing check keeps a second back press from
     * stacking another show.
     */
    private void confirmExit() {
        if (orders.size() > 0) {
            if (msgDialog == null) msgDialog = new MsgDialog(activityContext);
            if (!msgDialog.isShowing()) {
                msgDialog.show();
                msgDialog.setTitleText(getString(R.string.warm_prompt))
                    .setContentText(this.getString(R.string.express_upload_tips))
                    .setEnterText(getString(R.string.upload))
                    .setCancelText(getString(R.string.not_upload))
                    .setCallback(new MsgDialog.OnMsgClickListener() {
                        @Override
                        public void onConfirm() {
                            // Uploads through the same path as the upload button instead of
                            // closing; the screen stays open.
                            contentBinding.startUp.performClick();
                        }

                        @Override
                        public void onCancel() {
                            // Calls the base finish directly, skipping this class's finish
                            // override, which would reopen the dialog while orders remain.
                            CourierPackageComeActivity.super.finish();
                        }
                    });
            }
        } else {
            finish();
        }
    }

    /**
     * State 1 also appends the freshly read pending orders to the visible list, as after a
     * successful upload; state 0 leaves the list as it is and only refreshes the inputs, focus and
     * count.
     */
    private void reloadPackages(int state) {
        contentBinding.etExpressNo.setText("");
        contentBinding.etPhoneNo.setText("");
        contentBinding.etExpressNo.requestFocus();
        // pendingOrders and the local list point to the same result, so the button count and any
        // appended rows come from one read.
        List packages = pendingOrders = CourierOrderRepository.findPending();
        if (state == 1) {
            orders.addAll(packages);
        }
        contentBinding.startUp
            .setText(String.format(getString(R.string.upload_commit), pendingOrders.size()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when no courier company is available: it tells the user to add a company and closes the
     * screen.
     */
    @Override
    public void showLoading() {
        LogUtils3.log("快递公司错误");
        ToastUtils.displayToast(activityContext, getString(R.string.please_add_delivery_company));
        finish();
    }

    /**
     * Checks run in order (empty number, length under 10, invalid phone, 50 listed orders), and
     * each failure returns before anything is stored.
     */
    public void submitPackage() {
        if (TextUtils.isEmpty(contentBinding.etExpressNo.getText().toString())) {
            showMessage(0, getString(R.string.express_no_not_null));
            contentBinding.etExpressNo.requestFocus();
            return;
        }

        if (contentBinding.etExpressNo.getText().toString().length() < 10) {
            showMessage(0, "快递单号必须大于等于10位");
            contentBinding.etExpressNo.setSelection(contentBinding.etExpressNo.length());
            contentBinding.etExpressNo.requestFocus();
            return;
        }
        //校验 手机号码
        String phoneNumber = contentBinding.etPhoneNo.getText().toString();
        if (!InputValidator.isPhoneNumber(phoneNumber)) {
            showMessage(0, getString(R.string.phone_number_is_invalid));
            contentBinding.etPhoneNo.requestFocus();
            return;
        }
        // Caps the visible list at 50 orders; the user must upload before adding more.
        if (orders.size() >= 50) {
            ToastUtils.displayToast(activityContext, getString(R.string.please_first_upload_data));
            return;
        }
        final CourierOrder order = new CourierOrder();
        order.setExpressNo(contentBinding.etExpressNo.getText().toString());
        order.setExpressName(companyName);
        // The company id is stored only with a company name; with a blank name the order keeps no
        // express id.
        if (InputValidator.isNotBlank(companyName)) {
            order.setExpressId(companyId + "");
        }
        order.setOperateType(100);
        order.setUploadStatus(0);
        order.setUserAccount(PrefsUtils.getString(activityContext, "USER_ACCOUNT_NAME", ""));
        // Creation time is in seconds, not milliseconds.
        order.setCreateTime(System.currentTimeMillis() / 1000);
        order.setPhoneNo(contentBinding.etPhoneNo.getText().toString());
        // Removes any listed order with the same express number so a re-entry replaces it. For
        // example, entering "A123456789" again drops the old row and puts the new one first, and
        // the list size stays the same.
        Iterator iterator = orders.iterator();
        while (iterator.hasNext()) {
            CourierOrder packPackage = (CourierOrder) iterator.next();
            if (packPackage.getExpressNo().equals(order.getExpressNo())) {
                iterator.remove();
            }
        }
        orders.add(0, order);
        // Stores the order so it survives a restart and counts toward the pending total read next.
        CourierOrderRepository.replaceOrder(order);
        SoundPlayer.getInstance().preload(10);
        // State 0, because the new order is already at the head of orders; state 1 would add the
        // pending orders a second time.
        reloadPackages(0);
    }

    @Override
    protected String getExpressNoForOcr() {
        return contentBinding.etExpressNo.getText().toString();
    }

    @Override
    public void onOcrResult(String express, String phone, OcrOrderDetail ocrOrderDetail, boolean success) {
        // Focusing the express field before setting it, then moving to the phone field, makes the
        // express field lose focus so its waybill check runs on the OCR value. When the number
        // already matches, only the phone is filled; otherwise a recognized phone follows it.
        if (contentBinding.etExpressNo.getText().toString().equals(express)) {
            contentBinding.etPhoneNo.setText(phone);
        } else {
            contentBinding.etExpressNo.requestFocus();
            contentBinding.etExpressNo.setText(express);
            contentBinding.etPhoneNo.requestFocus();
            if (!TextUtils.isEmpty(phone)) {
                contentBinding.etPhoneNo.setText(phone);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.express_entry);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 returning as cancelled rebuilds the list from storage, since the other
        // screen may have changed the stored orders.
        if (requestCode == 500 && resultCode == RESULT_CANCELED) {
            pendingOrders = CourierOrderRepository.findPending();
            orders.clear();
            orders.addAll(pendingOrders);
            reloadPackages(0);
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_insert:
                submitPackage();
                break;
            case R.id.iv_scan:
            case R.id.btn_start_ocr:
                // Scanning and OCR share one entry point, which passes the current company to the
                // presenter.
                getPresenter().requestCameraPermission(companyName, companyId);
                break;
            case R.id.start_up:
                if (uploading) {
                    ToastUtils.displayToast(activityContext, getString(R.string.data_uploading));
                    return;
                }
                // Claims the stored type-100 orders, the operate type given to each entered order,
                // before reading a batch of at most 50 for upload.
                CourierOrderRepository.claimPendingByType(100);
                List<CourierOrder> stores = getUploadBatch();
                if (stores != null && stores.size() > 0) {
                    uploading = true;
                    getPresenter().uploadPackages(stores);
                } else {
                    ToastUtils.displayToast(activityContext, getString(R.string.no_data_to_upload));
                }
                break;
            case R.id.iv_listen:
                getPresenter().startScanner();
                break;
            case R.id.tv_select_com:
                showCompanyDialog(true);
                break;
        }
    }

    /**
     * Reads at most 50 orders from the repository's findUploaded query, matching the 50-order cap
     * on entry.
     */
    public List getUploadBatch() {
        return CourierOrderRepository.findUploaded(50);
    }

    /**
     * A click opens the popup only; a non-click call also plays a sound and moves focus to the
     * phone field.
     */
    private void showCompanyDialog(boolean isClick) {
        if (companyDialog != null) {
            hideKeyboard();
            // The listener is set again each time the popup is shown, so it always refers to this
            // activity's current state.
            showCompanyPopup();
        }
        if (!isClick) {
            SoundPlayer.getInstance().preload(12);
            contentBinding.etPhoneNo.requestFocus();
        }
    }

    private void showCompanyPopup() {
        companyDialog.setClippingEnabled(false);
        companyDialog.showAtLocation(contentBinding.getRoot(), Gravity.BOTTOM,
            0, DisplayUtils.getNavigationBarHeight(this));
        companyDialog.setOnQueryLinsenter(new ExpressCompanyDialog.QueryListener() {
            @Override
            public void onCompanyChoose() {
                needsReload = true;
                startActivity(new Intent(activityContext, ExpressCompanyActivity.class));
            }

            @Override
            public void onQuery(int comId, String typeName) {
                // Later submitted orders use this company until another is chosen.
                companyId = comId;
                companyName = typeName;
                contentBinding.tvSelectCom.setText(typeName);
            }

            @Override
            public void cancel() {
                // Passes this listener to ExpressCompanyDialogUtil instead of changing the current
                // selection.
                ExpressCompanyDialogUtil.bindCallback(this);
            }
        });
    }

    @Override
    public void onListResult(List data) {
        // The first company becomes the default, so an order can be entered without opening the
        // popup.
        if (data != null && data.size() > 0) {
            // Items are appended, which is why onResume clears companies before loading again.
            companies.addAll(data);
            companyName = ((CompanyBean) companies.get(0)).getExpressName();
            contentBinding.tvSelectCom.setText(companyName);
            companyId = ((CompanyBean) companies.get(0)).getExpressId();
            companyDialog.setCompanies(companies);
        } else {
            // An empty or null list closes the screen through showLoading.
            showLoading();
        }
    }

    @Override
    public void onLoginResult(boolean success, String msg) {
        // Cleared first so that a failed upload can be retried at once.
        uploading = false;
        if (success) {
            // On success the screen shows only what is still pending after the upload, re-read by
            // reloadPackages(1).
            orders.clear();
            adapter.notifyDataSetChanged();
            reloadPackages(1);
            ToastUtils.displayToast(activityContext, getString(R.string.upload_success));
        } else {
            ToastUtils.displayToast(activityContext, getString(R.string.upload_fail));
        }
    }

    private LoadingDialog uploadingDialog;

    @Override
    public void onLoginStart() {
        // One dialog is created lazily and reused; the isShowing check stops duplicate shows.
        if (uploadingDialog == null) uploadingDialog = new LoadingDialog(activityContext);
        if (!uploadingDialog.isShowing()) {
            uploadingDialog.show();
            uploadingDialog.setLoadingText(getString(R.string.data_uploading));
        }
    }

    @Override
    public void onLoginEnd() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenResult(String phone) {
        if (InputValidator.isNotBlank(phone)) {
            // A blank result leaves any phone the user has already typed.
            contentBinding.etPhoneNo.setText(phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceInputHelper.getInstance().release();
        // Dismisses the upload dialog if it is still showing, so it does not outlive the activity.
        onLoginEnd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through confirmExit; returning false leaves the key event unhandled by this
        // method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            // Cleared first because onListResult appends, which would otherwise repeat every
            // company.
            companies.clear();
            getPresenter().loadCompanies();
            needsReload = false;
        }
    }
}
