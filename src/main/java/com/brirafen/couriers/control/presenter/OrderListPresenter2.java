/*
 * Loads and searches courier orders for a CourierListView. loadOrders delegates to the shared
 * ExpressCompanyLookup instance with the view, a status and a type. On success it turns an empty
 * result into one of two toasts, depending on the type, and passes a non-empty list to showOrders.
 * searchOrders rejects blank keywords, adds the view's page and the keyword to the login
 * parameters, and queries the CourierOrderSearchApi model. Results go to showSearchResult. Both
 * flows hide loading in their callbacks only while a view is attached.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.CourierOrderSearchApi;
import app.api.ExpressCompanyLookup;
import app.callback.CourierListView;
import callback.OrderSearchRequestApi;

import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;

public class OrderListPresenter2 extends BasePresenter {

    public OrderListPresenter2(Context context) {
        super(context);
    }

    @Override
    public OrderSearchRequestApi createModel() {
        // The search flow casts getModel() to OrderSearchRequestApi, so the returned object must
        // implement it.
        return new CourierOrderSearchApi(context);
    }

    /**
     * type is final so the anonymous callback can read it when choosing which empty-result message
     * to show.
     */
    public void loadOrders(String status, final int type) {
        ExpressCompanyLookup.getInstance().searchKeyword(context, (mvp.BaseView) getView(), status, type, new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                List resultList = (List) o;
                // Any exception thrown while updating the view, including a failed cast in
                // showOrders, is swallowed, so the callback never propagates errors.
                try {
                    if (getView() == null) return;
                    ((CourierListView) getView()).hideLoading();
                    // A null list is treated the same as an empty one.
                    boolean empty = resultList == null || resultList.isEmpty();
                    // For type above 1, an empty result shows this message. For example, type 2
                    // with zero items shows it, while type 1 with zero items falls through to the
                    // other message below.
                    if (type > 1 && empty) {
                        ToastUtils.displayToast(context, "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                    } else {
                        if (empty) {
                            ToastUtils.displayToast(context, "\u6682\u65e0\u6b64\u8ba2\u5355\u4fe1\u606f");
                        } else {
                            ((CourierListView) getView()).showOrders(resultList);
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((CourierListView) getView()).hideLoading();
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }

    /**
     * 搜索订单
     *
     * @param keyword 搜索关键字
     */
    public void searchOrders(String keyword) {
        if (InputValidator.isBlank(keyword)) {
            ToastUtils.showTextWithContext(context, "\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // The parameters are built from the view, and Page is added only when one is attached; the
        // keyword is always added.
        Map<String, String> paramsMap = RequestParams.getLoginHeadersByView(getView());
        if (getView() != null) paramsMap.put("Page", "" + ((CourierListView) getView()).getPage());
        paramsMap.put("Keyword", keyword);

        // Without an attached model the method returns silently, with no toast or callback.
        if (isModelAttached()) {
            ((OrderSearchRequestApi) getModel()).searchOrder(paramsMap, new OnResultCallBack() {
                @Override
                public void onSuccess(Object o) {
                    List resultList = (List) o;
                    if (getView() != null) {
                        ((CourierListView) getView()).showSearchResult(resultList);
                        ((CourierListView) getView()).hideLoading();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (getView() != null) {
                        ToastUtils.showTextWithContext(context, msg);
                        ((CourierListView) getView()).hideLoading();
                    }
                }
            });
        }
    }

}
