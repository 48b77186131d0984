/*
 * A generic result callback: a typed value on success, or an error code and message.
 */
package com.brirafen.dynetlib.http.callback;

public interface OnResultCallBack<T> {

    void onSuccess(T result);

    void onError(int code, String msg);

}
