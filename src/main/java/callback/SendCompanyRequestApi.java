/*
 * Queries the send-express companies for one device number and reports through the callback.
 */
package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface SendCompanyRequestApi extends BaseRequestApi {
    void sendExpressCompany(Map parameters, String deviceNo, OnResultCallBack onResultCallBack);
}
