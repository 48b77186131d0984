/*
 * Queries the lockers a courier uses often or follows, and follows a device; each call sends
 * parameters to the given path and reports through the callback.
 */
package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface FavoriteBoxRequestApi extends BaseRequestApi {
    void getOftenSmartBox(Map parameters, String path, OnResultCallBack onResultCallBack);

    void getFollowSmartBox(Map parameters, String path, OnResultCallBack onResultCallBack);

    void followDevice(Map parameters, String path, OnResultCallBack onResultCallBack);
}
