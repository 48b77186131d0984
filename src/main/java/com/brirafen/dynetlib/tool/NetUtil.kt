/*
 * Offers three ways to tell whether the device is online: the exit code of a ping process, the
 * transports of the active network, and a connected flag followed by a TCP connection to port 80
 * at a fixed address. The first and third block the calling thread for as long as the ping runs or
 * up to the 5-second connect timeout.
 */
package com.brirafen.dynetlib.tool

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

object NetUtil {

    /**
     * 判断是否联网。
     *
     * @return true：联网，false：断网。
     */
    fun checkIsInternetAvailable(): Boolean {
        val runtime = Runtime.getRuntime()
        var process: Process? = null
        return try {
            // ping sends three echo requests; exit status 0 means replies came back, and any other
            // status gives false.
            process = runtime.exec("ping -c 3 223.5.5.5")
            val waitFor = process!!.waitFor()
            waitFor == 0
        } catch (ignored: IOException) {
            false
        } catch (ignored: InterruptedException) {
            false
        } finally {
            // The process is destroyed whether the ping succeeded, failed or was interrupted.
            process?.destroy()
        }
    }

    /**
     * 判断是否联网。
     *
     * @param context context。
     * @return true：联网，false：断网。
     */
    fun checkIsInternetConnected(context: Context?): Boolean {
        var isConnected = false
        if (context != null) {
            val connection = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connection.activeNetwork
            val capabilities = connection.getNetworkCapabilities(activeNetwork)
            // True only for Wi-Fi, cellular or VPN transport; other transports, a null context or
            // no active network give false.
            if (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {
                isConnected = true
            }
        }
        return isConnected
    }

    /**
     * 方法（效果）：
     * 1.首先检测WIFI连接或者数据流量包是否开启，
     * 2，然后检查能否连接 223.5.5.5 的 80 端口，即是否能上外网
     *
     * @return true为可以上网
     */
    fun hasNetworkConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //是否启动网络设置
        val isConn = cm.activeNetworkInfo?.isConnected?:false
        if (!isConn) {
            return false
        }
        try {
            val isBaidu = Socket()
            val baidu = InetAddress.getByName("223.5.5.5")
            // Times out after 5000 ms; any IOException, including a timeout, a failed lookup or a
            // refused connection, gives false.
            isBaidu.connect(InetSocketAddress(baidu, 80), 5000)
            isBaidu.close()
        } catch (e: IOException) {
            return false
        }

        return true
    }
}
