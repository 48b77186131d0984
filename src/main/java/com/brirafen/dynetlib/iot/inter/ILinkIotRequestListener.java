/*
 * A typed callback for IoT requests: a result on success, or an error code and message.
 */
package com.brirafen.dynetlib.iot.inter;

/**
 * @Description: 请求监听
 */
public interface ILinkIotRequestListener<T> {
    void onSuccess(T result);

    void onError(int code, String msg);
}
