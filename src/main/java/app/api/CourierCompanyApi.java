/*
 * Sends two courier-company requests to the app API service and hands each result to an
 * OnResultCallBack. Both requests use the logged-in user's token, read from MyApplication at call
 * time, so a user must be logged in before either method runs. queryCourierExpressCompany builds
 * its body through RequestBodyBuilder.buildBody. courierEnter instead assembles a header map, adds
 * order data and passes a signed map. Every callback call is skipped when the callback is null.
 */
package app.api;

import android.content.Context;

import callback.CourierCompanyRequestApi;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.CourierComeDataUpBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.ParamSigner;
import request.RequestBodyBuilder;
import base.BaseApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public class CourierCompanyApi extends BaseApi implements CourierCompanyRequestApi {

    public CourierCompanyApi(Context context) {
        super(context);
    }

    /**
     * The class keeps no fields or subscriptions, so there is nothing to free here.
     */
    @Override
    public void release() {
    }

    @Override
    public void queryCourierExpressCompany(Map params, final OnResultCallBack callBack) {
        // Reads the userInfo field directly; a null userInfo throws here before any request is
        // made.
        String token = MyApplication.getInstance().userInfo.getToken();
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().QueryCourierExpressCompany(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List bean) {
                        handleList(bean);
                    }

                    public void handleList(List list) {
                        if (null != callBack)
                            callBack.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != callBack)
                            callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void courierEnter(List list, OnResultCallBack callBack) {
        // userInfo is dereferenced below without a check, so it must be non-null and must have a
        // first station.
        final UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        Map<String, String> mapParams = RequestParams.getLoginHeaders(context);
        // Copies the login headers into an Object-valued map because the Data entry added below is
        // not a String.
        Map<String, Object> params = new HashMap<>();
        Set<String> keySet = mapParams.keySet();
        for (String k : keySet) {
            params.put(k, mapParams.get(k));
        }
        // The bean is built from the same headers plus the account id and the first station's id,
        // then turns list into the value stored under Data.
        CourierComeDataUpBean courierComeDataUpBean = new CourierComeDataUpBean(mapParams, userInfo.getAccountId(), userInfo.getStationFirst().getStationId());
        params.put("Data", courierComeDataUpBean.getOrderData(list));
        // Signing runs after Data is put, so the map passed to signBody already holds every entry
        // that is sent.
        Map<String, Object> parameter = ParamSigner.signBody(params, userInfo.getToken());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().courierEnter(parameter)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {

            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                handleBean(bean);
            }

            public void handleBean(ResponseBooleanBean responseBooleanBean) {
                // Null-safe like queryCourierExpressCompany: a caller may pass no callback, and
                // the request still runs with its result ignored.
                if (null != callBack)
                    callBack.onSuccess(responseBooleanBean);
            }

            @Override
            public void onError(int code, String msg) {
                if (null != callBack)
                    callBack.onError(code, msg);
            }
        });
    }


}
