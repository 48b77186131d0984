/*
 * Searches orders with the given parameters; the outcome arrives on the callback.
 */
package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface OrderSearchRequestApi extends BaseRequestApi {
    void searchOrder(Map parameters, OnResultCallBack onResultCallBack);
}
