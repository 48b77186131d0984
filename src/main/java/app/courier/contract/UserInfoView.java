/*
 * User info screen contract. It has a show and hide loading pair plus callbacks for loaded user
 * data, a file upload result, a raw list, an Alipay auth scheme, an authentication check and a
 * head image update. No method returns data; each one is a callback or a UI toggle.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.UpdateHeadImgResult;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.AliPayAuthSchemeBean;

import java.io.File;
import java.util.List;

import mvp.BaseView;

public interface UserInfoView extends BaseView {
    void showLoading();

    void hideLoading();

    void onUserInfoLoaded(UserInfo userInfo);

    /**
     * Receives the uploaded File together with the QiniuBean and the key string that belong to
     * that upload.
     */
    void onFileUploaded(File file, QiniuBean qiniuBean, String key);

    void onListLoaded(List list);

    void onAliPayAuthScheme(AliPayAuthSchemeBean aliPayAuthSchemeBean);

    void onAuthenticationChecked(boolean isBrowse, UserIsAuthenticationBean userIsAuthenticationBean);

    void onHeadImgUpdated(UpdateHeadImgResult updateHeadImgResult);
}
