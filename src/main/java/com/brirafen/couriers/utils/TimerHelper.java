/*
 * Runs a callback once on the main thread after a delay, using an RxJava timer. Each schedule call
 * stores its subscription in the shared disposable field and overwrites the previous one. dispose
 * therefore cancels only the most recently scheduled timer, and earlier timers still fire.
 */
package com.brirafen.couriers.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimerHelper {
    private Disposable disposable;

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 调度一个定时任务，在指定延迟后执行具体的回调操作
     * @param delayMilliseconds 任务的延迟时间（毫秒单位）
     * @param callback 回调接口，用于执行具体的任务操作
     */
    public void schedule(long delayMilliseconds, final TimerCallback callback) {
        // 使用RxJava2提供的Observable.timer方法来实现定时功能
        Observable.timer(delayMilliseconds, TimeUnit.MILLISECONDS)  // 指定延迟时间
                .observeOn(AndroidSchedulers.mainThread())  // 指定在主线程执行回调
                .subscribe(new Observer<Long>() {
                    // This subscription keeps its own handle because the shared field may already
                    // point to a newer timer by the time this one ends.
                    private Disposable own;

                    // 当订阅操作被调用时触发此方法，用于获取Disposable对象，方便后续取消订阅
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        own = disposable;
                        TimerHelper.this.disposable = disposable;
                    }

                    // 当定时任务到达指定时间点时触发此方法，执行回调操作
                    @Override
                    public void onNext(Long aLong) {
                        if (callback != null) {  // 判断回调接口实例是否不为空
                            // Observable.timer emits a single 0L, so onTick receives 0.
                            callback.onTick(aLong);  // 执行具体的任务操作
                        }
                    }

                    // 当定时任务出现错误时触发此方法，进行错误处理
                    @Override
                    public void onError(Throwable e) {
                        own.dispose();  // 取消订阅，释放资源
                    }

                    // 当定时任务完成时触发此方法，表示任务执行完毕
                    @Override
                    public void onComplete() {
                        own.dispose();  // 取消订阅，释放资源
                    }
                });
    }

    public interface TimerCallback {
        void onTick(long time);
    }
}
