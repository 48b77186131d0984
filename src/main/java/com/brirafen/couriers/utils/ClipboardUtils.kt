/*
 * Groups small helpers for clipboard copy, dialing, the notification switch, network type and the
 * WiFi subnet. Each method reads its system service on every call and keeps no state between
 * calls. Missing services or contexts turn into a failure toast, a silent return or a sentinel
 * value of 0, -1 or null.
 */
package com.brirafen.couriers.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import androidx.core.app.NotificationManagerCompat

/**
 * 剪贴板与系统状态小工具 (ClipboardHelper 也是这个对象): 复制文字、拨号、通知开关、网络状态、WiFi 网段。
 */
object ClipboardUtils {

    /** ClipboardHelper.getInstance() 的写法 */
    @JvmStatic
    fun getInstance(): ClipboardUtils = this

    /** 复制文字到剪贴板并提示 */
    @JvmStatic
    fun copyText(context: Context, text: String?) {
        // When the service is missing or of another type, the user sees a failure toast instead of
        // an exception.
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (manager == null) {
            ToastUtils.showToast(context, "复制失败")
            return
        }
        // A null text is copied as an empty string.
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtils.showToast(context, "复制成功")
    }

    /** 打开拨号界面 */
    @JvmStatic
    fun callPhone(context: Context, phone: String?) {
        // A null or empty number returns quietly without opening the dialer.
        if (phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // Allows a non-Activity context to start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 应用通知是否打开 */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** 网络状态: 0 无网络, 1 WiFi, 2 移动网络, 3 其它 */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkState(context: Context?): Int {
        // A null context or missing service counts as no network, which is 0.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return 0
        // Ethernet, VPN and any other connected type all map to 3.
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 1
            ConnectivityManager.TYPE_MOBILE -> 2
            else -> 3
        }
    }

    /** 当前网络类型 (ConnectivityManager.TYPE_*), 无网络 -1 */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context?): Int {
        // Here a null context or no connection gives -1, unlike getNetworkState, which gives 0.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val info = cm.activeNetworkInfo
        return if (info != null && info.isConnected) info.type else -1
    }

    /** 本机 WiFi IP 的前三段, 如 "192.168.1.", 没有 WiFi 地址时返回 null */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getIpPrefix(context: Context?): String? {
        val wifi = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        // A missing connection info reads as 0, which means no address.
        val ip = wifi.connectionInfo?.ipAddress ?: 0
        if (ip == 0) return null
        // The int holds the address low byte first, so 0x0101A8C0 gives "192.168.1.".
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}."
    }
}
