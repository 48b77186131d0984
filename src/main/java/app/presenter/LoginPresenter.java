/*
 * Signs a courier in and stores the session. login checks the view's name and phone through
 * signParams and then submits a signed request. verifyToken starts instead from a UserInfo that
 * already carries a token. Both routes reach processLoginResult through the static
 * handleLoginSuccess. That method uses the forced-reset flag and the account type to choose
 * between returning the user for a reset, saving the user and station, or refusing. Each request
 * creates its own loading dialog.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.SiteInfo;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.HashMap;
import java.util.Map;

import app.courier.account.LoginService;
import app.courier.contract.SignedRequestView;
import app.courier.contract.UserProfileView;
import dao.DaoHolder;
import request.ParamSigner;
import store.StationStore;
import store.UserInfoStore;
import mvp.BasePresenter;

public class LoginPresenter extends BasePresenter<UserProfileView, SignedRequestView> {

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public SignedRequestView createApi() {
        return new LoginService(context);
    }

    public void login() {
        if (getApi() == null) {
            return;
        }
        // signParams must return the string 1 for the credentials to be submitted. Any other
        // value, null included, shows a fixed error and sends no request.
        if ("1".equals(getApi().signParams(getView().getUserName(), getView().getUserPhone()))) {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.show();

            getApi().submitSignedRecord(getView().getDeviceCode(), getView().getAppID(), getView().getSignTimestamp(), getView().getNonce(), getView().getSignKey(), getView().getUserName(), getView().getUserPhone(), getView().getUserName(), new OnResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                    UserInfo userInfo = (UserInfo) data;
                    handleLoginSuccess(LoginPresenter.this, userInfo);
                    dialog.dismiss();
                }

                @Override
                public void onError(int i, String s) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().showLoginError(0, s);
                    getView().showMessage("");
                    dialog.dismiss();

                    // Every failed attempt is logged as an AccountLog event under the user name
                    // that was entered.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("AccountRegResult", s);
                    EventTracker.Companion.logEventWithUser("AccountLog", map, getView().getUserName());
                }
            });
        } else if (getView() != null) {
            getView().showLoginError(0, "请输入正确的账号和密码");
        }
    }

    /**
     * Forwards to processLoginResult on the given presenter. Both login and verifyToken reach
     * result handling through this method.
     */
    static void handleLoginSuccess(LoginPresenter presenter, UserInfo data) {
        presenter.processLoginResult(data);
    }

    private void processLoginResult(UserInfo userInfo) {
        if (getView() == null) {
            return;
        }

        // There are three outcomes. A forced reset passes the user to onUserInfoSaved and stores
        // nothing locally. Account type 30 is saved and reported as logged in. Any other type is
        // refused with a toast, and nothing is stored.
        if (userInfo.isForceReset()) {
            Map<String, String> map = new HashMap<>();
            map.put("AccountRegResult", "长时间未修改密码, 需重置密码后登录");
            EventTracker.Companion.logEventWithUser("AccountLog", map, getView().getUserName());

            getView().onUserInfoSaved(userInfo);
        } else if (userInfo.getAccountType() == 30) {
            // The stored password is replaced by ParamSigner.signPassword of the account mobile
            // and the view's phone value.
            userInfo.setPassword(ParamSigner.signPassword(userInfo.getAccountMobile(), getView().getUserPhone()));
            if (userInfo.getStationFirst() != null) {
                // The first station gets the account id before it is saved as the local station.
                userInfo.getStationFirst().setAccountId(userInfo.getAccountId());
            }
            // The stored station must be read before saveStation below overwrites it, or the
            // comparison would always match and the cache would never be cleared. When there is no
            // stored station yet, the cache is left as it is.
            SiteInfo siteInfo = StationStore.getLocalStation();
            // a different station than the stored one invalidates the cached data
            if (siteInfo != null && userInfo.getStationFirst() != null && !InputValidator.equalsNonNull(siteInfo.getStationId(), userInfo.getStationFirst().getStationId())) {
                DaoHolder.getInstance().clearCache();
            }

            // Tenant branding, the company phone and the letter flag go into preferences before
            // the user and station are saved.
            PrefsUtils.putString(context, "TenantFullName", userInfo.getTenantName());
            PrefsUtils.putString(context, "LoginLogo", userInfo.getMainLogo());
            PrefsUtils.putString(context, "sp_company_phone", userInfo.getBelongLinkPhone());
            PrefsUtils.putBoolean(context, "SP_IS_OPEN_LETTER", userInfo.isOpenLetter());

            UserInfoStore.saveUserInfo(userInfo);
            StationStore.saveStation(userInfo.getStationFirst());
            if (getView() == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("AccountRegResult", "登录成功");
            // Success is logged under the account mobile, while failures are logged under the
            // entered user name.
            EventTracker.Companion.logEventWithUser("AccountLog", map, userInfo.getAccountMobile());

            getView().onUserInfoUpdated(userInfo);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("AccountRegResult", "该账号无权限登录");
            EventTracker.Companion.logEventWithUser("AccountLog", map, getView().getUserName());

            ToastUtils.showTextWithContext(context, "该账号无权限登录");
        }
    }

    public void verifyToken(final UserInfo userInfo) {
        // The token is set on the shared request client before the call, so this request carries
        // it and later requests do too.
        DyRequestApi.Companion.getINSTANCE().setJwtToken(userInfo.getToken());

        Map<String, String> params = RequestParams.getViewHeaders(getView());
        params.put("AccountId", userInfo.getAccountId());
        params.put("TenantID", userInfo.getTenantId());
        // The station id is sent only when the user has a first station.
        if (userInfo.getStationFirst() != null) {
            params.put("StationId", userInfo.getStationFirst().getStationId());
        }

        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();

        getApi().requestSignedData(params, userInfo.getToken(), new BaseHttpSubscriber() {
            @Override
            public void onError(int i, String s) {
                dialog.dismiss();

                if (getView() == null) {
                    return;
                }
                getView().showLoginError(0, s);
            }

            @Override
            public void onSuccess(Object data) {
                ResponseBooleanBean bean = (ResponseBooleanBean) data;
                dialog.dismiss();
                // A confirmed token clears the forced-reset flag, so processLoginResult skips the
                // reset branch and decides by account type alone. A refused token shows the
                // server's message.
                if (getView() != null && bean.isExcuteResult()) {
                    userInfo.setForceReset(false);
                    handleLoginSuccess(LoginPresenter.this, userInfo);
                } else if (getView() != null) {
                    getView().showLoginError(0, bean.getExcuteMsg());
                }
            }
        });
    }
}
