/*
 * Unchecked exception that carries a numeric result code next to a user-facing Chinese message.
 * The public constants give ready-made messages and codes for timeout, connection, JSON parsing,
 * server, cache and unknown failures, which callers pair up through the public constructor.
 */
package com.brirafen.courier.net.execption;

public class ApiException extends RuntimeException {
    public static final String SOCKET_TIMEOUT_EXCEPTION = "网络连接超时，稍后重试";
    public static final String CONNECT_EXCEPTION = "网络连接异常，请检查您的网络状态";
    public static final String MALFORMED_JSON_EXCEPTION = "数据解析错误";
    public static final String SERVER_EXCEPTION = "服务器异常";
    public static final String UNKNOWN_ERROR = "未知错误";
    public static final String RXCACHE_ORROR = "缓存数据异常";

    public static final int Code_UnConnected = 32666;

    public static final int Code_MalformedJson = 32665;

    public static final int Code_Other = 32663;

    public static final int Code_ServiceFail = 32663;

    public static final int Code_CacheError = 32664;

    public static final int Code_TimeOut = 32667;

    private int resultCode;

    private ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * This is the only public way to build the exception. resultCode is set after the message, so
     * getResultCode returns it; the private constructor alone would leave it at 0.
     */
    public ApiException(int resultCode, String detailMessage) {
        this(detailMessage);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
