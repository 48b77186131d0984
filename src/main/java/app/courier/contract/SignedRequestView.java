/*
 * Signed request model. signParams returns a string directly from a URL and content, while the two
 * network calls report back through callbacks.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface SignedRequestView extends BaseModel {


    void requestSignedData(Map map, String postUrl, OnResultCallBack callback);

    /**
     * Eight String arguments come before the callback, many of them adjacent, so a swapped
     * argument compiles without warning.
     */
    void submitSignedRecord(String httpMethod, String configUrl, String servicetime, String payload, String version, String method, String signBody, String extra, OnResultCallBack callback);

    String signParams(String postUrl, String content);
}
