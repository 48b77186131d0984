package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import base.BaseRequestApi;

public interface ReceiveRequestApi extends BaseRequestApi {
    /**
     * Takes an int page instead of a parameter map.
     */
    void fetchWithdrawRecords(int page, OnResultCallBack onResultCallBack);
}
