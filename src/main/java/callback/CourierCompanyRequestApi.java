package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import base.BaseRequestApi;

public interface CourierCompanyRequestApi extends BaseRequestApi {
    /**
     * The courier's express companies; success delivers the raw list.
     */
    void queryCourierExpressCompany(Map parameters, OnResultCallBack onResultCallBack);

    /**
     * Registers the scanned incoming parcels; success delivers a ResponseBooleanBean.
     */
    void courierEnter(List list, OnResultCallBack onResultCallBack);
}
