/*
 * Fetches wallet trade records from the given path; the outcome arrives on the callback.
 */
package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface WalletRequestApi extends BaseRequestApi {
    void getWalletTradeInfo(Map parameters, String path, OnResultCallBack onResultCallBack);
}
