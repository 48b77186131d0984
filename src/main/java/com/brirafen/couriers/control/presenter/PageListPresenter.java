/*
 * Presenter that loads two kinds of smart-box lists and sends a follow request, driving a
 * BalanceView through its loading, list and result callbacks. Each list call builds its parameters
 * from the login headers plus the view's longitude, latitude and page count, then passes them with
 * the app channel to the API from createApi. On success the list goes to the view and loading is
 * hidden; on error the server message is toasted and loading is hidden. Callbacks check getView()
 * or isViewAttached() before touching the view, so a missing view at response time skips the
 * update.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.SmartBoxFavoriteApi;
import app.callback.BalanceView;
import callback.FavoriteBoxRequestApi;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;

/**
 * PageListPresenter
 */
public class PageListPresenter extends BasePresenter {

    public PageListPresenter(Context context) {
        super(context);
    }

    @Override
    public FavoriteBoxRequestApi createApi() {
        // The methods below cast getApi() to FavoriteBoxRequestApi, so the returned API must
        // implement it.
        return new SmartBoxFavoriteApi(context);
    }

    /**
     * Loads the first list through getFollowSmartBox. It returns at once when there is no view,
     * because every parameter is read from it. With showLoading false no spinner is shown, but
     * hideLoading is still called on success and on error.
     */
    public void loadNearby(boolean showLoading) {
        if (getView() == null) return;
        if (showLoading) {
            ((BalanceView) getView()).showLoading();
        }
        // The map from getLoginHeaders is written into directly, so the location and page keys go
        // out together with the login headers.
        Map<String, String> map = RequestParams.getLoginHeaders(context);
        // Numbers become strings by concatenation with an empty string, e.g. a longitude of 116.4
        // is sent as "116.4".
        map.put("Longitude", "" + ((BalanceView) getView()).getLongitude());
        map.put("Latitude", "" + ((BalanceView) getView()).getLatitude());
        // The presenter keeps no page state of its own; the page sent is whatever getCount()
        // returns at call time.
        map.put("Page", "" + ((BalanceView) getView()).getCount());
        ((FavoriteBoxRequestApi) getApi()).getFollowSmartBox(map, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast unchecked to a raw List before it is handed on.
                handleList((List) result);
            }

            @Override
            public void onError(int resultCode, String errorMessage) {
                if (getView() != null) {
                    ToastUtils.showTextWithContext(context, errorMessage);
                    ((BalanceView) getView()).hideLoading();
                }
            }


            // The whole list goes to setListData before hideLoading. No merging with earlier pages
            // happens here, so any appending is left to the view.
            public void handleList(List list) {
                if (getView() != null) {
                    ((BalanceView) getView()).setListData(list);
                    ((BalanceView) getView()).hideLoading();
                }
            }
        });
    }

    /**
     * Same request shape as loadNearby, but calls getOftenSmartBox instead of getFollowSmartBox.
     */
    public void loadMore(boolean showLoading) {
        // Same early return and parameters as loadNearby. Only the endpoint differs, so the same
        // BalanceView receives either list through setListData.
        if (getView() == null) return;
        if (showLoading) {
            ((BalanceView) getView()).showLoading();
        }
        Map<String, String> map = RequestParams.getLoginHeaders(context);
        map.put("Longitude", "" + ((BalanceView) getView()).getLongitude());
        map.put("Latitude", "" + ((BalanceView) getView()).getLatitude());
        map.put("Page", "" + ((BalanceView) getView()).getCount());
        ((FavoriteBoxRequestApi) getApi()).getOftenSmartBox(map, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int resultCode, String errorMessage) {
                if (getView() != null) {
                    ToastUtils.showTextWithContext(context, errorMessage);
                    ((BalanceView) getView()).hideLoading();
                }
            }

            public void handleList(List list) {
                if (getView() != null) {
                    ((BalanceView) getView()).setListData(list);
                    ((BalanceView) getView()).hideLoading();
                }
            }
        });
    }

    /**
     * Submits the view's details to followDevice. Loading is hidden before the boolean result is
     * handed back.
     */
    public void submitSelection() {
        ((BalanceView) getView()).showLoading();
        ((FavoriteBoxRequestApi) getApi()).followDevice(((BalanceView) getView()).getDetails(),
                RequestParams.getAppChannel(), new OnResultCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        // The response is cast to ResponseBooleanBean and reaches the view through
                        // onBooleanResult.
                        handleBean((ResponseBooleanBean) result);
                    }

                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        // This callback checks isViewAttached() rather than null. Loading is
                        // hidden before the toast is shown.
                        if (isViewAttached()) {
                            ((BalanceView) getView()).hideLoading();
                            ToastUtils.showTextWithContext(context, errorMessage);
                        }
                    }

                    public void handleBean(ResponseBooleanBean result) {
                        if (isViewAttached()) {
                            ((BalanceView) getView()).hideLoading();
                            ((BalanceView) getView()).onBooleanResult(result);
                        }
                    }
                });
    }
}
