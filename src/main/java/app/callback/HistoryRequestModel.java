/*
 * A single query method that takes parameters and a URL; being void, it hands any result to the
 * callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface HistoryRequestModel extends BaseModel {

    void queryHistory(Map map, String url, OnResultCallBack callBack);

}
