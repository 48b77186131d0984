/*
 * Observer bridge like BaseHttpSubscriber but without error mapping: items go to onSuccess of
 * OnSubscribeBack, and the kept Disposable lets unSubscribe cancel.
 */
package com.brirafen.dynetlib.http.subscriber

import com.brirafen.dynetlib.http.callback.OnSubscribeBack

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @ClassName BaseSubscriber
 **/
abstract class BaseSubscriber<T> : Observer<T>, OnSubscribeBack<T> {

    private var mDisposable: Disposable? = null

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        mDisposable = d
    }


    override fun onNext(t: T) {
        onSuccess(t)
    }

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    override fun onError(e: Throwable) {

    }

    fun unSubscribe() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }
}
