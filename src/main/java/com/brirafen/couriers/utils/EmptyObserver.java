/*
 * Gives every Observer callback an empty body, so a subscriber overrides only what it needs;
 * errors passed to onError are dropped unless a subclass overrides it.
 */
package com.brirafen.couriers.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 什么都不做的 Observer, 用时只重写需要的回调 (多为 onNext)
 */
public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
