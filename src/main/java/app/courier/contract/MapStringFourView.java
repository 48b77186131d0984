/*
 * Model with four lookups, each taking a target URL and a callback. fetchByPhone sends one phone
 * string with the URL first; the other three send a map with the URL after it.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapStringFourView extends BaseModel {


    void fetchByPhone(String postUrl, String phone, OnResultCallBack callback);

    void fetchByMap(Map map, String postUrl, OnResultCallBack callback);

    void fetchByCode(Map map, String postUrl, OnResultCallBack callback);

    void fetchByOrder(Map map, String postUrl, OnResultCallBack callback);
}
