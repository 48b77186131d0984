/*
 * Shared Rx pieces for the app's HTTP calls. One moves work to io and results to the main thread.
 * Two unwrap the HttpResponse and DyHttpResponse wrappers into their data or an ApiException. A
 * typical chain maps with one parser and then applies applyCommonThreadSchedulers, so errors reach
 * onError on the main thread.
 */
package com.brirafen.dynetlib.http.retrofit;

import com.brirafen.courier.net.execption.ApiException;
import com.brirafen.dynetlib.bean.base.DyHttpResponse;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求的线程切换与返回外壳的解析
 */
public class RxTransformer {

    /**
     * 请求在 io 线程, 结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> applyCommonThreadSchedulers() {
        // Results arrive on the Android main thread, so subscribers may update views directly.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拆开 HttpResponse: 成功时给出 Data; 无数据为 5001; 401/403/406 为登录过期 4001; 其它返回码原样抛出
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> dataParseTransformer() {
        return upstream -> upstream.map(response -> {
            // Success is decided by HttpResponse.isSuccessful; data is checked only after that.
            if (response.isSuccessful()) {
                if (response.getData() == null) {
                    throw new ApiException(5001, response.getMessage() != null ? response.getMessage() : "无数据");
                }
                return response.getData();
            }
            int code = response.getCode();
            String message = response.getMessage() != null ? response.getMessage() : "";
            // 401, 403 and 406 all turn into 4001 with the server's message, so callers handle an
            // expired login in one place. For example, a 403 becomes ApiException(4001, message).
            if (code == 401 || code == 403 || code == 406) {
                throw new ApiException(4001, message);
            }
            // Any other failing code is passed on unchanged, for example 500 stays 500, with an
            // empty message if none was sent.
            throw new ApiException(code, message);
        });
    }

    /**
     * 拆开 DyHttpResponse: code 0 为成功
     */
    public static <T> ObservableTransformer<DyHttpResponse<T>, T> dataTransformer() {
        // Same order as the IoT parser: a failed reply throws its own code, and a successful one
        // with null data throws 5001.
        return upstream -> upstream.map(response -> {
            if (!response.isSuccessful()) {
                throw new ApiException(response.getCode(), response.getMsg() != null ? response.getMsg() : "");
            }
            if (response.getData() == null) {
                throw new ApiException(5001, response.getMsg() != null ? response.getMsg() : "无数据");
            }
            return response.getData();
        });
    }
}
