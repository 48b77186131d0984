package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

/**
 * Requests of the home page. Each takes the request map and the channel tag; the result arrives
 * through the callback.
 */
public interface HomeRequestApi extends BaseRequestApi {
    void fetchCouponList(Map map, String tag, OnResultCallBack callback);

    void fetchAppAdverts(Map map, String tag, OnResultCallBack callback);

    void fetchWarningBalance(Map map, String tag, OnResultCallBack callback);

    void fetchAnnouncements(Map map, String tag, OnResultCallBack callback);

    void checkVerificationAvailable(Map map, String tag, OnResultCallBack callback);

    void fetchCourierReport(Map map, String tag, OnResultCallBack callback);

    void fetchWalletTradeInfo(Map map, String tag, OnResultCallBack callback);

    void checkLetterLoginValid(Map map, String tag, OnResultCallBack callback);
}
