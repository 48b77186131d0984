/*
 * Profile and login screen contract. It supplies the name and phone, receives saved and updated
 * UserInfo, and shows messages. Its defaults supply the signing inputs and route hideLoading and
 * login errors to other view methods.
 */
package app.courier.contract;

import com.brirafen.courier.db.entity.UserInfo;

import mvp.BaseView;

public interface UserProfileView extends BaseView {

    void onUserInfoSaved(UserInfo userInfo);

    void onUserInfoUpdated(UserInfo userInfo);

    String getUserName();

    String getUserPhone();

    void showMessage(String message);

    void setPasswordText(String text);

    /** 登录签名参数; 登录接口只用账号和密码, 其余照常带上 */
    default String getDeviceCode() {
        // Delegates to getDeviceId2; override this to send a different device code.
        return getDeviceId2();
    }

    default String getSignTimestamp() {
        // Delegates to getTimestamp, so the signing time follows that method.
        return getTimestamp();
    }

    default String getNonce() {
        // Builds a new random UUID on each call and strips its hyphens, leaving 32 hex characters.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    default String getSignKey() {
        return "";
    }

    default void hideLoading() {
        // Routes to dismissLoadingDialog, so implementations need not write their own hideLoading.
        dismissLoadingDialog();
    }

    /** 登录失败提示, type 同 showMessage(int, String) */
    default void showLoginError(int type, String message) {
        // Only forwards to the two-argument showMessage, so login errors look like any other
        // message unless this is overridden.
        showMessage(type, message);
    }
}
