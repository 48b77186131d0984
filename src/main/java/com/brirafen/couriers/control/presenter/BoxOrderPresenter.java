/*
 * Presents express-cabinet work to an ExpressView. Two methods fetch data through the model or the
 * shared ExpressCompanyLookup and pass results back through callbacks. The handle methods take a
 * raw JSON reply string, turn it into a CourierResponse with parseResponse, and branch on its
 * code. Code 200 drives a success call on the view that is specific to each operation. Any other
 * code goes to onRequestResult with the operation name and the caller's callType, so one view
 * method can report failures of every step. The InitConnect step stores the returned Token in
 * preferences under "token".
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import mvp.BasePresenter;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.bean.boxbean.CourierResponse;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.tencent.mm.opensdk.utils.Log;
import app.callback.ExpressView;
import app.callback.ExtraRequestApi;
import app.api.ExpressCompanyLookup;
import app.api.ExpressCompanyService;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxOrderPresenter extends BasePresenter<ExpressView, ExtraRequestApi> {

    public BoxOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public ExtraRequestApi createModel() {
        return new ExpressCompanyService(mContext);
    }

    /**
     * Asks for the boxes of one device. The login headers get a DeviceSn entry, and the reply, an
     * untyped list, is handed to the view only while it is attached.
     */
    public void queryDeviceBoxes(String deviceSn) {
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        accessHeader.put("DeviceSn", deviceSn);
        getModel().fetchSendExpressCompany(accessHeader, new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            public void handleList(List boxes) {
                if (isViewAttached()) {
                    getView().onListResult(boxes);
                }
            }
        });
    }

    /**
     * Looks up an express number and phone pair through the singleton lookup, which also receives
     * the view itself. Results and errors reach the view only when getView() is non-null.
     */
    public void fetchExpressAndPhone(String expressnum, String phonenum) {
        ExpressCompanyLookup.getInstance().queryExpressNo(mContext, getView(), expressnum, phonenum, new OnResultCallBack<ExpressAndPhoneBean>() {
            @Override
            public void onSuccess(ExpressAndPhoneBean result) {
                handleExpress(result);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().onFailure(code, msg);
                }
            }

            public void handleExpress(ExpressAndPhoneBean bean) {
                if (getView() != null) {
                    getView().onExpressResult(bean);
                }
            }
        });
    }

    /**
     * The success path reads Token from the Data object, saves it, and then calls showEmpty() on
     * the view. Like every handle method here, getView() is used without a check, so these methods
     * must run while a view is attached.
     */
    public void handleInitConnect(String resultJson, String callType) {
        Log.e("---8888----", "---InitConnect---" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        // Data is read without a null check, so a 200 reply is expected to carry a Data object.
        if (200 == code) {
            JSONObject jsonObject = courierResponse.getT();
            String token = jsonObject.optString("Token");
            PrefsUtils.putString(mContext, "token", token);
            getView().showEmpty();
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "InitConnect", callType);
        }
    }

    /**
     * Reads four counts from Data with optInt, so a missing key becomes 0. For example, Data
     * {useableSmallNum:3} reports 3, 0, 0, 0.
     */
    public void handleDeviceInfo(String resultJson, String callType) {
        Log.e("---8888----", "---getDevInfos----" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        if (200 == code) {
            JSONObject jsonObject = courierResponse.getT();
            int useableSmallNum = jsonObject.optInt("useableSmallNum");
            int useableMiddleNum = jsonObject.optInt("useableMiddleNum");
            int useableBigNum = jsonObject.optInt("useableBigNum");
            int timeOutNum = jsonObject.optInt("timeOutNum");
            getView().onStatusResult(useableSmallNum, useableMiddleNum, useableBigNum, timeOutNum);
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "GetDevInfos", callType);
        }
    }

    /**
     * Wraps Data in a BoxIOResponse for onBoxSubmitResult. handleReSelectBox builds the same
     * object but reports it through onBoxResult instead.
     */
    public void handleInputOrder(String resultJson, String callType) {
        Log.e("---8888----", "---inputOrder---" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        if (200 == code) {
            JSONObject jsonObject = courierResponse.getT();
            BoxIOResponse ioResponse = new BoxIOResponse(jsonObject);
            getView().onBoxSubmitResult(ioResponse);
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "InputOrder", callType);
        }
    }

    public void handleReSelectBox(String resultJson, String callType) {
        Log.e("---8888----", "---ReSelectBox---" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        if (200 == code) {
            JSONObject jsonObject = courierResponse.getT();
            BoxIOResponse ioResponse = new BoxIOResponse(jsonObject);
            getView().onBoxResult(ioResponse);
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "ReSelectBox", callType);
        }
    }

    /**
     * Only the code matters here: Data is ignored, and success is a bare onSubmitSuccess().
     */
    public void handleCreateOrder(String resultJson, String callType) {
        Log.e("---8888----", "---createOrder---" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        if (200 == code) {
            getView().onSubmitSuccess();
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "CreateOrder", callType);
        }
    }

    /**
     * A successful exit only hides the loading state on the view.
     */
    public void handleExitStorage(String resultJson, String callType) {
        Log.e("---8888----", "---exitStorage---" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        if (200 == code) {
            getView().hideLoading();
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "ExitStorage", callType);
        }
    }

    /**
     * Success maps to onCancel() on the view.
     */
    public void handleClearOrder(String resultJson, String callType) {
        Log.e("---8888----", "---ClearOrder---" + resultJson);
        CourierResponse courierResponse = parseResponse(resultJson);
        int code = courierResponse.getCode();
        if (200 == code) {
            getView().onCancel();
        } else {
            String message = courierResponse.getMessage();
            getView().onRequestResult(code, message, "ClearOrder", callType);
        }
    }

    /**
     * 解析柜机返回结果
     */
    public CourierResponse parseResponse(String result) {
        // Code is read with getInt, so a reply without a numeric Code throws and lands in the
        // catch. Message and Data are optional and fall back to an empty string and null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("Code");
            String message = jsonObject.optString("Message");
            JSONObject json = jsonObject.optJSONObject("Data");
            return new CourierResponse(code, message, json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure becomes code 400 with null data. This sends callers down their
            // non-200 branch, which never touches getT().
            return new CourierResponse(400, "json解析异常", null);
        }
    }
}
