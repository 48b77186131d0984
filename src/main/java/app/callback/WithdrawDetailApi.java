package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import base.BaseRequestApi;

public interface WithdrawDetailApi extends BaseRequestApi {
    /**
     * Loads one withdrawal record; success delivers a WithdrawInfoDetailBean.
     */
    void queryWithdrawDetail(String orderId, OnResultCallBack call);
}
