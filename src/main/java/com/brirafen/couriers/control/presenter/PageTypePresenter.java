/*
 * Presenter that requests a page of lease orders for a CountView, sending the login headers plus
 * the view's page count and type to the API from createApi. On success the list goes to
 * showOrderList, and on failure the server message is toasted; both paths check getView() first.
 * No loading indicator is shown.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.LeaseOrderListApi;
import app.callback.CountView;
import callback.LeaseOrderListRequestApi;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;

/**
 * PageTypePresenter
 */
public class PageTypePresenter extends BasePresenter {

    public PageTypePresenter(Context context) {
        super(context);
    }

    @Override
    public LeaseOrderListRequestApi createApi() {
        return new LeaseOrderListApi(context);
    }

    public void loadTypedList() {
        // request 接口 和 传参
        Map<String, String> map = RequestParams.getLoginHeaders(context); // 请求参数
        // Page and Type are read from the view at call time, so this one method serves every type
        // and page.
        map.put("Page", "" + ((CountView) getView()).getCount());
        map.put("Type", "" + ((CountView) getView()).getType());
        ((LeaseOrderListRequestApi) getApi()).getLeaseOrderList(map, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int resultCode, String errorMessage) {
                // Only the toast sits under this null check; nothing else in the view is updated
                // on error.
                if (getView() != null)
                    ToastUtils.showTextWithContext(context, errorMessage);
            }

            public void handleList(List list) {
                if (getView() != null)
                    ((CountView) getView()).showOrderList(list);
            }
        });
    }
}
