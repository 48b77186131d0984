/*
 * Reads the current time from a network source on a background thread and can write a time into
 * the device clock through a root shell. getNetworkTime takes the server's HTTP Date header, and
 * getNtpTime asks an SNTP server. Both pass the callback a timestamp and a flag saying whether the
 * device clock is off by more than their threshold. A caller can pass that timestamp to
 * setSystemTime when the flag is true. The only state they touch is the JVM default time zone,
 * which getNtpTime checks through getTimeZone.
 */
package com.brirafen.dynetlib.tool.nettime

import android.annotation.SuppressLint
import java.io.DataOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * @Description: 网络时间
 */
object NetworkTimeUpdateService {

    /**
     * Only the Date header of this page's response is read, so its body does not matter.
     */
    private const val timeHttpUrl = "https://www.timesource.example/"
    /**
     * Host name passed to SntpClient.requestTime by getNtpTime.
     */
    private const val timeNtpUrl = "ntp.timesource.example"


    /**
     * Needs a rooted device: the commands are written to the stdin of an su shell. The call waits
     * for the shell to exit, and any failure is only printed.
     */
    fun setSystemTime(timeMillis: Long) {
        try {
            val runtime = Runtime.getRuntime()
            // Formatted in the JVM default time zone, so it is local wall-clock time: timeMillis 0
            // under Asia/Shanghai gives 19700101.080000.
            val dateUPMMddHHmmss = getDateUPMMddHHmmss(timeMillis)
            val process = runtime.exec("su") //切换到root帐号
            val os = DataOutputStream(process.outputStream)
            os.writeBytes("setprop persist.sys.timezone Asia/Shanghai\n")
            os.writeBytes("/system/bin/date -s $dateUPMMddHHmmss\n")
            os.writeBytes("clock -w\n")
            // Ends the su shell after the commands so that waitFor below can return.
            os.writeBytes("exit\n")
            os.flush()
            os.close()
            process.waitFor()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 系统时区不是上海时，将默认时区设为 timeZone
     */
    private fun setTimeZone(timeZone: String = "Asia/Shanghai") {
        val timeZoneId = java.util.TimeZone.getDefault().id
        // Tests the current default id, not the timeZone argument, so another zone passed in is
        // applied only when the default is not Shanghai.
        if (!timeZoneId.contains("Asia/Shanghai")) {
            //设置默认时区
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(timeZone))
        }
    }

    fun getTimeZone(): Boolean {
        val timeZoneId = java.util.TimeZone.getDefault().id
        // Substring match, so any id containing Asia/Shanghai counts; getNtpTime forces
        // calibration when this is false.
        return timeZoneId.contains("Asia/Shanghai")
    }

    /**
     * 获取当前的时间 yyyyMMdd.HHmmss
     */
    @SuppressLint("SimpleDateFormat")
    private fun getDateUPMMddHHmmss(milSeconds: Long): String {
        val date = Date(milSeconds)
        val format = SimpleDateFormat("yyyyMMdd.HHmmss")
        return format.format(date)
    }

    /**
     * 回调参数：时间戳，与系统时间相差是否超过10秒
     */
    fun getNetworkTime(url: String = timeHttpUrl, callback: (Long, Boolean) -> Unit) {
        // The callback runs on this worker thread, not on the caller's thread.
        thread {
            var uc: URLConnection? = null
            try {
                uc = URL(url).openConnection()
                uc.connectTimeout = 3000
                uc.readTimeout = 3000
                uc.connect()
                // Milliseconds from the Date header, or 0 when the response has none.
                val ld: Long = uc.date
                if (ld == 0L) {
                    // With no header, and on any exception below, the local clock is reported as
                    // not needing correction, so a caller cannot tell failure from being in sync.
                    callback.invoke(System.currentTimeMillis(), false)
                } else {
                    // 10000 ms threshold: a device clock 12 s ahead returns the server time with
                    // true.
                    if (abs(System.currentTimeMillis() - ld) > 10000)
                        callback.invoke(ld, true)
                    else
                        callback.invoke(ld, false)
                }
            } catch (ex: Exception) {
                callback.invoke(System.currentTimeMillis(), false)
            } finally {
                (uc as? HttpURLConnection)?.disconnect()
            }
        }
    }

    /**
     * 回调参数：时间戳，是否需要校准（与系统时间相差超过5分钟或时区不是上海）
     */
    fun getNtpTime(ntpUrl: String = timeNtpUrl, callback: (Long, Boolean) -> Unit) {
        thread {
            // If this is null the callback is never invoked.
            val ntpClient = WeakReference(SntpClient()).get()
            if (ntpClient != null) {
                if (ntpClient.requestTime(ntpUrl, 10000)) {
                    // Adds the time elapsed since the reference reading to the server time:
                    // ntpTime 1000000, ntpTimeReference 500 and a current reading of 800 give
                    // 1000300.
                    val now = ntpClient.ntpTime + System.nanoTime() / 1000000 - ntpClient.ntpTimeReference
                    // 5 * 60 * 1000 = 300000 ms; a non-Shanghai default zone forces true even when
                    // the clocks agree.
                    if (abs(System.currentTimeMillis() - now) > 5 * 60 * 1000 || !getTimeZone()) {
                        callback.invoke(now, true)
                    } else {
                        // When in sync, the local time is returned rather than the NTP time.
                        callback.invoke(System.currentTimeMillis(), false)
                    }
                } else {
                    callback.invoke(System.currentTimeMillis(), false)
                }
            }
        }
    }
}
