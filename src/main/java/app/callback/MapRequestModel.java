/*
 * A single request method that takes a raw parameter Map and a callback, with no URL.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapRequestModel extends BaseModel {
    void requestMap(Map map, OnResultCallBack callBack);
}
