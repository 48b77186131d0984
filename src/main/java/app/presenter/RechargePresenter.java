/*
 * Handles wallet recharge and withdrawal requests through RechargeService. Each method builds
 * headers from the view or the login session, calls one service method and passes the cast reply
 * to the WithdrawView. submitRecharge needs withdraw parameters from the view. The Alipay and
 * WeChat methods need an order number from getAccountNumber. Each of these returns early without a
 * request when its input is null. queryOrderStatus only hands the view's WeChat order to the
 * service's onWxOrderCreated.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import app.courier.account.RechargeService;
import app.courier.contract.WithdrawView;
import app.courier.contract.WxOrderView;
import mvp.BasePresenter;

public class RechargePresenter extends BasePresenter<WithdrawView, WxOrderView> {

    public RechargePresenter(Context context) {
        super(context);
    }

    @Override
    public WxOrderView createApi() {
        return new RechargeService(context);
    }

    public void submitRecharge() {
        if (getView() == null) {
            return;
        }
        if (getView().getWithdrawParams() == null) {
            return;
        }
        getView().showLoading();

        Map<String, String> headers = RequestParams.getViewHeaders(getView());
        // The view's parameters are merged over the default headers, so a key present in both
        // takes the view's value.
        headers.putAll(getView().getWithdrawParams());

        getApi().refundWxOrder(headers, RequestParams.getAppChannel(), new OnResultCallBack() {

            @Override
            public void onSuccess(Object data) {
                ResponseBooleanBean resp = (ResponseBooleanBean) data;
                if (getView() == null) {
                    return;
                }
                getView().dismissDialog();
                // The dialog is closed on any reply, and the server message goes to showError only
                // when the result flag is set.
                if (resp.isExcuteResult()) {
                    getView().showError(resp.getExcuteMsg());
                }
            }

            @Override
            public void onError(int i, String s) {
                // The failure is logged with its code before anything else, even when no view is
                // set.
                Log.e("TGA", i + "-创建充值订单失败-" + s);

                if (getView() != null) {
                    ToastUtils.showTextWithContext(context, s);
                    getView().dismissDialog();
                }
            }
        });
    }

    /**
     * There is no view precondition and no loading indicator. The raw List reply is passed to
     * onWithdrawListLoaded without an element type check.
     */
    public void loadRechargeRecords() {
        Map<String, String> headers = RequestParams.getLoginHeaders(context);

        getApi().requestWxPay(headers, RequestParams.getAppChannel(), new OnResultCallBack() {

            @Override
            public void onSuccess(Object data) {
                List bean = (List) data;
                if (getView() == null) {
                    return;
                }
                getView().onWithdrawListLoaded(bean);
            }

            @Override
            public void onError(int i, String s) {
                // The toast uses the presenter's context, so it appears even when no view is set.
                ToastUtils.showTextWithContext(context, s);
            }
        });
    }

    public void requestAliPayParams() {
        if (getView() == null) {
            return;
        }
        if (getView().getAccountNumber() == null) {
            return;
        }
        getView().showLoading();

        Map<String, String> headers = RequestParams.getViewHeaders(getView());
        headers.put("OrderNo", getView().getAccountNumber());

        getApi().payWxOrder(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                AliResult aliEntity = (AliResult) data;
                Log.e("TGA", "-获取支付宝充值参数-" + new Gson().toJson(aliEntity));
                // The result is delivered before the dialog is dismissed. A null result skips
                // delivery, but the dialog is still closed.
                if (getView() != null && aliEntity != null) {
                    getView().onAliWithdrawResult(aliEntity);
                }

                if (getView() == null) {
                    return;
                }
                getView().dismissDialog();
            }

            @Override
            public void onError(int i, String s) {
                Log.e("TGA", i + "-获取支付宝充值参数失败-" + s);
                if (getView() != null) {
                    // The toast joins code and text, so code 500 with text x shows as 500-x.
                    ToastUtils.showTextWithContext(context, i + "-" + s);
                    getView().dismissDialog();
                }
            }
        });
    }

    public void requestWechatPayParams() {
        if (getView() == null) {
            return;
        }
        if (getView().getAccountNumber() == null) {
            return;
        }

        getView().showLoading();

        Map<String, String> headers = RequestParams.getViewHeaders(getView());
        headers.put("OrderNo", getView().getAccountNumber());

        getApi().queryWxOrder(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                WXOrderBean wxEntity = (WXOrderBean) data;
                if (getView() == null) {
                    return;
                }

                // The dialog closes before the order reaches the view, and the order is then
                // logged as JSON.
                getView().dismissDialog();
                getView().onWxWithdrawOrder(wxEntity);
                Log.e("TGA", new Gson().toJson(wxEntity));
            }

            @Override
            public void onError(int i, String s) {
                Log.e("TGA", i + "-获取微信充值参数失败-" + s);
                if (getView() != null) {
                    ToastUtils.showTextWithContext(context, i + "-" + s);
                    getView().dismissDialog();
                }
            }
        });
    }

    /**
     * The withdraw info reply is passed to onWithdrawSubmitted. Errors toast the code and message
     * whether or not a view is set.
     */
    public void loadWithdrawInfo() {
        Map<String, String> headers = RequestParams.getLoginHeaders(context);

        getApi().cancelWxOrder(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                WithdrawBean orderBean = (WithdrawBean) data;
                if (getView() == null) {
                    return;
                }
                getView().onWithdrawSubmitted(orderBean);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showTextWithContext(context, i + "-" + s);
            }
        });
    }

    public void queryOrderStatus() {
        // The view is not checked here, so one must be set when this is called.
        getApi().onWxOrderCreated(getView().getWxOrder());
    }
}
