/*
 * Backs a lease screen through the LeaseView interface, using a PactOrderApi as the
 * UploadRequestApi model. It has three flows: searching lease-order info with the view's lease
 * parameters, loading device-group follow details keyed by group and station id, and submitting
 * the view's lease order. Every flow builds its parameters from the attached view and the app
 * channel. On response each flow checks that the view is still attached before hiding loading and
 * delivering the cast result. Errors either go back to the view through showLeaseOrderInfo with a
 * null bean, or are shown as a toast. Callers must attach a view first, since the opening steps
 * dereference getView() unchecked.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.PactOrderApi;
import app.callback.LeaseView;
import app.callback.UploadRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BasePresenter;

public class LeaseOrderPresenter extends BasePresenter {
    public LeaseOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public UploadRequestApi createModel() {
        // Returns the object that the request methods cast to UploadRequestApi; it must implement
        // that interface.
        return new PactOrderApi(context);
    }


    /**
     * 加载协议信息
     */
    public void loadLeaseOrderInfo() {
        //显示加载进度
        ((LeaseView) getView()).showLoading();
        ((UploadRequestApi) getModel()).postSearch(((LeaseView) getView()).getLeaseParams(), RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                // postSearch delivers a LeaseOrderInfo; the cast fails with ClassCastException for
                // any other result type.
                LeaseOrderInfo bean = (LeaseOrderInfo) o;
                if (getView() != null) {
                    ((LeaseView) getView()).hideLoading();
                    ((LeaseView) getView()).showLeaseOrderInfo(bean, null);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A null bean plus the message signals failure to the same showLeaseOrderInfo used
                // for success.
                if (getView() != null) {
                    ((LeaseView) getView()).hideLoading();
                    ((LeaseView) getView()).showLeaseOrderInfo(null, msg);
                }
            }
        });
    }

    /**
     * 加载柜子详细信息
     */
    public void loadDeviceGroupDetail() {
        ((LeaseView) getView()).showLoading();
        // Group id and station id are added on top of the login headers to identify the device
        // group whose follow detail is fetched through postPut.
        Map<String, String> headerMap = RequestParams.getLoginHeaders(context);
        headerMap.put("DeviceGroupId", ((LeaseView) getView()).getDeviceGroupId());
        headerMap.put("StationId", ((LeaseView) getView()).getStationId());

        ((UploadRequestApi) getModel()).postPut(headerMap, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The result type here is FollowDetailBean, and it is shown before loading is
                // hidden.
                FollowDetailBean bean = (FollowDetailBean) o;
                if (getView() != null) {
                    ((LeaseView) getView()).showFollowDetail(bean);
                    ((LeaseView) getView()).hideLoading();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((LeaseView) getView()).hideLoading();
                    // Errors on the detail load are only toasted; the view keeps whatever it
                    // showed before.
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }


    /**
     * 提交订单
     */
    public void submitOrder() {
        ((LeaseView) getView()).showLoading();
        Map<String, String> stringStringMap = RequestParams.getLoginHeaders(context);
        // getLeaseOrder() must be non-null at submission time, or this line throws
        // NullPointerException.
        stringStringMap.put("OrderId", ((LeaseView) getView()).getLeaseOrder().getOrderId());
        stringStringMap.put("Type", "1");
        stringStringMap.put("StationId", ((LeaseView) getView()).getStationId());
        // The four keys OrderId, Type (always "1"), StationId and DeviceGroupSN are added to the
        // login headers and sent through postGet.
        stringStringMap.put("DeviceGroupSN", ((LeaseView) getView()).getDeviceGroupSn());
        ((UploadRequestApi) getModel()).postGet(stringStringMap, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                ResponseBooleanBean bean = (ResponseBooleanBean) o;
                if (getView() != null) {
                    ((LeaseView) getView()).hideLoading();
                    ((LeaseView) getView()).onSubmitResult(bean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((LeaseView) getView()).hideLoading();
                    // A submission failure is shown only as a toast; onSubmitResult is called only
                    // on success.
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }


}
