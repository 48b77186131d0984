/*
 * Model for a detail query: the caller supplies the parameters and the target URL, and the void
 * method hands any result back only through the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface DetailRequestModel extends BaseModel {

    void queryDetail(Map map, String url, OnResultCallBack callBack);

}
