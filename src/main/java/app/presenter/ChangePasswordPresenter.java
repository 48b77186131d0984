/*
 * Validates a password change taken from the TokenView and submits it through
 * PasswordChangeService, using the logged-in user held by MyApplication. The checks run in a fixed
 * order, and the first one that fails shows a toast and returns before any request. On a
 * successful reply the view is asked to clear its session so the user logs in again.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import app.courier.contract.MapHeaderView;
import app.courier.contract.TokenView;
import app.courier.account.PasswordChangeService;
import request.ParamSigner;
import mvp.BasePresenter;

import java.util.Map;

public class ChangePasswordPresenter extends BasePresenter<TokenView, MapHeaderView> {
    public ChangePasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public MapHeaderView createModel() {
        return new PasswordChangeService(mContext);
    }

    /**
     * The values from getRefreshToken, getAccessToken and getConfirmPassword serve as the old, new
     * and confirmation passwords.
     */
    public void changePassword() {
        String oldPwd = getView().getRefreshToken();
        String newPwd = getView().getAccessToken();
        String confirmPwd = getView().getConfirmPassword();

        // The user is checked first because its mobile, account id, token and station are all read
        // below.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtils.showTextWithContext(mContext, "登录已过期，请重新登录");
            return;
        }
        if (InputValidator.isBlank(oldPwd)) {
            ToastUtils.showTextWithContext(mContext, "请输入正确的旧密码");
            return;
        }
        if (InputValidator.isBlank(newPwd)) {
            ToastUtils.showTextWithContext(mContext, "请输入正确的新密码");
            return;
        }
        if (InputValidator.isBlank(confirmPwd)) {
            ToastUtils.showTextWithContext(mContext, "请输入正确的确认密码");
            return;
        }
        // Only the new and confirm values are compared; for example "abc1" against "abc2" stops
        // here.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.showTextWithContext(mContext, "新密码和确认密码不一致");
            return;
        }
        if (userInfo.getStationFirst() == null) {
            ToastUtils.showTextWithContext(mContext, "登录时未获取到站点信息，请联系工作人员");
            return;
        }

        Map<String, String> parameters = RequestParams.getHeaders(getView());
        // Each of the three passwords, the confirmation included, is sent only after signPassword
        // combines it with the account mobile.
        parameters.put("OldPassword", ParamSigner.signPassword(userInfo.getAccountMobile(), oldPwd));
        parameters.put("Password", ParamSigner.signPassword(userInfo.getAccountMobile(), newPwd));
        parameters.put("Password2", ParamSigner.signPassword(userInfo.getAccountMobile(), confirmPwd));
        parameters.put("AccountID", userInfo.getAccountId());
        // The user's token is passed as the second argument, where the account presenter passes an
        // empty string.
        obtainModel().fetchHeaderData(parameters, userInfo.getToken(), new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                handleResponse(responseBooleanBean);
            }

            public void handleResponse(ResponseBooleanBean responseBooleanBean) {
                // A null bean or a false result does nothing here: no toast and no session
                // clearing.
                if (responseBooleanBean != null && responseBooleanBean.isExcuteResult()) {
                    ToastUtils.showTextWithContext(mContext, "密码修改成功，请重新登录");
                    if (getView() != null) {
                        getView().clearSession();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showTextWithContext(mContext, msg);
            }
        });
    }
}
