/*
 * Drives the account-info screen. Each public method builds headers with RequestParams, calls one
 * method of the UserHttpService made in createApi, and passes the cast reply to the UserInfoView.
 * Network callbacks check that the view is still attached before touching it, because replies can
 * arrive after the screen has gone. uploadAvatar and updateHeadImg are separate steps: the first
 * requests a reply for a generated file key, and the second sends an image string to the server.
 * loadSettingItems and loadUserInfo work locally and make no request.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.IconItem;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.UpdateHeadImgResult;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.AliPayAuthSchemeBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.courier.account.UserHttpService;
import app.courier.contract.MapStringRequestView;
import app.courier.contract.UserInfoView;
import mvp.BasePresenter;

public class AccountInfoPresenter extends BasePresenter<UserInfoView, MapStringRequestView> {

    public AccountInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public MapStringRequestView createApi() {
        return new UserHttpService(context);
    }

    public void requestAlipayAuth() {
        // Loading is shown before the request and only hidden inside a callback, so the indicator
        // stays up until the server answers or fails.
        getView().showLoading();

        Map<String, String> params = RequestParams.getHeaders(context);

        getApi().uploadData(params, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onError(int i, String s) {
                // Either the null check or the attach check ends the callback without hiding
                // loading or showing the message.
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.showTextWithContext(context, s);
            }

            @Override
            public void onSuccess(Object data) {
                // The cast has no type check, so the service must deliver an AliPayAuthSchemeBean
                // for this request.
                AliPayAuthSchemeBean bean = (AliPayAuthSchemeBean) data;
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().onAliPayAuthScheme(bean);
            }
        });
    }

    public void uploadAvatar(final File file) {
        getView().showLoading();

        // the timestamp and the random number are added numerically before the account id is appended
        String cloudUrl = System.currentTimeMillis() + ((int) (Math.random() * 1000 + 1)) + MyApplication.getInstance().getUserInfo().getAccountId() + ".jpg";
        // By the numeric addition above, a clock of 5000 ms plus a random 7 gives 5007, followed
        // by the account id and .jpg. The random part lies between 1 and 1000. This request uses
        // the login headers rather than the plain headers used by requestAlipayAuth.
        Map<String, String> params = RequestParams.getLoginHeaders(context);
        params.put("FileKey", cloudUrl);
        params.put("Type", "1");

        // The callback gets its own local copy so it can return the exact key that was requested
        // to the view.
        String finalCloudUrl = cloudUrl;
        getApi().queryStatus(params, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                QiniuBean bean = (QiniuBean) data;
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // No file bytes are sent by this method: the file is only passed to the view
                // together with the reply and the generated key.
                getView().onFileUploaded(file, bean, finalCloudUrl);
            }

            @Override
            public void onError(int i, String s) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.showTextWithContext(context, s);
            }
        });
    }

    /**
     * The check flag is not sent to the server. It is returned unchanged to
     * onAuthenticationChecked so the view can tell which caller asked. No loading is shown here,
     * and the error path still calls hideLoading.
     */
    public void checkAuthentication(final boolean check) {
        Map<String, String> headers = RequestParams.getStationHeaders(context);
        // The account id is added on top of the station headers.
        headers.put("AccountID", RequestParams.getAccountId());

        getApi().submitForm(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                UserIsAuthenticationBean reginReply = (UserIsAuthenticationBean) data;
                if (!isViewAttached()) {
                    return;
                }
                getView().onAuthenticationChecked(check, reginReply);
            }

            @Override
            public void onError(int i, String s) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.showTextWithContext(context, s);
            }
        });
    }

    /**
     * Builds eight fixed rows synchronously and hands them to the view in display order. Five rows
     * carry an arrow and three do not. Only the password and remove-account rows also get value
     * text. The identity and remove-account rows share one icon.
     */
    public void loadSettingItems() {
        List<IconItem> items = new ArrayList<>();
        IconItem item = new IconItem();
        item.setIcon(R.drawable.ssicon09);
        item.setArrow(true);
        item.setKey(context.getString(R.string.identity_information));
        items.add(item);

        // The variable is pointed at a fresh IconItem for each row, so rows already added to the
        // list are not changed.
        item = new IconItem();
        item.setIcon(R.drawable.icon_company_one);
        item.setArrow(false);
        item.setKey(context.getString(R.string.company_name));
        items.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_user_type);
        item.setArrow(false);
        item.setKey(context.getString(R.string.user_type));
        items.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_phone_yellow);
        item.setArrow(false);
        item.setKey(context.getString(R.string.phone_number_full));
        items.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_company);
        item.setArrow(true);
        item.setKey(context.getString(R.string.delivery_company_manage));
        items.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.shou_quan);
        item.setArrow(true);
        item.setKey(context.getString(R.string.authorized_merchant_management));
        items.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_password);
        item.setArrow(true);
        item.setKey(context.getString(R.string.password_modify));
        item.setValue(context.getString(R.string.modify));
        items.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.ssicon09);
        item.setArrow(true);
        item.setKey(context.getString(R.string.remove_account));
        item.setValue(context.getString(R.string.remove_account_go));
        items.add(item);

        // Unlike loadUserInfo, nothing guards the view here, so a view must be set before this is
        // called.
        getView().onListLoaded(items);
    }

    /**
     * Reads the cached user from the application object without any request. The result is dropped
     * when no view is set.
     */
    public void loadUserInfo() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (getView() != null) {
            getView().onUserInfoLoaded(userInfo);
        }
    }

    public void updateHeadImg(final String headImg) {
        getView().showLoading();

        // The image string goes out as the HeadImg header alongside the account id. The reply
        // reaches onHeadImgUpdated only after loading is hidden.
        Map<String, String> headers = RequestParams.getHeaders(context);
        headers.put("AccountID", RequestParams.getAccountId());
        headers.put("HeadImg", headImg);

        getApi().fetchRecords(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                UpdateHeadImgResult reginReply = (UpdateHeadImgResult) data;
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().onHeadImgUpdated(reginReply);
            }

            @Override
            public void onError(int i, String s) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.showTextWithContext(context, s);
            }
        });
    }
}
