/*
 * Presenter that fills a wallet screen for a WalletView2. It fetches trade info from the wallet
 * API, builds the menu rows locally from resources and the cached user, and passes the cached user
 * info to the view. Only loadTradeInfo makes a network call; loadMenuItems and loadUserInfo read
 * MyApplication's user synchronously and push results straight to the view. The methods share no
 * state, so they can be called in any order.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.api.WalletApi;
import callback.WalletRequestApi;
import app.callback.WalletView2;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.IconItem;
import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VersionUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;

/***
 * WalletPresenter
 */
public class WalletPresenter extends BasePresenter {

    public WalletPresenter(Context context) {
        super(context);
    }

    @Override
    public WalletRequestApi createApi() {
        return new WalletApi(context);
    }

    /**
     * Sends only the login headers. The result is cast to WalletTradeInfoBean and shown through
     * showTradeInfo, but only while the view is attached.
     */
    public void loadTradeInfo() {
        Map<String, String> map = RequestParams.getLoginHeaders(context);
        ((WalletRequestApi) getApi()).getWalletTradeInfo(map, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleBean((WalletTradeInfoBean) result);
            }

            @Override
            public void onError(int resultCode, String errorMessage) {
                // The error toast uses the presenter's context and does not depend on a view being
                // present.
                ToastUtils.showTextWithContext(context, errorMessage);
            }

            public void handleBean(WalletTradeInfoBean bean) {
                if (isViewAttached()) {
                    ((WalletView2) getView()).showTradeInfo(bean);
                }
            }
        });
    }

    public void loadMenuItems() {
        // Builds the rows in display order: wallet, coupon, data center, settings, about, then the
        // optional service row. Each row reuses the iconItem variable but gets a new IconItem, so
        // rows already added are not changed.
        List<IconItem> list = new ArrayList<>();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        IconItem iconItem = new IconItem();
        iconItem.setIcon(R.drawable.icon_me_money);
        iconItem.setArrow(true);
        iconItem.setKey(context.getString(R.string.my_wallet));
        // The wallet row gets a fixed value string here, not one taken from loadTradeInfo's
        // result.
        iconItem.setValue("\uffe50.0");
        list.add(iconItem);

        iconItem = new IconItem();
        iconItem.setIcon(R.drawable.icon_coupon);
        iconItem.setArrow(true);
        iconItem.setKey(context.getString(R.string.discount_coupon));
        list.add(iconItem);

        iconItem = new IconItem();
        iconItem.setIcon(R.drawable.data2);
        iconItem.setArrow(true);
        iconItem.setKey(context.getString(R.string.data_center));
        list.add(iconItem);

        iconItem = new IconItem();
        iconItem.setIcon(R.drawable.icon_me_setting);
        iconItem.setArrow(true);
        iconItem.setKey(context.getString(R.string.system_set));
        list.add(iconItem);

        iconItem = new IconItem();
        iconItem.setIcon(R.drawable.icon_me_about);
        iconItem.setArrow(true);
        iconItem.setKey(context.getString(R.string.about_version));
        // The value is the current_version label followed by the app version name, joined with no
        // separator.
        iconItem.setValue(context.getString(R.string.current_version) + VersionUtils.getVersionName(context));
        list.add(iconItem);

        // The service hotline entry is only shown for one specific account
        if (userInfo != null && TextUtils.equals("13000000000", userInfo.getAccountMobile())) {
            iconItem = new IconItem();
            iconItem.setIcon(R.drawable.phone_mark);
            // This row has no arrow, unlike the five rows above, and its value is a fixed number
            // string.
            iconItem.setArrow(false);
            iconItem.setKey(context.getString(R.string.call_service));
            String phone = "4000000000";
            iconItem.setValue(phone);
            list.add(iconItem);
        }
        // When there is no view, the built list is discarded.
        if (getView() != null) ((WalletView2) getView()).showMenuItems(list);
    }

    public void loadUserInfo() {
        // The user may be null, as the check in loadMenuItems allows; it is passed to showUserInfo
        // unchanged.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (getView() != null) {
            ((WalletView2) getView()).showUserInfo(userInfo);
        }
    }
}
