/*
 * Backs a home screen for smart boxes. Each public method builds a parameter map, either from the
 * HomeView or from login headers plus a box serial or tenant id, and then makes one call on the
 * OrderRequestApi model. Most methods wrap the call in load() and reset() and pass the returned
 * bean to a matching show method. checkIotAllowed and reportBoxLogin skip load() and reset(). Box
 * login and the IoT check also record their outcome with EventTracker.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.CourierService;
import app.callback.HomeView;
import app.callback.OrderRequestApi;
import com.brirafen.courier.db.bean.ConfirmTeBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.TenantDetailBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class SmartBoxPresenter extends BasePresenter {

    public SmartBoxPresenter(Context context) {
        super(context);
    }

    @Override
    public OrderRequestApi createModel() {
        // Every method casts getModel() to OrderRequestApi, so CourierService must implement it.
        return new CourierService(mContext);
    }

    public void loadVerification() {
        // Parameters are read from the view, so without a view the method does nothing.
        if (getView() == null) return;
        ((HomeView) getView()).load();
        ((OrderRequestApi) getModel()).fetchOne(((HomeView) getView()).getVerificationParams(), RequestParams.getAppChannel(), new OnResultCallBack<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean bean) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                // A null bean only clears the loading state. Nothing is shown.
                if (bean != null) {
                    ((HomeView) getView()).showVerify(bean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                ToastUtils.showTextWithContext(mContext, msg);
            }
        });
    }

    public void submitType(int type) {
        if (getView() == null) return;
        ((HomeView) getView()).load();

        Map<String, String> map = ((HomeView) getView()).getSubmitTypeParams();
        // The type is added to the view's map as text. For example, 2 becomes "2".
        map.put("Type", type + "");

        ((OrderRequestApi) getModel()).saveOne(map, RequestParams.getAppChannel(), new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (getView() != null) {
                    ((HomeView) getView()).reset();
                    ((HomeView) getView()).showResponse(bean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    ToastUtils.showTextWithContext(mContext, msg);
                    ((HomeView) getView()).reset();
                }
            }
        });
    }

    public void boxLogin() {
        if (getView() == null) return;
        ((HomeView) getView()).load();
        ((OrderRequestApi) getModel()).deleteOne(((HomeView) getView()).getBoxLoginParams(), RequestParams.getAppChannel(), new OnResultCallBack<BoxLoginBean>() {
            @Override
            public void onSuccess(BoxLoginBean bean) {
                if (getView() != null) {
                    ((HomeView) getView()).reset();
                    ((HomeView) getView()).showBoxLogin(bean);
                    // The BoxDeliverLog event is recorded inside the view check. It holds "true"
                    // on success and the error message on failure, so nothing is recorded once the
                    // view is gone.
                    Map<String, String> map = new HashMap<>();
                    map.put("BoxDeliverLogResult", "true");
                    EventTracker.helper.track("BoxDeliverLog", map);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    ToastUtils.showTextWithContext(mContext, msg);
                    ((HomeView) getView()).reset();
                    Map<String, String> map = new HashMap<>();
                    map.put("BoxDeliverLogResult", msg);
                    EventTracker.helper.track("BoxDeliverLog", map);
                }
            }
        });
    }

    /*格口信息*/
    public void loadGridInfo() {
        if (getView() == null) return;
        ((HomeView) getView()).load();

        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("SmartBoxSn", ((HomeView) getView()).getDeviceSn()); // 箱子号
        header.put("DeviceType", ((HomeView) getView()).getDeviceType());
        // The page is always "1" here, while BoxConnectPresenter takes its page from the view.
        header.put("Page", "1");

        ((OrderRequestApi) getModel()).updateOne(header, RequestParams.getAppChannel(), new OnResultCallBack<GridOutBean>() {
            @Override
            public void onSuccess(GridOutBean bean) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                // Every grid result shown by this method has setOverdue(true) applied before it
                // reaches the view.
                bean.setOverdue(true);
                ((HomeView) getView()).showGrid(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                ToastUtils.showTextWithContext(mContext, msg);
            }
        });
    }

    public void loadLingerOrderCount(String smartBoxSn) {
        if (getView() == null) return;
        ((HomeView) getView()).load();

        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("SmartBoxSn", smartBoxSn); // 箱子号

        ((OrderRequestApi) getModel()).fetchOther(header, RequestParams.getAppChannel(), new OnResultCallBack<GridOutBean2>() {
            @Override
            public void onSuccess(GridOutBean2 bean) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                // A null bean produces a toast instead of a count.
                if (bean != null) {
                    ((HomeView) getView()).showNumber(bean.getLingerOrderCount());
                } else {
                    ToastUtils.showTextWithContext(mContext, "获取格口信息失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                ((HomeView) getView()).setKey(msg);
            }
        });
    }

    /**
     * 检查柜子是否支持智能柜的IOT流程.
     *
     * @param smartBoxSn the 柜子号
     */
    public void checkIotAllowed(String smartBoxSn) {
        // No load() or reset() wraps this request. The only visible effect is setEnabled with the
        // server's result.
        if (!isViewAttached()) return;
        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("SmartBoxSn", smartBoxSn);
        ((OrderRequestApi) getModel()).queryOne(header, RequestParams.getAppChannel(), new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                // The view update is guarded, but the tracking below runs even after the view has
                // detached.
                if (isViewAttached()) {
                    ((HomeView) getView()).setEnabled(bean.isExcuteResult());
                }
                Map<String, String> map = new HashMap<>();
                // The tracked label is one of two fixed strings, chosen by isExcuteResult().
                map.put("result", bean.isExcuteResult() ? "微信柜走智能柜流程" : "微信柜使用老流程");
                EventTracker.helper.track("isAllowUseIOT", map);
            }

            @Override
            public void onError(int code, String msg) {
                // A failure records the error message under the same result key, and the view is
                // left unchanged.
                Map<String, String> map = new HashMap<>();
                map.put("result", msg);
                EventTracker.helper.track("isAllowUseIOT", map);
            }
        });
    }

    /*授权信息*/
    public void loadAuthorizeInfo(String authorizeId) {
        if (getView() == null) return;
        ((HomeView) getView()).load();

        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("AuthorizedTenantId", authorizeId);

        ((OrderRequestApi) getModel()).queryMap(header, RequestParams.getAppChannel(), new OnResultCallBack<ConfirmTeBean>() {
            @Override
            public void onSuccess(ConfirmTeBean bean) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                ((HomeView) getView()).showConfirm(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ToastUtils.showTextWithContext(mContext, "授权信息获取失败");
                ((HomeView) getView()).reset();
            }
        });
    }

    /*获取授权租户详细信息*/
    public void loadTenantDetail(String authorizeId) {
        if (getView() == null) return;
        ((HomeView) getView()).load();

        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("AuthorizedTenantId", authorizeId);

        ((OrderRequestApi) getModel()).loadOne(header, RequestParams.getAppChannel(), new OnResultCallBack<TenantDetailBean>() {
            @Override
            public void onSuccess(TenantDetailBean bean) {
                if (!isViewAttached()) return;
                ((HomeView) getView()).reset();
                ((HomeView) getView()).showTenant(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ToastUtils.showTextWithContext(mContext, "授权信息获取失败");
                ((HomeView) getView()).reset();
            }
        });
    }

    public void reportBoxLogin() {
        if (getView() == null) return;
        ((OrderRequestApi) getModel()).saveAll(((HomeView) getView()).getBoxLoginParams(), RequestParams.getAppChannel(), new OnResultCallBack<BoxLoginBean>() {
            @Override
            public void onSuccess(BoxLoginBean bean) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
