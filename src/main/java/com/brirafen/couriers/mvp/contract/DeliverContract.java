/*
 * Sets the contract between the socket delivery screen and its presenter. The view gives the
 * verification parameters and takes the result, and the presenter starts verification, looks up a
 * waybill's phone and takes each locker reply through its own handle method.
 */
package com.brirafen.couriers.mvp.contract;

import com.brirafen.courier.db.bean.VerificationBean;

import java.util.Map;

import app.callback.ExpressView;

/**
 * 智能柜投递 (socket) 页与其 Presenter 的约定: 柜机应答的回调同 {@link ExpressView};
 * 进入页面时先校验账号能否在此柜投递 (User/VerificationAvailable)。
 */
public interface DeliverContract {

    /**
     * Extends ExpressView, so a View2 also takes every callback that the handle methods below
     * report.
     */
    interface View2 extends ExpressView {
        /** 校验的参数 (公共参数、DeviceSn、AccountType); 没有登录用户时为 null */
        Map<String, String> getRequestParams();

        /** 校验结果 */
        void onVerification(VerificationBean verificationBean);
    }

    /**
     * The handle methods each take a reply as a JSON string with its call type string and are
     * routed by the caller to the method that matches the socket call.
     */
    interface Presenter {
        /** 校验账号能否在此柜投递, 结果交给 View2.onVerification */
        void start();

        /** 按快递单号查收件人手机号, 结果交给 ExpressView.onExpressResult */
        void fetchExpressAndPhone(String expressNo, String deviceSn);

        void handleInitConnect(String resultJson, String callType);

        void handleDeviceInfo(String resultJson, String callType);

        void handleInputOrder(String resultJson, String callType);

        void handleClearOrder(String resultJson, String callType);

        void handleReSelectBox(String resultJson, String callType);

        void handleCreateOrder(String resultJson, String callType);

        void handleExitStorage(String resultJson, String callType);
    }
}
