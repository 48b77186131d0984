/*
 * Receives a request's outcome: either the result object, or an error code with a message.
 */
package callback;

/**
 * 快递相关请求的回调: 成功返回结果, 失败返回错误码与信息。
 */
public interface ExpressCallback {
    void onSuccess(Object result);

    void onError(int code, String msg);
}
