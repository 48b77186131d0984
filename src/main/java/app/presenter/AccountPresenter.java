/*
 * Drives the account screens: sending a check code, logging in, registering and resetting a
 * password. Each method reads its inputs from the attached AccountView, builds a parameter map,
 * calls one method of the CourierAccountService model, and routes the asynchronous result back to
 * the view. Every callback checks getView() for null before touching the view, since the reply can
 * arrive after the view has detached. Once a request is sent, hideLoading runs on each success and
 * error path that finds a view attached, and register and resetPassword also report both outcomes
 * to EventTracker.
 */
package app.presenter;

import android.accounts.Account;
import android.content.Context;
import android.widget.Toast;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import app.courier.contract.AccountView;
import app.courier.contract.MapStringFourView;
import app.courier.account.CourierAccountService;
import mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;


public class AccountPresenter extends BasePresenter<AccountView, MapStringFourView> {
    public AccountPresenter(Context context) {
        super(context);
    }

    /**
     * Returns a new CourierAccountService over the presenter's context; the request methods below
     * reach it through obtainModel().
     */
    @Override
    public MapStringFourView createModel() {
        return new CourierAccountService(mContext);
    }


    /**
     * Requests a check code for the phone number the view returns from getAccountToken; input that
     * is blank or fails isPhoneNumber gets only a toast, with no request and no loading indicator.
     */
    public void sendCheckCode() {
        String accountToken = getView().getAccountToken();

        if (InputValidator.isNotBlank(accountToken) && InputValidator.isPhoneNumber(accountToken)) {
            getView().showLoading();
            Map<String, String> params = RequestParams.getHeaders(getView());

            params.put("Phone", accountToken);
            // CheckCodeType is sent as the string form of getAccountCount(), so a count of 2 goes
            // out as "2".
            params.put("CheckCodeType", "" + getView().getAccountCount());

            // The second argument is an empty string here and in every other request of this
            // class.
            obtainModel().fetchByCode(params, "", new OnResultCallBack<ResponseBooleanBean>() {
                @Override
                public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                    handleResponse(responseBooleanBean);
                }

                public void handleResponse(ResponseBooleanBean responseBooleanBean) {
                    if (getView() != null) {
                        // A reply that arrives but reports isExcuteResult() false counts as a
                        // failure: its getExcuteMsg() text is shown and onAccountCleared is not
                        // called.
                        if (!responseBooleanBean.isExcuteResult()) {
                            ToastUtils.showTextWithContext(mContext, responseBooleanBean.getExcuteMsg());
                            getView().hideLoading();
                            return;
                        }
                        // Only a successful send reaches onAccountCleared, followed by a
                        // confirmation toast.
                        getView().onAccountCleared();
                        ToastUtils.showTextWithContext(mContext, "验证码已发送");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (getView() != null) {
                        // Errors show msg through Toast directly, then hide the loading indicator.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        getView().hideLoading();
                    }
                }
            });
        } else {
            ToastUtils.showTextWithContext(mContext, "请输入合法的手机号");
        }
    }


    /**
     * Logs in with the map from getAccountExtras merged with the common headers; because putAll
     * runs second, a header value replaces any extra with the same key.
     */
    public void login() {
        getView().showLoading();
        Map<String, String> params = getView().getAccountExtras();
        params.putAll(RequestParams.getHeaders(getView()));
        obtainModel().fetchByOrder(params, "", new OnResultCallBack<Account>() {
            @Override
            public void onSuccess(Account account) {
                handleAccount(account);
            }

            public void handleAccount(Account account) {
                if (getView() != null) {
                    getView().hideLoading();
                    // The returned Account is handed to onAccountAdded only after the loading
                    // indicator is hidden.
                    getView().onAccountAdded(account);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }
        });
    }

    /**
     * Registers with only the view's account name as payload; unlike login, no header map is
     * added.
     */
    public void register() {
        getView().showLoading();
        String accountName = getView().getAccountName();
        obtainModel().fetchByPhone(accountName, "", new OnResultCallBack<Account>() {
            @Override
            public void onSuccess(Account account) {
                handleAccount(account);
            }

            public void handleAccount(Account account) {
                if (getView() != null) {
                    getView().hideLoading();
                    HashMap<String, String> params = new HashMap<>();
                    // Success is tracked as AccountReg with a fixed result text, while the error
                    // path below tracks the server message under the same key, so both outcomes
                    // share one event name.
                    params.put("AccountRegResult", "注册成功");
                    EventTracker.INSTANCE.trackEvent("AccountReg", params);

                    getView().onAccountAdded(account);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("AccountRegResult", msg);
                    EventTracker.INSTANCE.trackEvent("AccountReg", params);
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }
        });
    }

    /**
     * Builds parameters the same way as login, but calls fetchByMap and expects a
     * ResponseBooleanBean instead of an Account.
     */
    public void resetPassword() {
        getView().showLoading();
        Map<String, String> params = getView().getAccountExtras();
        params.putAll(RequestParams.getHeaders(getView()));
        obtainModel().fetchByMap(params, "", new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                handleResponse(responseBooleanBean);
            }

            public void handleResponse(ResponseBooleanBean responseBooleanBean) {
                if (getView() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    // The event records a fixed success text when isExcuteResult() is true and
                    // getExcuteMsg() otherwise; the bean goes to onBooleanAck either way, so the
                    // view decides how to show a false result.
                    params.put("AccountForgetResult", responseBooleanBean.isExcuteResult() ? "密码修改成功" : responseBooleanBean.getExcuteMsg());
                    EventTracker.INSTANCE.trackEvent("AccountForget", params);
                    getView().hideLoading();
                    getView().onBooleanAck(responseBooleanBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("AccountForgetResult", msg);
                    EventTracker.INSTANCE.trackEvent("AccountForget", params);
                    getView().hideLoading();
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }
        });
    }
}
