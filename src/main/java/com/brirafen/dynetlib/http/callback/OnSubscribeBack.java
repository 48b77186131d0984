/*
 * A single-method callback that receives a typed result on success; it has no error path.
 */
package com.brirafen.dynetlib.http.callback;

/**
 * @Description:订阅
 */
public interface OnSubscribeBack<T> {

    void onSuccess(T result);
}
