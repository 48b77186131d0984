/*
 * Declares the IoT device link endpoints for Retrofit. Each method posts a prebuilt JSON
 * RequestBody and returns a cold Observable of the IotResponse wrapper. That wrapper is unwrapped
 * by IotRxTransformer.dataParseTransformer. Paths have no leading slash, so they are resolved
 * against the base URL of the Retrofit instance that builds this interface.
 */
package com.brirafen.dynetlib.iot.api;

import com.brirafen.dynetlib.bean.base.IotResponse;
import com.brirafen.dynetlib.bean.result.IotBaseResult;
import com.brirafen.dynetlib.bean.result.IotGetConfigResult;
import com.brirafen.dynetlib.bean.result.IotGetDataResult;
import com.brirafen.dynetlib.bean.result.IotHeartResult;
import com.brirafen.dynetlib.bean.result.IotInitResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * IoT 设备接入: 初始化, 配置, 数据, 心跳, 状态. 请求体为 JSON.
 */
public interface IotApiService {

    /**
     * The headers only label the body; the caller must serialise it to JSON before making the
     * RequestBody.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/init")
    Observable<IotResponse<IotInitResult>> linkIotInit(@Body RequestBody params);

    /**
     * Returns IotGetConfigResult, whose fields nothing here reads.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/getConfig")
    Observable<IotResponse<IotGetConfigResult>> linkIotGetConfig(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/getData")
    Observable<IotResponse<IotGetDataResult>> linkIotGetData(@Body RequestBody params);

    /**
     * Heartbeat calls get their own IotHeartResult type rather than IotBaseResult.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/heart")
    Observable<IotResponse<IotHeartResult>> linkIotHeart(@Body RequestBody params);

    /**
     * setConfig, setData and status all reply with the same IotBaseResult type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/setConfig")
    Observable<IotResponse<IotBaseResult>> linkIotSetConfig(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/setData")
    Observable<IotResponse<IotBaseResult>> linkIotSetData(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("iot/link/status")
    Observable<IotResponse<IotBaseResult>> linkIotStatus(@Body RequestBody params);
}
