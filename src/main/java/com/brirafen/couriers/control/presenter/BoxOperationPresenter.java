/*
 * Runs one order's box session: an ExpressOperationView model makes the remote calls, and the
 * view, cast to CourierMainView, shows the results. setBoxParams must be called first, because
 * orderNo and boxType go into most requests, and it also starts a repeating 30-second cycle that
 * calls queryCmdResponse. Polling uses the Handler and the shared cmdRunnable, which reads the
 * polling and cmdType fields to choose a poll: 1 runs pollOpenStatus, 2 runs pollCloseBoxNo and 3
 * runs queryOvertimeSpeed. Each poll reschedules itself 500 ms later from its own callback, and
 * setPollingState starts or stops that loop. packageOrder holds the order entered through
 * inputOrderInfo, and whether it is set decides what input, cancel and finish do.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.PackageOrder;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.BoxOverRsp;
import com.brirafen.couriers.bean.boxbean.CloseBoxRsp;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;
import callback.OperationCallback;
import app.callback.CourierMainView;
import app.callback.ExpressOperationView;
import app.courier.account.ExpressCompanyLookup;
import model.BoxOperationApi;

public class BoxOperationPresenter extends BasePresenter {

    /**
     * Stays empty until setBoxParams, and is then sent with nearly every model request.
     */
    private String orderNo = "";
    /**
     * Read only by submitOrder in inputOrderInfo.
     */
    private int timeoutSeconds = 30;

    /**
     * Together with cmdType this is the polling state; setPollingState changes it and cmdRunnable
     * reads it each time it fires.
     */
    private boolean polling;
    /**
     * Shared by the retry logic of pollOpenStatus and pollCloseBoxNo; no success path resets it.
     */
    private int retryCount;
    private long lastRetryTime;
    /**
     * 1 = open-status poll, 2 = close-box-number poll, 3 = overtime-speed poll; 0, set by
     * stopOvertime and stopCmdPolling, makes cmdRunnable do nothing.
     */
    private int cmdType;


    /**
     * Holds the close-countdown subscription, not the Handler polling.
     */
    private Disposable pollDisposable;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter; after
     * stopCmdPolling sets this to null, every null check below skips posting.
     */
    private Handler mHandler = new Handler();
    /**
     * null means no order is in progress; inputOrderInfo, cancelDeliver, finishDeliver and
     * pollCloseBoxNo each branch on it.
     */
    private PackageOrder packageOrder;
    private String phone = "";

    private int boxType = 1;
    /**
     * Length of both countdowns; the open countdown sets it back to 30 at the end of each cycle.
     */
    private int countdownSeconds = 30;

    private Disposable timerDisposable; // 订阅，用于取消倒计时
    private boolean countdownActive;
    private final int defaultValue = -1;


    /**
     * Disposes only the open countdown; the close countdown in pollDisposable is left running.
     */
    private void disposeCountdown() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    /**
     * Interval ticks 0..30 map to remaining times 30..0, so the zero tick comes about 30 s after
     * the start and triggers the next cycle; the cycle repeats until disposeCountdown or
     * stopCmdPolling.
     */
    private void startOpenCountdown() {
        // Keeps at most one open countdown: any earlier one is cancelled before the new
        // subscription is stored.
        disposeCountdown();

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1) // 多加 1 秒
                .map(aLong -> countdownSeconds - aLong) // 转换为倒计时
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d; // 保存订阅引用
                    }

                    @Override
                    public void onNext(Long remainTime) {
                        // 执行轮询
                        if (remainTime <= 0) {
                            // Keeps the next cycle at 30 seconds before the query runs and the
                            // timer restarts.
                            countdownSeconds = 30;
                            queryCmdResponse();
                            // Restarting disposes this subscription through disposeCountdown and
                            // stores the new one in timerDisposable.
                            startOpenCountdown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        disposeCountdown();
                    }
                });
    }

    /**
     * Runs only when countdownActive is still false, then sets it, so only one close countdown
     * runs. setBoxParams sets it back to false.
     */
    private void startCloseCountdown() {
        if (countdownActive) return;

        countdownActive = true;

        // take(countdownSeconds + 1) with a start delay of 0 emits 31 values for 30 seconds: 30,
        // 29, … 0, and the list is cleared on the last one.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1) // 多加 1 秒
                .map(aLong -> countdownSeconds - aLong) // 转换为倒计时
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pollDisposable = d; // 保存订阅引用
                    }

                    @Override
                    public void onNext(Long remainTime) {
                        // The view list is cleared once the countdown reaches 0, if the view is
                        // still attached.
                        if (remainTime <= 0 && isViewAttached()) {
                            ((CourierMainView) getView()).clearList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // 任务完成后取消订阅
                        pollDisposable.dispose();
                        // Nulled so the field shows that no close countdown is running;
                        // countdownActive stays true until setBoxParams.
                        pollDisposable = null;
                    }
                });
    }

    @Override
    public ExpressOperationView createModel() {
        // getModel later returns this instance, and every request method casts it to
        // ExpressOperationView.
        return new BoxOperationApi(mContext);
    }

    public BoxOperationPresenter(Context context) {
        super(context);
    }

    // 设置箱子参数
    public void setBoxParams(String orderNo, int boxType, String phone, int timeoutSeconds, int cmdType, boolean polling) {
        this.orderNo = orderNo;
        this.boxType = boxType;
        this.phone = phone;
        this.timeoutSeconds = timeoutSeconds;
        this.cmdType = cmdType;
        this.polling = polling;
        // Restarts the repeating query cycle for the new order.
        startOpenCountdown();
        // Reset after the timer starts, so the next result from pollOpenStatus can start a new
        // close countdown.
        countdownActive = false; //默认其他箱子不关闭
    }

    // 重置订单
    public void resetOrderAndStartPolling() {
        // Dropping the order first makes the next pollCloseBoxNo take its no-order branch.
        this.packageOrder = null;
        // The stop call is needed before the restart: if the state were already (true, 1),
        // setPollingState(true, 1, 100) would hit its equality guard and post nothing.
        setPollingState(false, 0, 0);
        setPollingState(true, 1, 100);
    }

    // 获取箱子命令响应主循环
    public void queryCmdResponse() {
        // Reached each time the open countdown hits zero; it returns quietly while no model
        // exists.
        if (getModel() == null) {
            return;
        }
        ((ExpressOperationView) getModel())
                .fetchList(orderNo, new OperationCallback<CmdResponse>() {
                    @Override
                    public void onSuccess(CmdResponse result) {

                    }

                    @Override
                    public void onFailure(int type, String message, int err) {

                    }
                });
    }

    // 查询是否超时
    public void queryOvertimeCount() {
        // Sends the field phone and the account type as a string; failures reach the view tagged
        // "getOvertimeCount".
        if (getModel() == null) {
            return;
        }
        ((ExpressOperationView) getModel())
                .bindPhone(orderNo, phone, String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()), new OperationCallback<OpenOverRsp>() {

                    @Override
                    public void onSuccess(OpenOverRsp result) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).showOpenResult(result);
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).notifyOpen(type, message, "getOvertimeCount", err);
                        }
                    }
                });
    }

    /**
     * When the model reports isConnected, nothing is sent and the polling state is left as it was.
     */
    public void queryOvertimeSpeed() {
        if (((ExpressOperationView) getModel()).isConnected()) {
            return;
        }
        // Polling stops while the request runs, so cmdRunnable cannot fire in between.
        setPollingState(false, 0, 0);
        ((ExpressOperationView) getModel()).loadDetail(orderNo, boxType, new OperationCallback<RecyclePackageVO>() {

            @Override
            public void onSuccess(RecyclePackageVO result) {
                if (isViewAttached()) {
                    ((CourierMainView) getView()).showRecycle(result);
                    // Stopping to (false, 0) earlier lets this (true, 3) pass the guard, so the
                    // overtime loop comes back here every 500 ms.
                    setPollingState(true, 3, 500);
                }
            }

            @Override
            public void onFailure(int type, String message, int err) {
                if (isViewAttached()) {
                    // Failures keep the loop going too, and are reported with the fixed code 400
                    // instead of the callback's type.
                    setPollingState(true, 3, 500);
                    ((CourierMainView) getView()).notifyOpen(400, message, "getOvertimeSpeed", err);
                }
            }
        });
    }

    // 查询副箱柜门状态
    public void queryViceBoxInfo() {
        // Sends the account mobile from the application user info, not the phone field, together
        // with boxType.
        if (getModel() == null) {
            return;
        }
        ((ExpressOperationView) getModel()).updateRecord(orderNo, MyApplication.getInstance().getUserInfo().getAccountMobile(),
                String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()), boxType, new OperationCallback<ViceBoxInfo>() {

                    @Override
                    public void onSuccess(ViceBoxInfo result) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).showViceBox(result);
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).notifyOpen(type, message, "getViceBoxInfo", err);
                        }
                    }
                });

    }

    // 启动或停止轮询
    public void setPollingState(boolean polling, int cmdType, int delay) {
        Log.e("TGA", this.polling + "----------->" + polling + "---------->" + this.cmdType + "----------->" + cmdType);
        // Same flag and same type means no change. For example, calling (true, 2) while already at
        // (true, 2) returns here, so a running loop is not posted twice.
        if (this.polling == polling && this.cmdType == cmdType) {
            return;
        }
        this.cmdType = cmdType;
        this.polling = polling;
        if (polling) {
            if (mHandler != null) {
                // Removing before posting leaves at most one cmdRunnable pending from this method.
                mHandler.removeCallbacks(cmdRunnable);
                mHandler.postDelayed(cmdRunnable, delay);
            }
        } else {
            if (mHandler != null) {
                // Only pending posts are removed; a request already in flight can still post
                // cmdRunnable from its callback.
                mHandler.removeCallbacks(cmdRunnable);
            }
        }
    }

    // 投递轮询
    private Runnable cmdRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("BOX", polling + "----cmdRunnable----->" + cmdType);
            // Checked at run time, so a runnable posted by a late callback does nothing once
            // polling is false.
            if (polling) {
                // Any other cmdType, such as 0, falls through and ends the loop.
                if (cmdType == 1) {
                    pollOpenStatus();
                } else if (cmdType == 2) {
                    pollCloseBoxNo();
                } else if (cmdType == 3) {
                    queryOvertimeSpeed();
                }
            }
        }
    };

    // 获取开箱轮询
    public void pollOpenStatus() {
        // Stops quietly while no model exists; otherwise each answer updates the open-box count
        // with state 1.
        if (getModel() == null) {
            return;
        }
        ((ExpressOperationView) getModel())
                .submitState(orderNo, boxType, new OperationCallback<BoxOverRsp>() {

                    @Override
                    public void onSuccess(BoxOverRsp result) {
                        if (isViewAttached()) {
                            // The repost is scheduled before finishStatus is checked, so a
                            // finished open does not by itself stop this loop.
                            if (polling && cmdType == 1) {
                                if (mHandler != null) {
                                    mHandler.postDelayed(cmdRunnable, 500);
                                }
                            }
                            ((CourierMainView) getView()).setBoxState(result.getOpenedBoxNum(), 1);
                            if (result.getFinishStatus() == 1) {
                                ((CourierMainView) getView()).onOpenFinished();
                                ((CourierMainView) getView()).clearList();
                            } else {
                                // Starts at most one close countdown for each setBoxParams call,
                                // because countdownActive guards it.
                                startCloseCountdown();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            // Any failure starts the close countdown; only type -1 is retried, and
                            // other failures post nothing, which ends the loop.
                            startCloseCountdown();
                            if (type == -1) {
                                if (cmdType == 1 && mHandler != null) {
                                    // The first failure after a long gap resets the count to 0.
                                    // Each later failure within 2500 ms adds 1, so after failures
                                    // 2 to 16 the count is 15. The 17th quick failure shows
                                    // notifyOpen with code 400 and posts nothing. A gap of 2500 ms
                                    // or more always retries and resets the count.
                                    if (retryCount < 15 || System.currentTimeMillis() - lastRetryTime >= 2500) {
                                        long currentTime = System.currentTimeMillis();
                                        if (currentTime - lastRetryTime < 2500) {
                                            retryCount++;
                                        } else {
                                            retryCount = 0;
                                        }
                                        lastRetryTime = currentTime;
                                        mHandler.postDelayed(cmdRunnable, 500);
                                    } else {
                                        ((CourierMainView) getView()).notifyOpen(400, message, "sendCmdForGetOpenStatus", err);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    // 获取关箱格口号轮询
    public void pollCloseBoxNo() {
        // Has three success branches, and each reposts after 500 ms without checking polling,
        // relying on cmdRunnable's own check.
        if (getModel() == null) {
            return;
        }
        ((ExpressOperationView) getModel())
                .openBox(orderNo, boxType, new OperationCallback<CloseBoxRsp>() {

                    @Override
                    public void onSuccess(CloseBoxRsp result) {
                        if (isViewAttached() && packageOrder != null) {
                            // A box number above 0 is stored on the order, and the dialog shows it
                            // with the view's getMessage text; state 2 is sent only when the count
                            // is above 0 or isNewVision is true.
                            if (result.getBoxNo() > 0) {
                                packageOrder.setBoxNo(result.getBoxNo());
                                if (result.getOpenBoxNum() > 0 || result.isNewVision()) {
                                    ((CourierMainView) getView()).setBoxState(result.getOpenBoxNum(), 2);
                                }
                                ((CourierMainView) getView()).showDialog(result.getOrderId(), result.getPhone(),
                                        ((CourierMainView) getView()).getMessage(), result.getBoxNo());
                                if (mHandler != null) mHandler.postDelayed(cmdRunnable, 500);
                            } else {
                                ((CourierMainView) getView()).showResult(packageOrder.getOrderId(), packageOrder.getPhone(),
                                        packageOrder.getCode(), packageOrder.getBoxNo());
                                if (result.getOpenBoxNum() > 0 || result.isNewVision()) {
                                    ((CourierMainView) getView()).setBoxState(result.getOpenBoxNum(), 3);
                                }
                                if (mHandler != null) mHandler.postDelayed(cmdRunnable, 500);
                            }
                        } else {
                            if (isViewAttached()) {
                                ((CourierMainView) getView()).showResult("", "", "", 0);
                                if (result.getOpenBoxNum() > 0 || result.isNewVision()) {
                                    ((CourierMainView) getView()).setBoxState(result.getOpenBoxNum(), 4);
                                }
                                if (mHandler != null) mHandler.postDelayed(cmdRunnable, 500);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        // Retries only type -1, with the same counter rules as pollOpenStatus; the
                        // counters are shared, so quick failures of either poll add to the same
                        // count.
                        if (isViewAttached() && type == -1) {
                            if (cmdType == 2 && mHandler != null) {
                                if (retryCount < 15 || System.currentTimeMillis() - lastRetryTime >= 2500) {
                                    long currentTime = System.currentTimeMillis();
                                    if (currentTime - lastRetryTime < 2500) {
                                        retryCount++;
                                    } else {
                                        retryCount = 0;
                                    }
                                    lastRetryTime = currentTime;
                                    mHandler.postDelayed(cmdRunnable, 500);
                                } else {
                                    ((CourierMainView) getView()).notifyOpen(400, message, "sendCmdForGetCloseBoxNo", err);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * On success queryOvertimeSpeed runs, which starts the cmdType 3 polling loop.
     */
    public void startOvertime() {
        ((ExpressOperationView) getModel())
                .queryStatus(orderNo, boxType, new OperationCallback<CmdResponse>() {

                    @Override
                    public void onSuccess(CmdResponse result) {
                        if (isViewAttached()) {
                            queryOvertimeSpeed();
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).notifyOpen(type, message, "startOvertime", err);
                        }
                    }
                });

    }

    public void stopOvertime() {
        // Clearing cmdType first makes any pending cmdRunnable do nothing, and lets a later
        // setPollingState(true, 3, …) pass its guard even if polling is still true.
        cmdType = 0;
        ((ExpressOperationView) getModel())
                .deleteRecord(orderNo, boxType, new OperationCallback<CmdResponse>() {

                    @Override
                    public void onSuccess(CmdResponse result) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).showCmdResult(result);
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).notifyOpen(type, message, "stopOvertime", err);
                        }
                    }
                });
    }


    /**
     * Removes every pending post and drops the Handler, so polling cannot restart on this
     * presenter. It also stops the open countdown; the close countdown is not touched.
     */
    public void stopCmdPolling() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        disposeCountdown();

        polling = false;
        cmdType = 0;
    }

    public void closeBoxOrder() {
        if (getModel() == null) {
            return;
        }
        ((ExpressOperationView) getModel())
                .fetchInfo(orderNo, new OperationCallback<String>() {

                    // Success and failure end the same way, stopping all polling and showing the
                    // empty view; the result string is not read.
                    @Override
                    public void onSuccess(String result) {
                        if (isViewAttached()) {
                            stopCmdPolling();
                            ((CourierMainView) getView()).showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            stopCmdPolling();
                            ((CourierMainView) getView()).showEmpty();
                        }

                    }
                });
    }

    public void queryExpressAndPhone(String boxNo, String phone, String expressNo) {
        // The phone parameter shadows the field, which stays unchanged; success shows the company
        // data, and errors end the loading state with the message.
        ExpressCompanyLookup.getInstance().queryExpressCompany(mContext, (mvp.BaseView) getView(), expressNo, boxNo, phone, new OnResultCallBack<ExpressAndPhoneBean>() {
            @Override
            public void onSuccess(ExpressAndPhoneBean result) {
                if (isViewAttached()) {
                    ((CourierMainView) getView()).showExpress(result);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    ((CourierMainView) getView()).setLoading(false, errorMsg);
                }
            }
        });
    }

    // 输入单号
    public void inputOrderInfo() {
        // With an order in progress, the first branch finishes it; without one, the second branch
        // submits the code, text and message the view now holds as a new order.
        if (getModel() == null) {
            return;
        }
        if (packageOrder != null) {
            if (((ExpressOperationView) getModel()).isConnected()) {
                return;
            }
            if (getModel() != null) {
                setPollingState(false, 0, 0);
                ((ExpressOperationView) getModel()).queryByCode(orderNo, boxType, new OperationCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (isViewAttached()) {
                            packageOrder = null;
                            ((CourierMainView) getView()).setEnable(true);
                            ((CourierMainView) getView()).showDialog("", "", "", 0);
                            // Status 1 calls this method again; packageOrder is now null, so the
                            // second pass submits the next order at once.
                            if (((CourierMainView) getView()).getStatus() == 1) {
                                inputOrderInfo();
                            } else if (((CourierMainView) getView()).getStatus() == 2) {
                                ((CourierMainView) getView()).hideKeyboard();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            // The order stays set, so close-box polling resumes on it.
                            setPollingState(true, 2, 100);
                            ((CourierMainView) getView()).notifyOpen(type, message, "onClickInputOrderInfo1", err);
                        }
                    }
                });
            }

        } else {
            String code = ((CourierMainView) getView()).getCode();
            String appOrderNo = ((CourierMainView) getView()).getText();
            // This local shadows the field: submitOrder receives both the view's message text and
            // this.phone.
            String phone = ((CourierMainView) getView()).getMessage();
            if (((ExpressOperationView) getModel()).isConnected()) {
                return;
            }
            // Polling stops while the submit runs; both callbacks restart it with type 2, which
            // passes the guard because the state is now (false, 0).
            setPollingState(false, 0, 0);
            ((ExpressOperationView) getModel())
                    .submitOrder(orderNo, boxType, code, appOrderNo, phone, this.phone, timeoutSeconds, new OperationCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            if (isViewAttached()) {
                                packageOrder = null;
                                packageOrder = new PackageOrder(code, appOrderNo, phone);
                                Log.e("BOX", result + "------------->" + new Gson().toJson(packageOrder));
                                // From here, pollCloseBoxNo sees a non-null order and reports its
                                // box number.
                                setPollingState(true, 2, 100); // 投箱状态机
                                ((CourierMainView) getView()).showResult(packageOrder.getOrderId(), packageOrder.getPhone(),
                                        packageOrder.getCode(), packageOrder.getBoxNo());
                            }
                        }

                        @Override
                        public void onFailure(int type, String message, int err) {
                            Log.e("BOX", isViewAttached() + "------------->");
                            if (isViewAttached()) {
                                setPollingState(true, 2, 100);
                                ((CourierMainView) getView()).notifyOpen(type, message, "onClickInputOrderInfo2", err);
                            }
                        }
                    });
        }
    }

    // 主页取消按钮
    public void cancelDeliver() {
        // With an order in progress, the model is told to cancel it; without one, only the dialog
        // is blanked and nothing is sent.
        if (getModel() == null) {
            return;
        }
        if (packageOrder != null) {
            if (((ExpressOperationView) getModel()).isConnected()) {
                return;
            }
            setPollingState(false, 0, 0);
            ((ExpressOperationView) getModel()).checkState(orderNo, boxType, new OperationCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    if (isViewAttached()) {
                        packageOrder = null;
                        ((CourierMainView) getView()).showDialog("", "", "", 0);
                        // Resumes type 2 polling, which now takes pollCloseBoxNo's no-order
                        // branch.
                        setPollingState(true, 2, 100);
                    }
                }

                @Override
                public void onFailure(int type, String message, int err) {
                    if (isViewAttached()) {
                        setPollingState(true, 2, 100);
                        ((CourierMainView) getView()).notifyOpen(type, message, "onClickCancelDeliver", err);
                    }
                }
            });
        } else {
            ((CourierMainView) getView()).showDialog("", "", "", 0);
        }
    }

    // 点击完成
    public void finishDeliver() {
        // Works in two passes: the first clears the current order and calls this method again; the
        // second, with no order, closes the box order when the view status is 3 and otherwise
        // shows the empty view.
        if (getModel() == null) {
            return;
        }
        if (packageOrder != null) {
            // Polling is not resumed on success; it restarts only if the request fails.
            setPollingState(false, 0, 0);
            ((ExpressOperationView) getModel()).queryByCode(orderNo, boxType, new OperationCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    if (isViewAttached()) {
                        packageOrder = null;
                        ((CourierMainView) getView()).showDialog("", "", "", 0);
                        // Runs the no-order branch, so the recursion stops after one extra call.
                        finishDeliver();
                    }
                }

                @Override
                public void onFailure(int type, String message, int err) {
                    if (isViewAttached()) {
                        setPollingState(true, 2, 100);
                        ((CourierMainView) getView()).notifyOpen(type, message, "onClickFinishDeliver", err);
                    }

                }
            });
        } else {
            if (isViewAttached()) {
                if (((CourierMainView) getView()).getStatus() == 3) {
                    closeBoxOrder();
                } else {
                    ((CourierMainView) getView()).showEmpty();
                }
            }

        }
    }

    // 开副柜
    public void openViceBox() {
        // Shows a status message through showError before the request; both outcomes clear the
        // list first.
        if (getModel() == null) {
            return;
        }
        ((CourierMainView) getView()).showError("正在开箱");
        ((ExpressOperationView) getModel())
                .cancelTask(orderNo, boxType, new OperationCallback<CmdResponse>() {

                    @Override
                    public void onSuccess(CmdResponse result) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).clearList();
                            ((CourierMainView) getView()).showCmd(result);
                        }
                    }

                    @Override
                    public void onFailure(int type, String message, int err) {
                        if (isViewAttached()) {
                            ((CourierMainView) getView()).clearList();
                            ((CourierMainView) getView()).notifyOpen(type, message, "openViceBox", err);
                        }
                    }
                });
    }
}
