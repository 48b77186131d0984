/*
 * Observes a permission request stream with callbacks for subclasses to override; only onError
 * does something, printing the stack trace.
 */
package com.brirafen.couriers.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 权限请求结果的观察者: 只需覆盖 onNext (结果为 Boolean), 其余回调不做事。
 */
public class PermissionObserver implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
    }

    @Override
    public void onError(Throwable e) {
        // Prints the stack trace so a failed request leaves a record in the log.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
