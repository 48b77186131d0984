/*
 * Account data model. Load, submit and query each send a parameter map to a URL given by the
 * caller and report through the OnResultCallBack passed in.
 */
package app.courier.contract;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface MapStringPostView extends BaseModel {


    void loadAccountData(Map map, String postUrl, OnResultCallBack callback);

    void submitAccountForm(Map map, String postUrl, OnResultCallBack callback);

    void queryAccountData(Map map, String postUrl, OnResultCallBack callback);
}
