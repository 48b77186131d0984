/*
 * Gives the IoT calls their threading and unwraps IotResponse into its data. A Retrofit Observable
 * is meant to go through dataParseTransformer and then applyIOtThreadSchedulers. Failures reach
 * onError as ApiException.
 */
package com.brirafen.dynetlib.http.retrofit;

import com.brirafen.courier.net.execption.ApiException;
import com.brirafen.dynetlib.bean.base.IotResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * IoT 请求的线程切换与返回外壳的解析
 */
public class IotRxTransformer {

    /**
     * IoT 请求与结果都在 io 线程 (设备端没有界面要更新)
     */
    public static <T> ObservableTransformer<T, T> applyIOtThreadSchedulers() {
        // Both subscription and delivery stay on the io scheduler, so subscribers must not touch
        // views directly.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * 拆开 IotResponse: code 0 为成功, 无数据为 5001
     */
    public static <T> ObservableTransformer<IotResponse<T>, T> dataParseTransformer() {
        return upstream -> upstream.map(response -> {
            // The success check comes first, so a failed reply keeps the server's code even when
            // its data is also null.
            if (!response.isSuccessful()) {
                throw new ApiException(response.getCode(), response.getMsg() != null ? response.getMsg() : "");
            }
            if (response.getData() == null) {
                // Only a successful reply without data gets 5001; a null msg falls back to the
                // text meaning no data.
                throw new ApiException(5001, response.getMsg() != null ? response.getMsg() : "无数据");
            }
            return response.getData();
        });
    }
}
