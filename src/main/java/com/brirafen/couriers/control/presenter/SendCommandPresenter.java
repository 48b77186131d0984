/*
 * Coordinates courier send-package commands with a ParcelView. Connect, send, cancel, confirm and
 * exit commands are posted on the default EventBus as CmdToServerParentObj wrappers that pair a
 * parameter map with a method name. Server replies return as ServerResultParent events on the main
 * thread and are dispatched by method name. Every command except exit shows loading and starts a
 * countdown of about 15 seconds; a reply stops it, and if it runs out the view gets onLoadEnd. The
 * presenter registers itself with EventBus in the constructor, so release() must be called to
 * unregister it and stop the timer. It also loads express-company lists and looks up waybill info
 * through HTTP callbacks.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.ExpressCompanyLookup;
import app.api.SendExpressCompanyApi;
import app.callback.ParcelView;
import callback.SendCompanyRequestApi;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.bean.CmdBean.CmdToServerContentObj;
import com.brirafen.couriers.bean.CmdBean.CmdToServerParentObj;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import mvp.BasePresenter;

public class SendCommandPresenter extends BasePresenter {


    /**
     * Handle of the running countdown, set in onSubscribe. It is cleared by disposeTimer, which is
     * called from the reply handler, from a new countdown, on completion and on release.
     */
    private Disposable disposable;

    public SendCommandPresenter(Context context) {
        // Registration happens on construction so replies to commands posted by this instance
        // reach onEvent; it stays registered until release().
        super(context);
        //注册EventBus
        EventBus.getDefault().register(this);
    }


    @Override
    public SendCompanyRequestApi createModel() {
        return new SendExpressCompanyApi(context);
    }

    /**
     * 撤销
     */
    public void cancelSend(String imei, String orderNum, String userId, String userToken,
                           String agent, String model, String version) {
        //显示加载进度并开启定时器
        ((ParcelView) getView()).onLoadStart();
        startCountdown();
        // The "3" and the arguments go to x5.RequestParams.buildOrderParams; the resulting map is
        // sent under the method name CancelSend, which is also the name the reply is matched on in
        // onEvent.
        Map<String, String> map = x5.RequestParams.buildOrderParams("3",
                imei, orderNum, userId, userToken, agent, model, version);
        CmdToServerContentObj cmdToServerContent = new CmdToServerContentObj(map, "CancelSend");
        EventBus.getDefault().post(new CmdToServerParentObj(cmdToServerContent));
    }

    /**
     * 确认寄件
     */
    public void confirmSend(String imei, String orderNum, String userId, String userToken,
                            String agent, String model, String version) {
        //显示加载进度并开启定时器
        ((ParcelView) getView()).onLoadStart();
        startCountdown();
        Map<String, String> map = x5.RequestParams.buildExpressParams("3",
                imei, orderNum, userId, userToken, agent, model, version);
        CmdToServerContentObj cmdToServerContent = new CmdToServerContentObj(map, "ConfirmSend");
        EventBus.getDefault().post(new CmdToServerParentObj(cmdToServerContent));
    }

    /**
     * 发送退出指令
     */
    public void exit(String imei, String time, String userId, String userToken) {
        // Unlike the other commands, exit neither shows loading nor starts the countdown, so no
        // reply is awaited.
        Map<String, String> map = x5.RequestParams.buildTimestampParams("3",
                imei, time, userId, userToken);
        CmdToServerContentObj cmdToServerContent = new CmdToServerContentObj(map, "Exit");
        EventBus.getDefault().post(new CmdToServerParentObj(cmdToServerContent));
    }

    /**
     * 处理接收到的指令返回的服务器信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResultParent event) {
        // Events are ignored entirely when no view is attached, and then the countdown is left
        // running.
        if (event == null || getView() == null) return;

        //关闭定时器
        disposeTimer();

        //关闭进度
        ((ParcelView) getView()).hideLoading();

        // A missing content object, a non-200 code or missing data each end in onFailure, so the
        // switch only sees replies with code 200 and non-null data. An empty content or data
        // reports code 0 with an empty message, while a non-200 code passes the server's own code
        // and message.
        if (event.getCon() == null) {
            ((ParcelView) getView()).onFailure(0, "");
            return;
        }
        if (event.getCon().getCode() != 200) {
            ((ParcelView) getView()).onFailure(event.getCon().getCode(), event.getCon().getMsg());
            return;
        }
        if (event.getCon().getData() == null) {
            ((ParcelView) getView()).onFailure(0, "");
            return;
        }

        // Switching on a String throws NullPointerException if the method name is null. Names
        // outside the six cases are dropped after loading has already been hidden. The match is
        // case-sensitive, so "disconnect" must arrive in lower case.
        switch (event.getMet()) {
            case "Connect":
                ((ParcelView) getView()).onServerResult(event);
                break;
            case "SendPackage":
                ((ParcelView) getView()).onServerSuccess(event);
                break;
            case "disconnect":
                ((ParcelView) getView()).disconnect();
                break;
            case "CancelSend":
                ((ParcelView) getView()).onServerFailure(event);
                break;
            case "ConfirmSend":
                ((ParcelView) getView()).onServerNotice(event);
                break;
            case "ReturnPackage":
                ((ParcelView) getView()).onServerResponse(event);
                break;
        }
    }


    /**
     * 加载快递公司列表信息
     */
    public void loadExpressList(String deviceSn) {
        // The device serial is added to the login headers to select which company list to load.
        Map<String, String> stringStringMap = RequestParams.getLoginHeaders(context);
        stringStringMap.put("DeviceSn", deviceSn);
        ((SendCompanyRequestApi) getModel()).sendExpressCompany(stringStringMap, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                List result = (List) o;
                // The list is delivered only while a view is attached; errors produce no callback
                // to the view.
                if (isViewAttached()) {
                    ((ParcelView) getView()).onListResult(result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * 根据快递单号查询快递公司和电话
     */
    public void queryExpressInfo(String expressNum, String token) {
        //判断单号是否是有效单号
        if (!InputValidator.isValidWaybillNo10(expressNum)) return;
        // Lookup runs through the shared ExpressCompanyLookup instance with the waybill number and
        // the caller's token; numbers rejected by isValidWaybillNo10 just above produce no
        // callback at all.
        ExpressCompanyLookup.getInstance().queryExpressNo(context, (mvp.BaseView) getView(), expressNum, token, new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                ExpressAndPhoneBean bean = (ExpressAndPhoneBean) o;
                if (getView() != null) ((ParcelView) getView()).onExpressResult(bean);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) ((ParcelView) getView()).onRequestError(errorCode, msg);
            }
        });
    }

    /**
     * 寄件
     */
    public void sendPackage(String imei, String orderNum, String telPhone, String userId, String userToken,
                            String agent, String model, String version) {
        //显示加载进度并开启定时器
        ((ParcelView) getView()).onLoadStart();
        startCountdown();
        // The phone number is passed along with the order to build the SendPackage command map.
        Map<String, String> map = x5.RequestParams.buildCellPhoneParams("3",
                imei, orderNum, telPhone, userId, userToken, agent, model, version);
        CmdToServerContentObj cmdToServerContent = new CmdToServerContentObj(map, "SendPackage");
        EventBus.getDefault().post(new CmdToServerParentObj(cmdToServerContent));
    }

    /**
     * 发送连接指令
     */
    public void connect(String imei, String time, String userId, String userToken) {
        //显示加载进度并开启定时器
        ((ParcelView) getView()).onLoadStart();
        // Connect uses the same loading and timeout flow as the package commands, and its reply is
        // routed to onServerResult.
        startCountdown();

        Map<String, String> map = x5.RequestParams.buildLoginParams("3",
                imei, time, userId, userToken);
        CmdToServerContentObj cmdToServerContent = new CmdToServerContentObj(map, "Connect");
        EventBus.getDefault().post(new CmdToServerParentObj(cmdToServerContent));
    }

    /**
     * 开启计时器，从15秒倒数到0，到0时通知超时
     */
    public void startCountdown() {
        //防止多个定时器同时运行
        disposeTimer();
        // Despite the name, this is a tick count, not milliseconds: take(16) lets through values 0
        // to 15, one per second starting immediately.
        final long millisInFuture = 16;
        final long countDownInterval = 1;
        Observable.interval(0, countDownInterval, TimeUnit.SECONDS)
                .take(millisInFuture)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // This maps the tick to the seconds left: tick 0 gives 15, tick 14 gives
                        // 1, and tick 15, 15 seconds after start, gives 0.
                        return millisInFuture - 1 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept so a reply in onEvent or a new command can cancel
                        // this countdown before it reaches 0.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Only the final value 0 triggers onLoadEnd; the earlier values are not
                        // passed to the view. Because of observeOn, onLoadEnd runs on the Android
                        // main thread.
                        if (aLong <= 0) {
                            if (isViewAttached()) ((ParcelView) getView()).onLoadEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the last tick the stream completes and the stored handle is
                        // cleared.
                        disposeTimer();
                    }
                });
    }

    /**
     * 取消定时器
     */
    private void disposeTimer() {
        // Setting the handle to null afterwards makes repeated calls harmless and lets the next
        // startCountdown start from a clean state.
        if (disposable != null) disposable.dispose();
        disposable = null;
    }

    /**
     * Must be called when the screen is done; otherwise the EventBus keeps this presenter
     * registered and it goes on receiving replies.
     */
    public void release() {
        disposeTimer();
        EventBus.getDefault().unregister(this);
    }

}
