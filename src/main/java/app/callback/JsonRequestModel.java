/*
 * Two query forms with no URL argument: a raw parameter Map, or a string the caller passes as JSON
 * text. Results arrive through the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface JsonRequestModel extends BaseModel {

    void queryMap(Map map, OnResultCallBack callBack);

    void queryString(String jsonString, OnResultCallBack callBack);
}
