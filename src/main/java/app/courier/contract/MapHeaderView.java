/*
 * Model with one request that sends a parameter map to a URL chosen by the caller and answers
 * through OnResultCallBack.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapHeaderView extends BaseModel {


    void fetchHeaderData(Map map, String postUrl, OnResultCallBack callback);
}
