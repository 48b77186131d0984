/*
 * Loads server messages for the ServerMsgView through ServerMessageService: one request for the
 * message types and one paged request for the messages themselves. Both use the login headers from
 * the context and hide the loading indicator on every outcome that finds a view attached.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import app.courier.contract.MapRequestTwoView;
import app.courier.contract.ServerMsgView;
import app.courier.account.ServerMessageService;
import mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class MessagePresenter extends BasePresenter<ServerMsgView, MapRequestTwoView> {
    public MessagePresenter(Context context) {
        super(context);
    }

    @Override
    public MapRequestTwoView createModel() {
        return new ServerMessageService(mContext);
    }

    public void loadMsgTypes() {
        getView().showLoading();
        Map<String, String> params = RequestParams.getLoginHeaders(mContext);
        // Type is fixed at "1" for this request, and the app channel is passed as a separate
        // argument.
        params.put("Type", "1");
        obtainModel().fetchRecordDetail(params, RequestParams.getAppChannel(), new OnResultCallBack<List>() {
            @Override
            public void onSuccess(List list) {
                handleMsgTypes(list);
            }

            public void handleMsgTypes(List list) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onMsgsLoaded(android.R.attr.type, list);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtils.showTextWithContext(mContext, msg);
                }
            }
        });
    }

    /**
     * The loading indicator is shown only on the first load, but hideLoading is still called on
     * every reply.
     */
    public void loadServerMsgs(boolean isFirst) {
        if (isFirst) {
            getView().showLoading();
        }
        Map<String, String> params = RequestParams.getLoginHeaders(mContext);

        // Page and Type come from getUnreadCount and getMsgCount, each sent as its string form.
        params.put("Page", "" + getView().getUnreadCount());
        params.put("Type", "" + getView().getMsgCount());
        obtainModel().fetchRecordList(params, new OnResultCallBack<ServerMsgsBean>() {
            @Override
            public void onSuccess(ServerMsgsBean serverMsgsBean) {
                handleServerMsgs(serverMsgsBean);
            }

            public void handleServerMsgs(ServerMsgsBean serverMsgsBean) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onServerMsg(serverMsgsBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ToastUtils.showTextWithContext(mContext, msg);
                    getView().hideLoading();
                    // On error the view receives null, so onServerMsg has to accept a null bean.
                    getView().onServerMsg(null);
                }
            }
        });
    }
}
