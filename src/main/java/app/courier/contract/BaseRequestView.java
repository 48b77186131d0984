/*
 * Model with four fetches: config, token, notice and banner. Each reports through the
 * OnResultCallBack it is given, and only fetchConfig takes parameters.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface BaseRequestView extends BaseModel {


    void fetchConfig(Map map, OnResultCallBack callback);

    void fetchToken(OnResultCallBack callback);

    void fetchNotice(OnResultCallBack callback);

    void fetchBanner(OnResultCallBack callback);
}
