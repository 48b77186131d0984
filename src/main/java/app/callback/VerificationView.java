/*
 * View contract that supplies login parameters, shows loading state and displays the returned
 * VerificationBean.
 */
package app.callback;

import com.brirafen.courier.db.bean.VerificationBean;

import java.util.Map;

import mvp.BaseView;

public interface VerificationView extends BaseView {
    Map getLoginParams();

    void showVerification(VerificationBean bean);

    void showLoading();

    void hideLoading();
}
