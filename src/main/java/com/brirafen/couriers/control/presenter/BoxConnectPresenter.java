/*
 * Connects to a box and queries its state. sendConnect and sendReturnPackage post a command object
 * on the default EventBus and start a ten-second countdown. onEvent takes the ServerResultParent
 * reply on the main thread, stops the countdown and routes the payload to the view by its method
 * name. If no reply arrives before the countdown reaches zero, the view is told to hide.
 * loadGridInfo and queryUnfinishedOrder go over HTTP through the MessageRequestApi model instead.
 * countdownDisposable is the one piece of shared state, and cancelCountdown keeps at most one
 * timer alive.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.OrderQueryService;
import app.callback.CmdView;
import app.callback.MessageRequestApi;
import com.brirafen.couriers.bean.CmdBean.CmdToServerContentObj;
import com.brirafen.couriers.bean.CmdBean.CmdToServerParentObj;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import express.ExpressCompanyHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Talks to the box over EventBus: commands are posted as CmdToServerParentObj and replies arrive as
 * ServerResultParent. Registration happens in the constructor, so unregisterBus() must be called
 * when done or the presenter keeps receiving events.
 */
public class BoxConnectPresenter extends BasePresenter {
    /**
     * Holds the running countdown, or null when none runs. startCountdown, onComplete, onEvent and
     * unregisterBus all go through cancelCountdown to dispose and clear it.
     */
    private Disposable countdownDisposable;

    public BoxConnectPresenter(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public MessageRequestApi createModel() {
        // Every model call below casts getModel() to MessageRequestApi, so this must return an
        // object of that type.
        return new OrderQueryService(mContext);
    }

    public void loadLocalOrders() {
        // The list comes straight from ExpressCompanyHelper with argument 0 and is passed to the
        // view unchanged, with no network step.
        List list = ExpressCompanyHelper.queryList(0);
        if (getView() != null) {
            ((CmdView) getView()).setList(list);
        }
    }

    /**
     * MAIN mode delivers the reply on the Android main thread, whichever thread posted it, so the
     * view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResultParent event) {
        if (event == null || getView() == null) return;
        // Every reply stops the timer, error replies included, so a late countdown tick cannot
        // hide the view after an answer has arrived.
        cancelCountdown();
        ((CmdView) getView()).refresh();
        // The checks run in order: missing content, then a code other than 200 (its code and
        // message go to the view), then missing data. Only a 200 reply with data reaches the
        // switch.
        if (event.getCon() == null) {
            ((CmdView) getView()).setInfo(0, "服务器返回内容为空");
            return;
        }
        if (event.getCon().getCode() != 200) {
            ((CmdView) getView()).setInfo(event.getCon().getCode(), event.getCon().getMsg());
            return;
        }
        if (event.getCon().getData() == null) {
            ((CmdView) getView()).setInfo(0, "服务器返回内容为空");
            return;
        }
        // A method name other than "Connect" or "ReturnPackage" matches no case, so the view gets
        // only the refresh above.
        switch (event.getMet()) {
            case "Connect":
                ((CmdView) getView()).showServer(event.getCon().getData());
                break;
            case "ReturnPackage":
                ((CmdView) getView()).showServerResult(event.getCon().getData());
                break;
        }
    }

    /**
     * Calls getView() without a null check, so a view must be attached. The box serial and page
     * number are read from the view, and the device type is fixed at "3".
     */
    public void loadGridInfo() {
        ((CmdView) getView()).clear();

        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("SmartBoxSn", ((CmdView) getView()).getLabel()); // 箱子号
        header.put("DeviceType", "3");
        header.put("Page", String.valueOf(((CmdView) getView()).getCount()));

        ((MessageRequestApi) getModel()).fetchWithSign(header, RequestParams.getAppChannel(), new OnResultCallBack<GridOutBean>() {
            @Override
            public void onSuccess(GridOutBean bean) {
                // The reply can arrive after the view has detached, so both callbacks return early
                // in that case.
                if (!isViewAttached()) return;
                ((CmdView) getView()).refresh();
                ((CmdView) getView()).showGridResult(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ((CmdView) getView()).refresh();
                ToastUtils.showTextWithContext(mContext, msg);
            }
        });
    }

    /**
     * Uses the same headers as loadGridInfo plus the caller's Key, and sends them through postTo.
     */
    public void queryUnfinishedOrder(String key) {
        ((CmdView) getView()).clear();

        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("SmartBoxSn", ((CmdView) getView()).getLabel()); // 箱子号
        header.put("Key", key);
        header.put("DeviceType", "3");
        header.put("Page", String.valueOf(((CmdView) getView()).getCount()));

        ((MessageRequestApi) getModel()).postTo(header, RequestParams.getAppChannel(), new OnResultCallBack<NoFinsihOrderBean>() {
            @Override
            public void onSuccess(NoFinsihOrderBean bean) {
                if (!isViewAttached()) return;
                ((CmdView) getView()).refresh();
                ((CmdView) getView()).showNoFinish(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ((CmdView) getView()).refresh();
                ToastUtils.showTextWithContext(mContext, msg);
            }
        });
    }

    public void sendReturnPackage(String packageCode, String cabinetNo, String cmd, String packageNo, String uuid, String token) {
        ((CmdView) getView()).clear();
        // The countdown starts before the command is posted, so it is already running when onEvent
        // cancels it. With no reply, it hides the view after about ten seconds.
        startCountdown();
        // These parameters come from x5.RequestParams, not from the imported utils RequestParams
        // used by the HTTP calls.
        Map<String, String> header = x5.RequestParams.buildOperateParams("3", packageCode, cabinetNo, cmd, packageNo, uuid, token);
        CmdToServerContentObj content = new CmdToServerContentObj(header, "ReturnPackage");
        EventBus.getDefault().post(new CmdToServerParentObj(content));
    }

    public void sendConnect(String packageCode, String cabinetNo, String subName, String token) {
        ((CmdView) getView()).clear();
        startCountdown();
        Map<String, String> header = x5.RequestParams.buildLoginParams("3", packageCode, cabinetNo, subName, token);
        CmdToServerContentObj content = new CmdToServerContentObj(header, "Connect");
        EventBus.getDefault().post(new CmdToServerParentObj(content));
    }

    // 10秒倒计时，归零时通知界面
    public void startCountdown() {
        // Disposes any earlier timer first, so calling this twice cannot leave two countdowns that
        // would each hide the view.
        cancelCountdown();
        // With no initial delay, interval emits 0, 1, 2 and so on, once a second. take(11) keeps 0
        // to 10, and the map turns them into 10 down to 0. For example, tick 10 gives 10 - 10 = 0,
        // about ten seconds after the start.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 10 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the disposable so that cancelCountdown, called from onEvent or
                        // unregisterBus, can stop the countdown early.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Only the last value, 0, hides the view, and only while a view is still
                        // attached.
                        if (value <= 0 && isViewAttached()) {
                            ((CmdView) getView()).hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // After the eleventh value the stream ends, and this clears the stored
                        // handle.
                        cancelCountdown();
                    }
                });
    }

    /**
     * Does nothing when no countdown exists. Clearing the field makes repeated calls harmless.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null) countdownDisposable.dispose();
        countdownDisposable = null;
    }

    public void unregisterBus() {
        // Stops the timer as well, so hide() cannot fire for a screen that has stopped listening.
        cancelCountdown();
        EventBus.getDefault().unregister(this);
    }
}
