/*
 * Four calls share one shape, map then URL then callback, so a swapped call still compiles. They
 * differ only by name: fetch records, submit a form, upload data and query status.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapStringRequestView extends BaseModel {


    void fetchRecords(Map map, String postUrl, OnResultCallBack callback);

    void submitForm(Map map, String postUrl, OnResultCallBack callback);

    void uploadData(Map map, String postUrl, OnResultCallBack callback);

    void queryStatus(Map map, String postUrl, OnResultCallBack callback);
}
