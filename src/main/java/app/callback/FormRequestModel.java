/*
 * Declares three request methods with identical parameters, and the caller picks the URL on each
 * call. Each returns void, so results reach the caller only through the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface FormRequestModel extends BaseModel {

    void getForm(Map map, String url, OnResultCallBack callBack);

    void postForm(Map map, String url, OnResultCallBack callBack);

    void postJson(Map map, String url, OnResultCallBack callBack);
}
