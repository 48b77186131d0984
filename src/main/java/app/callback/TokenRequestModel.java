/*
 * A single request method that takes parameters and a URL, reporting only through the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface TokenRequestModel extends BaseModel {

  void requestWithToken(Map map, String url, OnResultCallBack callBack);

}
