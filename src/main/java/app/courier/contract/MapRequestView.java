/*
 * Model with one order list request, built from a parameter map and answered through
 * OnResultCallBack.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapRequestView extends BaseModel {


    void fetchOrderList(Map map, OnResultCallBack callback);
}
