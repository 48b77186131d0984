/*
 * Authorization screen callbacks. Two separate methods each take a ResponseBooleanBean, and a
 * third delivers AuthorizationInfoBean.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.AuthorizationInfoBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;

import mvp.BaseView;

public interface AuthorizationView extends BaseView {
    void onBooleanResult(ResponseBooleanBean responseBooleanBean);

    void onBooleanReply(ResponseBooleanBean responseBooleanBean);

    void onAuthorizationInfo(AuthorizationInfoBean authorizationInfoBean);
}
