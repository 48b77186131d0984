/*
 * Record model. The list request takes only a parameter map, while the detail request also takes a
 * target URL; both answer through callbacks.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapRequestTwoView extends BaseModel {


    void fetchRecordList(Map map, OnResultCallBack callback);

    void fetchRecordDetail(Map map, String postUrl, OnResultCallBack callback);
}
