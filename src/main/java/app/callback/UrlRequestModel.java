/*
 * Requests by URL alone, with no parameter map; results go to the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import mvp.BaseModel;

public interface UrlRequestModel extends BaseModel {

    void requestByUrl(String url, OnResultCallBack callBack);

}
