/*
 * Looks up the express company for a tracking number and searches couriers by keyword, sending
 * signed requests with the current user's token. A single shared instance holds a querying flag
 * and the last number queried. queryExpressCompany uses these to drop a repeat request for the
 * same number while one is still pending, and the flag clears when that request succeeds or fails.
 * queryByOcrDetail sends the same lookup with OCR recipient data attached and leaves the flag
 * alone. The methods taking a BaseView only check the view for null and then delegate.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils2;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.brirafen.ocr.bean.OcrOrderDetail;
import com.brirafen.ocr.bean.OcrResponse;
import request.RequestBodyBuilder;
import request.ParamSigner;
import mvp.BaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ExpressCompanyLookup {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance published
     * by another thread.
     */
    private static volatile ExpressCompanyLookup instance;

    private ExpressCompanyLookup() {
    }

    /**
     * Set from sending a lookup until its response or error arrives, and shared by every caller of
     * the singleton.
     */
    private boolean querying = false;
    /**
     * Paired with querying: a call is dropped only when the flag is set and the number equals this
     * value.
     */
    private String lastExpressNo = "";

    /**
     * Returns detail when its barcode list is missing or empty, or when any barcode value equals
     * expressNo; otherwise returns null, and null inputs also give null. For barcodes "A1" and
     * "B2", expressNo "B2" returns detail and "C3" returns null.
     */
    private OcrOrderDetail matchBarcode(String expressNo, OcrOrderDetail detail) {
        if (expressNo == null || detail == null) {
            return null;
        }
        if (detail.getExpressNumbersBarcode() == null || detail.getExpressNumbersBarcode().size() == 0) {
            return detail;
        }
        for (OcrResponse b : detail.getExpressNumbersBarcode()) {
            if (expressNo.equals(b.getValue())) {
                return detail;
            }
        }
        return null;
    }

    public static ExpressCompanyLookup getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ExpressCompanyLookup.class) {
                if (instance == null) {
                    instance = new ExpressCompanyLookup();
                }
            }
        }
        return instance;
    }

    public void queryExpressNo(Context context, BaseView resultView, String expressNo,
                               String deviceSn, OnResultCallBack mListener) {
        if (resultView == null) {
            return;
        }
        // Passing null for the OCR detail makes matchBarcode return null, so no OcrOrderDetail
        // entry is sent.
        queryExpressCompany(expressNo, deviceSn, null, mListener);
    }


    public void queryExpressCompany(String expressNo, String deviceSn, OcrOrderDetail ocrDetail, OnResultCallBack callBack) {
        // A call for "X1" while an "X1" lookup is pending returns at once. A call for "X2"
        // proceeds and replaces lastExpressNo, so a later repeat of "X1" is sent again.
        if (querying && expressNo.equals(lastExpressNo)) {
            return;
        }

        lastExpressNo = expressNo;
        querying = true;
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Resets the flag before returning, so a request that was never sent cannot block later
        // calls.
        if (userInfo == null) {
            querying = false;
            return;
        }

        Map<String, Object> mapOrder = RequestParams.createOrderedHeaders();
        mapOrder.put("ExpressNo", expressNo);
        mapOrder.put("DeviceSn", deviceSn);
        mapOrder.put("ExpressInType", "202");
        mapOrder.put("IsSendSms", true);
        mapOrder.put("OcrType","1");
        mapOrder.put("Version", "1");
        // matchBarcode returns either the same detail or null, so the value put is ocrDetail
        // itself when the barcode check passes.
        if (StringUtils2.hasRecipientInfo(ocrDetail) && matchBarcode(expressNo, ocrDetail) != null) {
            mapOrder.put("OcrOrderDetail", matchBarcode(expressNo, ocrDetail));
        }
        // Signing runs after every field is put, and the signed map goes to the service directly
        // rather than being encoded into a body.
        Map<String, Object> signedParam = ParamSigner.signMap(mapOrder, userInfo.getToken());

        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getOtherThreeApiService().QueryExpressCompanyByExpressNo1(signedParam))
                .subscribe(new BaseHttpSubscriber<ExpressAndPhoneBean>() {
                    @Override
                    public void onSuccess(ExpressAndPhoneBean bean) {
                        handleBean(bean);
                    }

                    private void handleBean(ExpressAndPhoneBean expressAndPhoneBean) {
                        // Clearing the flag before notifying lets the callback start a new lookup
                        // for the same number.
                        querying = false;
                        callBack.onSuccess(expressAndPhoneBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        querying = false;
                        callBack.onError(code, msg);
                    }
                });

    }

    public void searchKeyword(Context contxt, BaseView resultView, String keyword, int page, OnResultCallBack mListener) {
        if (resultView == null) {
            return;
        }
        searchCouriers(keyword, page, mListener);
    }


    public void searchCouriers(String keyword, int page, OnResultCallBack callBack) {

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) return;

        Map<String, Object> mapOrder = RequestParams.getCommonHeaders();
        mapOrder.put("Keyword", keyword);
        // Page is sent as a decimal string, so 3 becomes "3".
        mapOrder.put("Page", page + "");
        mapOrder.put("Version", "1");

        // Uses the same sign, encode and wrap order as CourierOrderSearchApi, applied to the
        // common headers rather than the ordered ones.
        Map openSign = ParamSigner.signParams(mapOrder, userInfo.getToken());
        String encodeBody = RequestBodyBuilder.encodeBody(openSign);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(encodeBody);

        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().courierSearch(requestBody))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List bean) {
                        handleList(bean);
                    }

                    public void handleList(List list) {
                        callBack.onSuccess(list);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });

    }

    public void queryByOcrDetail(String expressNo, OcrOrderDetail ocrDetail, OnResultCallBack callBack) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) return;
        // Returns without calling back on a missing user, an empty number, no recipient info or a
        // barcode mismatch, so the caller gets no notice in those cases.
        if (TextUtils.isEmpty(expressNo)) {
            return;
        }
        if (!StringUtils2.hasRecipientInfo(ocrDetail) || matchBarcode(expressNo, ocrDetail) == null) {
            return;
        }

        Map<String, Object> mapOrder = RequestParams.createOrderedHeaders();
        mapOrder.put("ExpressNo", expressNo);
        mapOrder.put("ExpressInType", "202");
        mapOrder.put("IsSendSms", true);
        mapOrder.put("OcrOrderDetail", ocrDetail);

        // Copies the entries into a HashMap and adds OcrType "2", where queryExpressCompany sends
        // "1"; DeviceSn and Version are not sent here.
        HashMap<String, Object> params = new HashMap<>();
        for (String k : mapOrder.keySet()) {
            params.put(k, mapOrder.get(k));
        }
        params.put("OcrType", "2");
        // Putting the same key again replaces the entry with the same object, so the map content
        // does not change.
        params.put("OcrOrderDetail", ocrDetail);

        Map<String, Object> signedParam = ParamSigner.signMap(params, userInfo.getToken());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getOtherThreeApiService().QueryExpressCompanyByExpressNo1(signedParam))
                .subscribe(new BaseHttpSubscriber<ExpressAndPhoneBean>() {
                    @Override
                    public void onSuccess(ExpressAndPhoneBean bean) {
                        handleBean(bean);
                    }

                    private void handleBean(ExpressAndPhoneBean expressAndPhoneBean) {
                        callBack.onSuccess(expressAndPhoneBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }
}
