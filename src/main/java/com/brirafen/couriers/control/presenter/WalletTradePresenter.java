/*
 * Loads wallet trade data for a WalletView: the paged trade history, a list for one trade type,
 * and the money totals. Each call builds login headers, adds filter values read back from the
 * view, and asks the WalletService model. On either outcome the progress indicator is hidden while
 * the view is attached. The view then gets either the data or a toast with the error message.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;
import android.util.Log;

import mvp.BasePresenter;
import com.brirafen.courier.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.google.gson.Gson;
import app.callback.CommonRequestApi;
import app.callback.WalletView;
import app.api.WalletService;

import java.util.List;
import java.util.Map;

public class WalletTradePresenter extends BasePresenter<WalletView, CommonRequestApi> {

    public WalletTradePresenter(Context context) {super(context);}

    @Override
    public CommonRequestApi createModel() {
        return new WalletService(mContext);
    }

    /**
     * Progress is shown only for a refresh, though both outcomes hide it. A blank page falls back
     * to "1" and a blank type to "-1". The start and end times are sent exactly as the view gives
     * them.
     */
    public void loadTradeRecords(boolean isRefresh) {
        if(isRefresh) getView().showProgress();
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        if (InputValidator.isBlank(getView().getPage())) {
            accessHeader.put("Page", "1");
        } else {
            accessHeader.put("Page", getView().getPage());
        }
        accessHeader.put("StartTime", getView().getStartTime());
        accessHeader.put("EndTime", getView().getEndTime());
        if(InputValidator.isBlank(getView().getType())) {
            accessHeader.put("Type", "-1");
        } else {
            accessHeader.put("Type", getView().getType());
        }
        // The reply is an untyped list cast to List before it reaches showTradeList.
        getModel().fetchTradeHistory(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }

            public void handleList(List list) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showTradeList(list);
                    // The received list is logged as JSON on every success.
                    Log.e("TGA", new Gson().toJson(list));
                }
            }
        });
    }

    /**
     * type is final so the callback can hand the same value back to showTradeListByType, which
     * lets the view tell which type's list arrived.
     */
    public void loadTradesByType(final int type) {
        getView().showProgress();
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        accessHeader.put("Type", String.valueOf(type));
        // The request goes through fetchIconList, with only Type added to the login headers.
        getModel().fetchIconList(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }

            public void handleList(List list) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showTradeListByType(type, list);
                    Log.e("TGA", new Gson().toJson(list));
                }
            }
        });
    }

    /**
     * Unlike loadTradeRecords, the type is sent without a blank check and no page is sent.
     */
    public void loadWalletMoney() {
        getView().showProgress();
        Map<String, String> accessHeader = RequestParams.getLoginHeaders(mContext);
        accessHeader.put("StartTime", getView().getStartTime());
        accessHeader.put("EndTime", getView().getEndTime());
        accessHeader.put("Type", getView().getType());
        getModel().fetchTradeMoney(accessHeader, RequestParams.getAppChannel(), new OnResultCallBack<WalletTradeMoneyBean>() {
            @Override
            public void onSuccess(WalletTradeMoneyBean result) {
                handleMoney(result);
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }

            public void handleMoney(WalletTradeMoneyBean bean) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showWallet(bean);
                }
            }
        });
    }
}
