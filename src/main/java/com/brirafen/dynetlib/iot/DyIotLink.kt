/*
 * Acts as a client for an IoT service: each device call becomes a JSON request body, and its
 * outcome is relayed to an optional listener. init builds the API service from a base URL, with
 * optional body logging. It then sends the device info and saves the returned token on
 * DyRequestApi.INSTANCE. Every other method follows one path: serialize its argument with Gson,
 * wrap it with CreateRequest, pass the endpoint call through DyRequestApi.commitIotHttpRequest,
 * and forward onError or onSuccess unchanged. init must run first, because until then the service
 * field is null and no endpoint call can be built.
 */
package com.brirafen.dynetlib.iot

import com.brirafen.dynetlib.bean.base.VoidResponse
import com.brirafen.dynetlib.bean.request.DeviceInfo
import com.brirafen.dynetlib.bean.request.IotGetConfig
import com.brirafen.dynetlib.bean.request.IotHeart
import com.brirafen.dynetlib.bean.request.IotSetConfig
import com.brirafen.dynetlib.bean.request.IotSetData
import com.brirafen.dynetlib.bean.request.IotStatus
import com.brirafen.dynetlib.bean.result.IotBaseResult
import com.brirafen.dynetlib.bean.result.IotGetConfigResult
import com.brirafen.dynetlib.bean.result.IotGetDataResult
import com.brirafen.dynetlib.bean.result.IotHeartResult
import com.brirafen.dynetlib.bean.result.IotInitResult
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.dynetlib.iot.api.IotApiService
import com.brirafen.dynetlib.iot.inter.IBaseDevice
import com.brirafen.dynetlib.iot.inter.ILinkIotRequestListener
import com.brirafen.dynetlib.params.CreateRequest
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 概述:IOT 链接类，外部通过此类里面的支持调用相应接口请求数据
 */
class DyIotLink : IBaseDevice {
    /**
     * Null until init runs; each later init replaces it, so every call made afterwards goes to the
     * most recent base URL.
     */
    private var iotApi: IotApiService? = null

    companion object {
        /**
         * Created on first access under a lock, so threads that read instance at the same moment
         * all receive the same object.
         */
        val instance: DyIotLink by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DyIotLink()
        }
    }

    /**
     * 功能描述: 初始化接口
     *
     * @param mBaseUrl: 请求基本Url
     * @param params: 设备信息
     * @param logEnabled: 是否打印日志
     * @param listener: 网络请求签名后Token返回接口
     */
    override fun init(mBaseUrl: String, params: DeviceInfo, logEnabled: Boolean, listener: ILinkIotRequestListener<IotInitResult>?) {
        // With logging on, the interceptor at level BODY logs headers plus the full request and
        // response bodies; with it off, the service is created without any interceptor.
        iotApi = if (logEnabled) {
            DyRequestApi.INSTANCE.create(
                IotApiService::class.java,
                mBaseUrl,
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            )
        } else {
            DyRequestApi.INSTANCE.create(IotApiService::class.java, mBaseUrl)
        }
        // A fresh Gson serializes the whole DeviceInfo, so the field names of DeviceInfo become
        // the JSON keys sent to the server.
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(params))
        // Because of the safe call on subscribe, when commitIotHttpRequest returns null nothing is
        // subscribed and the listener is never called back.
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotInit(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotInitResult>() {
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                override fun onSuccess(t: IotInitResult) {
                    // A missing token is stored as an empty string, overwriting any earlier token.
                    // The token is stored before the listener runs, so code in onSuccess already
                    // sees the new value.
                    DyRequestApi.INSTANCE.mJWTToken = t.token ?: ""
                    listener?.onSuccess(t)
                }
            })
    }

    /**
     * 功能描述: 设备配置模块 获取设备参数
     *
     * @param params: IotGetConfig  请求参数
     * @param listener: 返回结果
     */
    override fun iotGetConfig(params: IotGetConfig, listener: ILinkIotRequestListener<IotGetConfigResult>?) {
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(params))
        // Same flow as init, but the service is not rebuilt and no token is touched; only the
        // result is passed on.
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotGetConfig(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotGetConfigResult>() {
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                override fun onSuccess(t: IotGetConfigResult) {
                    listener?.onSuccess(t)
                }
            })
    }

    /**
     * 功能描述:  信息采集模块 读取实时状态数据
     *
     * @param listener: 监听器
     */
    override fun iotGetData(listener: ILinkIotRequestListener<IotGetDataResult>?) {
        // This endpoint takes no caller input, so a new VoidResponse is serialized to give the
        // request a body.
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(VoidResponse()))
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotGetData(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotGetDataResult>() {
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                override fun onSuccess(t: IotGetDataResult) {
                    listener?.onSuccess(t)
                }
            })
    }

    /**
     * 功能描述: 心跳模块 心跳发送
     *
     * @param params:  心跳上传参数
     * @param listener: 监听器
     */
    override fun iotHeart(params: IotHeart, listener: ILinkIotRequestListener<IotHeartResult>?) {
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(params))
        // If init has not been called, iotApi?.linkIotHeart evaluates to null, and that null is
        // what commitIotHttpRequest receives.
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotHeart(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotHeartResult>() {
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                override fun onSuccess(t: IotHeartResult) {
                    listener?.onSuccess(t)
                }
            })
    }

    /**
     * 功能描述: 设备配置模块 设置设备参数
     *
     * @param params: 上传数据
     * @param listener: 回调
     */
    override fun iotSetConfig(params: IotSetConfig, listener: ILinkIotRequestListener<IotBaseResult>?) {
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(params))
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotSetConfig(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotBaseResult>() {
                // The code and message come straight from BaseHttpSubscriber and reach the caller
                // without any mapping.
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                // A null listener drops the result silently, though the request is still built and
                // subscribed to.
                override fun onSuccess(t: IotBaseResult) {
                    listener?.onSuccess(t)
                }
            })
    }

    /**
     * 功能描述:控制模块: 设置设备数据
     *
     * @param params: 上传数据
     * @param listener: 回调
     */
    override fun iotSetData(params: IotSetData, listener: ILinkIotRequestListener<IotBaseResult>?) {
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(params))
        // The result type is shared with iotSetConfig and iotStatus, so a single listener type can
        // serve all three calls.
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotSetData(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotBaseResult>() {
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                override fun onSuccess(t: IotBaseResult) {
                    listener?.onSuccess(t)
                }
            })
    }

    /**
     * 功能描述:状态通知: 设备状态通知
     *
     * @param params:  请求参数
     * @param listener: 监听器
     */
    override fun iotStatus(params: IotStatus, listener: ILinkIotRequestListener<IotBaseResult>?) {
        val mRequest = CreateRequest.createRequestBody(Gson().toJson(params))
        DyRequestApi.commitIotHttpRequest(iotApi?.linkIotStatus(mRequest))
            ?.subscribe(object : BaseHttpSubscriber<IotBaseResult>() {
                override fun onError(code: Int, errorMsg: String) {
                    listener?.onError(code, errorMsg)
                }

                override fun onSuccess(t: IotBaseResult) {
                    // As in the other methods, success carries the parsed result unchanged;
                    // nothing is stored on this object.
                    listener?.onSuccess(t)
                }
            })
    }
}
