/*
 * Answers Flutter calls on the "com.dycourier.configuration" channel. At construction it takes a
 * snapshot of the logged-in user's info, the token and fixed client settings into one map, and
 * getUserInfo returns that map unchanged for the life of this object. A tokenExpires call hands
 * expiry to the application and replies true. Unknown methods get notImplemented.
 */
package com.brirafen.couriers.flutter.channel

import android.content.Context
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.utils.expand.getDeviceInfo
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ConfigBridgeChannel(val context: Context) : IFlutterBridge {

    // 初始化公共 Map（预先填充好所有 key-value）
    private lateinit var localConfig: Map<String, Any?>

    init {
        initializeLocalConfig()
    }


    private fun initializeLocalConfig() {
        val userInfo = MyApplication.getInstance().userInfo
        var accountType = ""
        var stationId = ""
        var tenantId = ""
        // With no user info, accountId, stationId and tenantId stay empty strings, while
        // accountName becomes null.
        if (userInfo != null) {
            accountType = userInfo.accountId
            stationId = userInfo.stationFirst?.stationId ?: ""
            tenantId = userInfo.tenantId
        }
        // The "accountId" key holds userInfo.accountId, which is stored in the local named
        // accountType. The "accountType" key holds userInfo.accountType converted to a string.
        localConfig = mapOf(
            "token" to MyApplication.getInstance().token,
            "baseUrl" to "https://api.example",
            "accountName" to userInfo?.accountName,
            "accountId" to accountType,
            "tenantId" to tenantId,
            "stationId" to stationId,
            "terminalType" to "Android",
            "appId" to "2",
            "terminalVersion" to "1.2.68",
            "deviceModel" to getDeviceInfo(),
            "terminalBuildVersion" to "0",
            "apiVersion" to 2,
            "accountType" to (userInfo?.accountType?.toString() ?: "")
        )
    }

    companion object {
        const val METHOD_GET_USER_INFO = "getUserInfo" // 获取用户信息
        const val TOKEN_EXPIRES = "tokenExpires" // token 失效
        const val SAVE_SEND_ORDER_VALID_LEVEL = "saveSendOrderValidLevel" // 保存有效等级
    }


    override fun getChannelName(): String
        = "com.dycourier.configuration"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_GET_USER_INFO -> {
                // This returns the map built at construction, so later token or user changes are
                // not seen until a new instance is made.
                result.success(localConfig)
            }

            SAVE_SEND_ORDER_VALID_LEVEL -> {
                // 暂不处理，也不回传结果
            }

            TOKEN_EXPIRES -> {
                MyApplication.getInstance().onInitExpired()
                result.success(true)
            }

            else -> {
                result.notImplemented()
            }
        }
    }


}
