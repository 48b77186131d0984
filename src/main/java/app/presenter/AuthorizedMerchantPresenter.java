/*
 * Manages one authorized merchant: loading its authorization details, disabling it and deleting
 * it. Each method sends the login headers plus an AuthorizedId through AuthorizedTenantService and
 * passes the cast reply to the AuthorizationView. Only loading shows a progress indicator. Disable
 * and delete answer through separate view callbacks, onBooleanResult and onBooleanReply, so the
 * view can tell which operation replied.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.db.bean.AuthorizationInfoBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import app.courier.account.AuthorizedTenantService;
import app.courier.contract.AuthorizationView;
import app.courier.contract.MapStringPostView;
import mvp.BasePresenter;

public class AuthorizedMerchantPresenter extends BasePresenter<AuthorizationView, MapStringPostView> {

    public AuthorizedMerchantPresenter(Context context) {
        super(context);
    }

    @Override
    public MapStringPostView createApi() {
        return new AuthorizedTenantService(context);
    }

    public void loadAuthorizationInfo(String tenantId) {
        // The loading indicator is given an empty message.
        getView().showLoading("");

        Map<String, String> headers = RequestParams.getLoginHeaders(context);
        headers.put("AuthorizedId", tenantId);

        getApi().loadAccountData(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                AuthorizationInfoBean bean = (AuthorizationInfoBean) data;
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().onAuthorizationInfo(bean);
            }

            @Override
            public void onError(int i, String s) {
                // Loading is hidden and the server text shown only while the view is still
                // attached.
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtils.showTextWithContext(context, s);
                }
            }
        });
    }

    /**
     * No loading indicator is shown for this request, so neither callback hides one.
     */
    public void disableAuthorized(String tenantId) {
        Map<String, String> headers = RequestParams.getLoginHeaders(context);
        headers.put("AuthorizedId", tenantId);

        getApi().submitAccountForm(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                ResponseBooleanBean bean = (ResponseBooleanBean) data;
                if (!isViewAttached()) {
                    return;
                }

                getView().onBooleanResult(bean);
            }

            @Override
            public void onError(int i, String s) {
                if (isViewAttached()) {
                    // A fixed message replaces the server text, so the server's code and message
                    // are not shown.
                    ToastUtils.showTextWithContext(context, "停用商户失败");
                }
            }
        });
    }

    public void deleteAuthorized(String tenantId) {
        Map<String, String> headers = RequestParams.getLoginHeaders(context);
        headers.put("AuthorizedId", tenantId);

        getApi().queryAccountData(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                ResponseBooleanBean bean = (ResponseBooleanBean) data;
                if (!isViewAttached()) {
                    return;
                }

                // The delete reply goes to onBooleanReply, distinct from the disable reply's
                // onBooleanResult.
                getView().onBooleanReply(bean);
            }

            @Override
            public void onError(int i, String s) {
                if (isViewAttached()) {
                    ToastUtils.showTextWithContext(context, "删除商户信息失败");
                }
            }
        });
    }
}
