/*
 * Fetches the lease order list from the given path; the callback receives the outcome.
 */
package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface LeaseOrderListRequestApi extends BaseRequestApi {
    void getLeaseOrderList(Map parameters, String path, OnResultCallBack onResultCallBack);
}
