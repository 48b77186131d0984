/*
 * Declares three requests about station send-fee applications and QR-code station info, each
 * taking a raw parameter Map and an OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface PayRequestApi extends BaseRequestApi {
    void submitSendFeeApply(Map parameters, OnResultCallBack onResultCallBack);

    void getQrcodeStationInfo(Map parameters, OnResultCallBack onResultCallBack);

    void getStationSendFeeApplyInfo(Map parameters, OnResultCallBack onResultCallBack);
}
