/*
 * Model with a single submit call that takes both a parameter map and a raw List, and answers
 * through the given callback.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import mvp.BaseModel;

public interface MapListRequestView extends BaseModel {


    void submitListData(Map map, List list, OnResultCallBack callback);
}
