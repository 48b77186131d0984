/*
 * Shows the app's About screen: a version label, a square card holding a QR code for the update
 * link, and rows that open update history, feedback, a version check and agreement pages.
 * initExtras asks AppVersionPresenter to check the server version, which reports back through
 * onVersionChecked. It also reads a cached VersionBean from preferences to draw the QR code.
 * Long-pressing the code is handled by QrCodeLongClickListener, which reads qrCodeBitmap through
 * getQrBitmap, and one loading dialog is created lazily for the presenter's showLoading and
 * dismissDialog calls.
 */
package com.brirafen.couriers.view.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAppDetailBinding;
import com.brirafen.courier.db.bean.VersionBean;
import com.brirafen.couriers.manager.UpdateManager;
import com.brirafen.couriers.utils.AgreementUrls;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.VersionUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import app.courier.contract.VersionView;
import app.presenter.AppVersionPresenter;

import io.reactivex.disposables.Disposable;

public class AppDetailActivity extends BaseManyActivity<ActivityAppDetailBinding, VersionView, AppVersionPresenter> implements VersionView, View.OnClickListener {


    /**
     * Stays null when there is no cached version or its update URL is blank;
     * QrCodeLongClickListener does nothing while it is null.
     */
    private Bitmap qrCodeBitmap;
    private VersionBean versionBean;
    private LoadingDialog progressDialog;

    /**
     * Lets QrCodeLongClickListener, a separate class in this package, read the private bitmap.
     */
    static Bitmap getQrBitmap(AppDetailActivity activity) {
        return activity.qrCodeBitmap;
    }

    @Override
    protected ActivityAppDetailBinding createContentBinding() {
        return ActivityAppDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public AppVersionPresenter createPresenter() {
        // The presenter receives this activity as its VersionView, so its results arrive in
        // onVersionChecked, showLoading and dismissDialog.
        return new AppVersionPresenter(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.about);
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener gets this activity so it can read qrCodeBitmap when pressed, after
        // initExtras has had the chance to build it.
        contentBinding.ivQrCode.setOnLongClickListener(new QrCodeLongClickListener(this));
        contentBinding.appDetailUpdateLog.setOnClickListener(this);
        contentBinding.appDetailComplaint.setOnClickListener(this);
        contentBinding.appDetailCheckVersion.setOnClickListener(this);
    }

    @Override
    public void initExtras() {
        // The label is the app name joined to a fixed suffix, not read from the installed package.
        contentBinding.appDetailVersion.setText(getResources().getString(R.string.app_name) + "_Formal_1.2.68_c122");
        getPresenter().checkAppVersion();

        ViewGroup.LayoutParams layoutParams = contentBinding.appDetailCardview.getLayoutParams();
        // Makes the card square at half the screen width; for example, a screen 1080 pixels wide
        // gives a 540 by 540 card.
        layoutParams.width = layoutParams.height = DisplayUtils.getScreenWidth(activityContext) / 2;
        contentBinding.appDetailCardview.setLayoutParams(layoutParams);

        String downloadUrl = PrefsUtils.getString(activityContext, "download_url", "");
        // The stored JSON is parsed into a VersionBean that may be null when nothing usable is
        // stored; loadQrCode checks for that before drawing.
        versionBean = new Gson().fromJson(downloadUrl, VersionBean.class);
        contentBinding.appDetailUpdateLog.setOnClickListener(this);
        contentBinding.appDetailComplaint.setOnClickListener(this);
        contentBinding.appDetailCheckVersion.setOnClickListener(this);
        contentBinding.rlRegisterLine.setOnClickListener(this);
        contentBinding.rlRegisterPrivacy.setOnClickListener(this);

        contentBinding.btnCollectInfo.setOnClickListener(this);
        contentBinding.btnShareList.setOnClickListener(this);
        contentBinding.btnPrivatyNomal.setOnClickListener(this);
        loadQrCode();
    }

    private void loadQrCode() {
        if (versionBean != null) {
            // A bitmap is generated only for a non-blank update URL, and the image view is set
            // only when generation produced a bitmap, leaving it untouched otherwise.
            if (InputValidator.isNotBlank(versionBean.getUpdateUrl())) {
                qrCodeBitmap = BitmapUtils.createQrCode(versionBean.getUpdateUrl(), 200);
            }
            if (qrCodeBitmap != null) {
                contentBinding.ivQrCode.setImageBitmap(qrCodeBitmap);
            }
        }
    }

    @Override
    public void onVersionChecked(VersionBean appVersion) {
        try {
            // The label changes only when the server's version code is higher than the installed
            // one, for example installed 5 against server 6. Equal or lower codes, a null result
            // or any exception leave it unchanged.
            if (appVersion != null && VersionUtils.getVersionCode(this) < appVersion.getVersionCode()) {
                contentBinding.appDetailUpdate.setText(getString(R.string.find_new_version) + appVersion.getVersion());
                contentBinding.appDetailUpdate.setTextColor(getResources().getColor(R.color.tab_bar_blue));
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void showLoading() {
        // One dialog is created on the first showLoading and reused; dismissDialog does nothing
        // when it was never shown or is already hidden.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activityContext);
        }
        progressDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.app_detail_check_version:
                EventTracker.INSTANCE.onEvent("AppOnlineUpdate");
                // Storage read and write permissions are requested first; any emitted result,
                // granted or not, enables the update prompt and hands this activity to
                // UpdateManager.
                RxPermissionsWithDialog rxPermissions = new RxPermissionsWithDialog(this);
                rxPermissions.withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new EmptyObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean granted) {
                                UpdateManager.Companion.getInstance().setPromptEnabled(true);
                                UpdateManager.Companion.getInstance().attachActivity(AppDetailActivity.this);
                            }
                        });
                break;

            case R.id.app_detail_update_log:
                startActivity(new Intent(this, AppUpdateLogsActivity.class));
                break;
            case R.id.app_detail_complaint:
                EventTracker.INSTANCE.onEvent("AppFeedback");
                startActivity(new Intent(this, ComplaintActivity.class));
                break;
            case R.id.rl_register_line:
                // Each agreement row opens WebViewActivity with its page URL under "link" and its
                // own integer under "web_type".
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getServiceAgreementUrl()).putExtra("web_type", 0));
                break;
            case R.id.rl_register_privacy:
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getPrivacyPolicyUrl())
                        .putExtra("web_type", 5));
                break;
            case R.id.btn_share_list:
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getSharedListUrl())
                        .putExtra("web_type", 13));
                break;
            case R.id.btn_collect_info:
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getUserInfoCollectUrl())
                        .putExtra("web_type", 12));
                break;
            case R.id.btn_privaty_nomal:
                startActivity(new Intent(activityContext, WebViewActivity.class)
                        .putExtra("link", AgreementUrls.getPrivacyPolicySummaryUrl())
                        .putExtra("web_type", 14));
                break;
            default:
                break;
        }
    }

    Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

}
