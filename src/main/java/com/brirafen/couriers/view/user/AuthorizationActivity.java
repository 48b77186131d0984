/*
 * Shows the authorized-tenant list as a paged RecyclerView, fetching pages straight from the app
 * API with the login headers plus `Page` and `DateType`. Pull-to-refresh resets to page 1 and
 * load-more moves to the next page, and both go through `requestAuthorizedTenants`. The response
 * callback either replaces or appends to the shared `authorizations` list that the adapter also
 * holds. Tapping a row opens the detail screen for a result, and an OK result reloads from page 1.
 * The disabled-merchant button switches `dateType` to 2 and reloads once.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAuthorizationBinding;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.AuthorizationAdapter;
import com.brirafen.couriers.bean.AuthorizationBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import mvp.BasePresenter;
import mvp.BaseView;
import request.RequestBodyBuilder;

import okhttp3.RequestBody;

public class AuthorizationActivity extends BaseManyActivity<ActivityAuthorizationBinding, BaseView, BasePresenter> implements View.OnClickListener {
    AuthorizationAdapter adapter;
    /**
     * Same list instance the adapter renders; responses change it in place, and a page 1 response
     * clears it first.
     */
    List authorizations;
    /**
     * One-based page number, sent as a string in the `Page` field.
     */
    private int page = 1;
    /**
     * Sent as `DateType`, passed to `adapter.setMode` and forwarded to the detail screen as
     * `Type`; starts at 1 and only the disabled-merchant button sets it to 2.
     */
    private int dateType = 1;
    private LoadingDialog loadingDialog;

    @Override
    protected ActivityAuthorizationBinding createContentBinding() {

        return ActivityAuthorizationBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen calls `HttpApiHelper` directly.
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.authorized_merchant_management);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The list must exist before the adapter is built on it in `initExtras`, and the first
        // page is requested right away.
        authorizations = new ArrayList();
        requestAuthorizedTenants();
    }

    @Override
    protected void initData() {
        super.initData();
        contentBinding.slRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request so the request asks for the next
                // page. `onError` rolls it back, so a failed load of page 3 leaves page at 2 and
                // the next load-more asks for 3 again.
                page++;
                requestAuthorizedTenants();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page 1, `handleResult` clears the old rows before adding the new ones.
                page = 1;
                requestAuthorizedTenants();
            }
        });
        contentBinding.btnNoUse.setOnClickListener(this);
    }

    @Override
    protected void initExtras() {
        adapter = new AuthorizationAdapter(activityContext, authorizations, R.layout.item_authoriza);
        contentBinding.rvList.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((aView, position) -> {
            openAuthorizationDetail(aView, position);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in `openAuthorizationDetail`; the detail screen returns OK
        // after a successful disable or delete, and `autoRefresh` reloads through `onRefresh`.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            page = 1;
            contentBinding.slRefresh.autoRefresh();
        }
    }

    private void requestAuthorizedTenants() {
        showLoadingDialog();
        // The login header map doubles as the request parameters; page and date type are added as
        // decimal strings.
        Map map = RequestParams.getLoginHeaders(activityContext);
        map.put("Page", page + "");
        map.put("DateType", dateType + "");
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance()
                .getAppApiService().listAuthorizedTenantData(body)).subscribe(new BaseHttpSubscriber<List>() {

            @Override
            public void onSuccess(List list) {
                handleResult(list);
            }

            private void handleResult(List list) {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    authorizations.clear();
                }
                if (list != null && list.size() > 0) {
                    contentBinding.tvNoData.setVisibility(View.GONE);
                    contentBinding.rvList.setVisibility(View.VISIBLE);
                    authorizations.addAll(list);
                    adapter.setMode(dateType);
                } else {
                    // An empty later page leaves the rows already shown; only an empty first page
                    // swaps in the no-data view.
                    if (page == 1) {
                        contentBinding.tvNoData.setVisibility(View.VISIBLE);
                        contentBinding.rvList.setVisibility(View.GONE);
                    }
                }
                // Both finish calls run because the callback can't tell whether a refresh or a
                // load-more started the request.
                contentBinding.slRefresh.finishRefresh();
                contentBinding.slRefresh.finishLoadmore();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // Page 1 is never decremented, so a failed refresh keeps page at 1.
                if (page > 1) {
                    page--;
                }
                contentBinding.slRefresh.finishRefresh();
                contentBinding.slRefresh.finishLoadmore();
            }
        });
    }

    /**
     * @操作描述: 打开授权信息页面
     */
    private void openAuthorizationDetail(View view, int position) {
        // The id string is parsed to a long for the `ID` extra, which the detail screen reads with
        // `getLongExtra`; `Type` tells it whether to offer disable or delete.
        startActivityForResult(new Intent(activityContext, AuthorizationInfoActivity.class)
                .putExtra("ID", Long.parseLong(((AuthorizationBean) authorizations.get(position)).getAuthorizedId()))
                .putExtra("Type", dateType)
                .putExtra("name", ((AuthorizationBean) authorizations.get(position)).getTenantName()), 1001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_use:
                // Hiding the button makes the switch one-way; the rows are cleared, page resets to
                // 1 and the disabled list is requested.
                contentBinding.btnNoUse.setVisibility(View.GONE);
                setTitle(getString(R.string.disable_merchant));
                authorizations.clear();
                dateType = 2;
                page = 1;
                requestAuthorizedTenants();
                break;
        }
    }

    private void showLoadingDialog() {
        // The dialog is created lazily on first use and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    /**
     * @操作描述: 取消加载对话框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing at teardown, since `handleResult` returns early without
        // dismissing when the activity is finishing.
        dismissLoadingDialog();
    }
}
