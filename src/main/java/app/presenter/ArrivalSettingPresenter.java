/*
 * Sends two on/off settings to the server, each through its own call on the short API service, and
 * reports the outcome through the view's toggle callbacks. Both methods follow the same path:
 * common headers plus one boolean flag, packed by RequestBodyBuilder with the app channel,
 * submitted through commitHttpRequest and observed by a BaseHttpSubscriber. The first argument of
 * each toggle callback says whether the request went through, and the second repeats the requested
 * state, so the view can keep or revert its switch.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import app.courier.contract.BooleanPairView;
import app.courier.contract.EmptyRequestView;
import mvp.BaseModel;
import mvp.BasePresenter;

import java.util.Map;

import request.RequestBodyBuilder;
import okhttp3.RequestBody;

public class ArrivalSettingPresenter
        extends BasePresenter<BooleanPairView, BaseModel> {
    public ArrivalSettingPresenter(Context context) {
        super(context);
    }

    @Override
    public BaseModel createModel() {
        getModel();
        return null;
    }

    public EmptyRequestView getModel() {
        return null;
    }


    /**
     * Writes IsOpenArrivalInfo as "true" or "false"; the open flag is captured by the subscriber
     * so that both callbacks can hand it back.
     */
    public void setArrivalInfoOpen(boolean open) {
        Map<String, String> params = RequestParams.getHeaders(getView());
        params.put("IsOpenArrivalInfo", open + "");
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getShortApiService().editIsOpenArrivalInfo(requestBody))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        handleResponse(bean);
                    }

                    public void handleResponse(ResponseBooleanBean bean) {
                        if (getView() != null) {
                            // onToggleChange gets true whenever a reply arrives; the bean's result
                            // flag is not read here, only its message is shown.
                            getView().onToggleChange(true, open);
                            ToastUtils.displayToast(mContext, bean.getExcuteMsg());
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (getView() != null) {
                            ToastUtils.displayToast(mContext, msg);
                            // A failed request reports false along with the requested state, so
                            // the view can return the switch to its prior position.
                            getView().onToggleChange(false, open);
                        }
                    }
                });
    }

    /**
     * Same sequence as setArrivalInfoOpen, but with the IsOpenOnlyExpressOut key, the
     * editIsOpenOnlyExpressOut endpoint and the onToggleSwitch callback.
     */
    public void setOnlyExpressOut(boolean open) {
        Map<String, String> params = RequestParams.getHeaders(getView());
        params.put("IsOpenOnlyExpressOut", open + "");
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getShortApiService().editIsOpenOnlyExpressOut(requestBody))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        handleResponse(bean);
                    }

                    public void handleResponse(ResponseBooleanBean bean) {
                        if (getView() != null) {
                            getView().onToggleSwitch(true, open);
                            ToastUtils.displayToast(mContext, bean.getExcuteMsg());
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (getView() != null) {
                            ToastUtils.displayToast(mContext, msg);
                            getView().onToggleSwitch(false, open);
                        }
                    }
                });
    }
}
