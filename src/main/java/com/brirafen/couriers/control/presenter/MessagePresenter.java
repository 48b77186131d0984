/*
 * Searches messages page by page and submits selected order messages. Because the class is typed
 * as BasePresenter<RecordView, DataRequestApi>, getView() and getModel() need no casts.
 * searchMessages sends keyword and page filters and passes the resulting list to the view.
 * subscribeOrderMessage posts the view's selected list and records each outcome with EventTracker
 * under SendOrderMsgSub.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.SmsResendService;
import app.callback.DataRequestApi;
import app.callback.RecordView;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter extends BasePresenter<RecordView, DataRequestApi> {

    public MessagePresenter(Context context) {
        super(context);
    }

    @Override
    public DataRequestApi createModel() {
        return new SmsResendService(mContext);
    }

    /*获取消息内容*/
    public void searchMessages(String key, int page) {
        getView().start();

        // Unlike the other presenters, the login headers here are built from the view rather than
        // from mContext.
        Map<String, String> map = RequestParams.getLoginHeadersFromView(getView());
        map.put("Keyword", key);
        // The status filter is always "-1". Only the keyword and the page vary between calls.
        map.put("MsgSendStatus", "-1");
        map.put("Page", page + "");

        getModel().postStatus(map, RequestParams.getAppChannel(), new OnResultCallBack<List>() {
            @Override
            public void onSuccess(List list) {
                if (getView() != null) {
                    getView().stop();
                    getView().setSelected(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().stop();
                    // The toast joins the code and the message with a hyphen. For example, 500 and
                    // "busy" become "500-busy".
                    ToastUtils.showTextWithContext(mContext, code + "-" + msg);
                }
            }
        });
    }

    public void subscribeOrderMessage(List selected) {
        // Both the headers and the list that is sent come from the view, and getView() is not
        // null-checked here, so a view must be attached.
        Map<String, String> header = getView().getMap();
        List list = getView().getSelected();

        getModel().postList(header, list, new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                // Each outcome records one SendOrderMsgSub event. The value is "true" on success,
                // "false" on a false result, or the error message on failure.
                Map<String, String> map = new HashMap<>();
                if (bean.isExcuteResult()) {
                    map.put("SendOrderMsgSubResult", "true");
                    EventTracker.helper.track("SendOrderMsgSub", map);
                    // The view is cleared only on success. A false result leaves the selection in
                    // place and shows a toast.
                    if (getView() != null) {
                        getView().clearAll();
                    }
                } else {
                    map.put("SendOrderMsgSubResult", "false");
                    EventTracker.helper.track("SendOrderMsgSub", map);
                    ToastUtils.displayToast(mContext, "发送失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Map<String, String> map = new HashMap<>();
                map.put("SendOrderMsgSubResult", msg);
                EventTracker.helper.track("SendOrderMsgSub", map);
                ToastUtils.displayToast(mContext, msg);
            }
        });
    }
}
