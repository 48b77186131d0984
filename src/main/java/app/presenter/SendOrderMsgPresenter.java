/*
 * Saves the send-order message settings: the view's parameter map and item list go to
 * SendOrderMsgService in a single submitListData call. Every outcome is tracked as a
 * SendOrderMsgEdit event, which records "true", "false" or the error message.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import app.courier.contract.ListMapView;
import app.courier.contract.MapListRequestView;
import model.SendOrderMsgService;
import mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendOrderMsgPresenter extends
        BasePresenter<ListMapView, MapListRequestView> {
    public SendOrderMsgPresenter(Context context) {
        super(context);
    }

    @Override
    public MapListRequestView createModel() {
        return new SendOrderMsgService(mContext);
    }


    public void saveSendOrderMsg() {
        Map<String, String> params = getView().getMsgParams();
        List list = getView().getItems();

        obtainModel().submitListData(params, list, new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                handleResponse(responseBooleanBean);
            }

            public void handleResponse(ResponseBooleanBean responseBooleanBean) {
                HashMap<String, String> params = new HashMap<>();

                // Only a true result clears the view's cache; a false result keeps the cache and
                // shows a fixed failure toast.
                if (responseBooleanBean.isExcuteResult()) {
                    params.put("SendOrderMsgEditResult", "true");
                    EventTracker.INSTANCE.trackEvent("SendOrderMsgEdit", params);
                    if (getView() != null) {
                        getView().clearCache();
                    }
                } else {
                    params.put("SendOrderMsgEditResult", "false");
                    EventTracker.INSTANCE.trackEvent("SendOrderMsgEdit", params);
                    ToastUtils.displayToast(mContext, "发送失败");
                }
            }

            // Errors are tracked and toasted without a view check, since neither step touches the
            // view.
            @Override
            public void onError(int errorCode, String msg) {
                HashMap<String, String> params = new HashMap<>();
                params.put("SendOrderMsgEditResult", msg);
                EventTracker.INSTANCE.trackEvent("SendOrderMsgEdit", params);
                ToastUtils.displayToast(mContext, msg);
            }
        });
    }
}
