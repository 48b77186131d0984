package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface PostRequestApi extends BaseRequestApi {
    void getSingleSmartBox(Map parameters, String path, OnResultCallBack onResultCallBack);
    void submitLeaseOrder(Map parameters, String path, OnResultCallBack onResultCallBack);
    /**
     * submitLeaseOrderRaw is the only method here that takes two Strings instead of a Map and a path.
     */
    void submitLeaseOrderRaw(String code, String other, OnResultCallBack onResultCallBack);
    void cancelOrder(Map parameters, String path, OnResultCallBack onResultCallBack);
}
