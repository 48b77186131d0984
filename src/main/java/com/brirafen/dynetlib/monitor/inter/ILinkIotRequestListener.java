/*
 * Callback for a typed request: a success value, or an error code with its message.
 */
package com.brirafen.dynetlib.monitor.inter;

public interface ILinkIotRequestListener<T> {
    void onSuccess(T t);

    void onError(int code, String errorMsg);
}
