/*
 * Shows the result of a user's identity verification as a verified, pending or failed panel and
 * routes the user onward. Intent extras give initial values for the state, tenant, account id,
 * name, id number and failure reason; the account id falls back to the logged-in user's.
 * queryUserAuthentication then asks the server for the current status. It copies the real name and
 * account status into the stored and in-memory user info, replaces the page fields and redraws
 * through refreshViews. The buttons close the page, restart face verification or open the courier
 * main screen, depending on login state.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAuthresultBinding;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.user.faceVerify.FaceVerifyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

import store.UserInfoStore;

public class AuthResultActivity
        extends BaseManyActivity<ActivityAuthresultBinding, BaseView, BasePresenter>
        implements View.OnClickListener {

    /**
     * Verification state: 1 shows the success panel, 3 the pending panel and 4 the failure panel;
     * it starts at 3.
     */
    private int pageState = 3;

    private String userName;
    private String idCard;
    /**
     * Stays empty unless an AccountId extra or the logged-in user's account id sets it; it is sent
     * as AccountID.
     */
    private String accountId = "";
    private String failContent;
    private LoadingDialog loadingDialog;
    /**
     * A TenantID extra overrides this default; the default itself is left out of the query.
     */
    private String tenantId = "-9999";

    private void queryUserAuthentication() {
        showLoadingDialog();
        Map<String, String> params = RequestParams.getStationHeaders(activityContext);
        params.put("AccountID", accountId);
        // TenantID is only sent for a non-default tenant value
        if (!"-9999".equals(tenantId)) {
            params.put("TenantID", tenantId);
        }
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());

        HttpApiHelper
                .Companion
                .commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
                                                          .queryUserIsAuthentication(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onError(int handleCode, String errorMsg) {
                        // The error is shown and logged, but refreshViews is not called, so the
                        // panels keep the visibility the layout starts with.
                        ToastUtils.showTextWithContext(activityContext, errorMsg);
                        Log.e("TGA", handleCode + "-getUserIsAuthentication-" + errorMsg);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleAuthentication((UserIsAuthenticationBean) o);
                    }

                    private void handleAuthentication(UserIsAuthenticationBean data) {
                        dismissLoadingDialog();

                        // With no logged-in user, the stored profile is left alone, but the page
                        // fields below are still updated from the reply.
                        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setIDCardRealName(data.getRealName());
                            // The numeric status is stored as its decimal string, e.g. 4 becomes
                            // "4".
                            userInfo.setAccountStatus(data.getAccountStatus() + "");
                            // Persists the updated profile, then sets it as the application's
                            // current user.
                            UserInfoStore.save(userInfo);

                            userInfo.setAccountStatus(data.getAccountStatus() + "");
                            MyApplication.getInstance().userInfo = userInfo;
                        }

                        userName = data.getRealName();
                        idCard = data.getIdCard();
                        failContent = data.getRemark();
                        // The server's status replaces any page value taken from the intent.
                        pageState = data.getAccountStatus();
                        refreshViews();
                    }

                });
    }

    /**
     * All five sections are hidden first, so only the given state's own sections show. Any value
     * other than 1, 3 or 4 leaves every section hidden.
     */
    private void updateViewsForState(int state) {
        contentBinding.authResultPageSuccess.setVisibility(View.GONE);
        contentBinding.authResultPageFail.setVisibility(View.GONE);
        contentBinding.linearLayoutBottom.setVisibility(View.GONE);
        contentBinding.authResultPageLoading.setVisibility(View.GONE);
        contentBinding.resetRealName.setVisibility(View.GONE);
        switch (state) {
            case 1:
                contentBinding.authResultPageSuccess.setVisibility(View.VISIBLE);
                contentBinding.tvName.setText(userName);
                contentBinding.tvIdNo.setText(idCard);
                break;
            case 3:
                contentBinding.authResultPageLoading.setVisibility(View.VISIBLE);
                // Only the pending state offers restarting real-name verification and shows the
                // bottom bar.
                contentBinding.resetRealName.setVisibility(View.VISIBLE);
                contentBinding.linearLayoutBottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                contentBinding.authResultPageFail.setVisibility(View.VISIBLE);
                contentBinding.authResultFailContent.setText(failContent);
                break;
        }
    }

    private void refreshViews() {
        updateViewsForState(pageState);
        if (pageState == 1) {
            contentBinding.tvName.setText(userName);
            contentBinding.tvIdNo.setText(idCard);
        } else if (pageState == 4) {
            contentBinding.authResultFailContent.setText(failContent);
        }
    }

    @Override
    protected ActivityAuthresultBinding createContentBinding() {
        return ActivityAuthresultBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.identity_information);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Only 1, 3 and 4 are taken from the page extra; any other number leaves pageState
        // unchanged.
        if (getIntent().hasExtra("page")) {
            int state = getIntent().getIntExtra("page", 3);
            switch (state) {
                case 1:
                    pageState = 1;
                    break;
                case 3:
                    pageState = 3;
                    break;
                case 4:
                    pageState = 4;
                    break;
            }
        }
        if (getIntent().hasExtra("TenantID")) {
            tenantId = getIntent().getStringExtra("TenantID");
        }

        // idCard is read only when a name extra is present.
        if (getIntent().hasExtra("name")) {
            userName = getIntent().getStringExtra("name");
            idCard = getIntent().getStringExtra("idCard");
        }
        if (getIntent().hasExtra("failContent")) {
            failContent = getIntent().getStringExtra("failContent");
        }
        // An explicit AccountId extra wins. Otherwise the logged-in user's id is used, and with
        // neither the field stays empty.
        if (getIntent().hasExtra("AccountId")) {
            accountId = getIntent().getStringExtra("AccountId");
        } else if (MyApplication.getInstance().getUserInfo() != null) {
            accountId = MyApplication.getInstance().getUserInfo().getAccountId();
        }

        // The home button says return to main page for a logged-in user and log in otherwise;
        // onClick branches on the same check.
        if (MyApplication.getInstance().getUserInfo() != null) {
            contentBinding.authResultGotoHome.setText(R.string.return_main_page);
        } else {
            contentBinding.authResultGotoHome.setText(R.string.login_now);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // All four buttons share onClick, which dispatches on the view id.
        contentBinding.authResultEnter.setOnClickListener(this);
        contentBinding.authResultAgain.setOnClickListener(this);
        contentBinding.authResultGotoHome.setOnClickListener(this);
        contentBinding.resetRealName.setOnClickListener(this);
    }

    @Override
    public void initExtras() {
        queryUserAuthentication();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_result_enter:
                finish();
                break;
            case R.id.auth_result_again:
                // Face verification restarts only for a logged-in user, but the page closes either
                // way.
                if (MyApplication.getInstance().getUserInfo() != null) {
                    startActivity(new Intent(activityContext, FaceVerifyActivity.class));
                }
                finish();
                break;
            case R.id.auth_result_goto_home:
                // A logged-in user of account type 30 is sent to CourierMainActivity with
                // SINGLE_TOP, and this page stays open. Other logged-in types get no action, and
                // with no user the page just closes.
                if (MyApplication.getInstance().getUserInfo() != null) {
                    if ((MyApplication.getInstance().getUserInfo().getAccountType() == 30)) {
                        startActivity(new Intent(activityContext, CourierMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                } else {
                    finish();
                }
                break;
            case R.id.resetRealName:
                // Unlike the retry button, this starts face verification without checking for a
                // logged-in user, then closes the page.
                startActivity(new Intent(activityContext, FaceVerifyActivity.class)
                                      .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
        }
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused by later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
