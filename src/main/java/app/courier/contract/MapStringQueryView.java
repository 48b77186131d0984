/*
 * Detail model with one fetch and one submit, each taking a parameter map, a target URL and a
 * result callback.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapStringQueryView extends BaseModel {


    void fetchDetail(Map map, String postUrl, OnResultCallBack callback);

    void submitDetail(Map map, String postUrl, OnResultCallBack callback);
}
