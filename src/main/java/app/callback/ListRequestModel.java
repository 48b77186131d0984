/*
 * Queries by a raw List or a raw Map with no URL argument. The raw types give no compile-time
 * check on element types, and results come through the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import mvp.BaseModel;

public interface ListRequestModel extends BaseModel {

    void queryByList(List list, OnResultCallBack callBack);

    void queryByMap(Map map, OnResultCallBack callBack);
}
