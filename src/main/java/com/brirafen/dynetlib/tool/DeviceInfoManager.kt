/*
 * Reads device figures for status reports: CPU load from two /proc/stat samples, process heap
 * headroom, system free memory and external storage space. All sizes are in MB. The CPU and
 * storage readers turn any exception into 0 or "0/0" instead of throwing.
 */
package com.brirafen.dynetlib.tool

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.io.File
import java.io.RandomAccessFile

/**
 * 设备状态 (上报给柜机服务): CPU 使用率、内存、存储。
 */
object DeviceInfoManager {

    /** CPU 总使用率 (百分比, 0～100); 读不到 /proc/stat 时为 0 */
    @JvmStatic
    fun getTotalCpuRate(): Float {
        // Blocks the calling thread for about 100 ms between two readings; a missing or unreadable
        // /proc/stat ends in the catch with 0.
        return try {
            val first = readCpu() ?: return 0f
            Thread.sleep(100)
            val second = readCpu() ?: return 0f
            val total = (second.first - first.first).toFloat()
            val idle = (second.second - first.second).toFloat()
            // Example: jiffies total 1000 then 1200 and idle 500 then 650 give (200 - 150) * 100 /
            // 200 = 25.
            if (total <= 0f) 0f else (total - idle) * 100f / total
        } catch (e: Exception) {
            0f
        }
    }

    private fun readCpu(): Pair<Long, Long>? {
        RandomAccessFile("/proc/stat", "r").use { file ->
            val parts = file.readLine()?.split(Regex("\\s+")) ?: return null
            if (parts.size < 5) return null
            val values = parts.drop(1).mapNotNull { it.toLongOrNull() }
            // The sum covers every numeric field after the label, and the fourth one is idle, or 0
            // if fewer than four numbers parse.
            return Pair(values.sum(), values.getOrElse(3) { 0L })
        }
    }

    /** 应用可用内存 (MB): 进程最大堆减已用 */
    @JvmStatic
    fun getAppAvalilableMemory(context: Context?): Long {
        val rt = Runtime.getRuntime()
        // Max heap minus heap in use. Example: 256 MB max with 80 MB total and 30 MB free gives
        // 256 - 50 = 206.
        return (rt.maxMemory() - (rt.totalMemory() - rt.freeMemory())) / (1024 * 1024)
    }

    /** 设备可用内存 (MB) */
    @JvmStatic
    fun getDeviceAvailableMemory(context: Context?): Long {
        // Without a context, or if the service is not an ActivityManager, the result is 0.
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return info.availMem / (1024 * 1024)
    }

    /** 外部存储 "可用/总量" (MB) */
    @JvmStatic
    fun getSdCardMemory(): String {
        return try {
            val dir: File = Environment.getExternalStorageDirectory()
            val stat = StatFs(dir.path)
            // Block counts times block size, then whole MB; the result reads as "free/total", for
            // example "1024/8192".
            val total = stat.blockCountLong * stat.blockSizeLong / (1024 * 1024)
            val free = stat.availableBlocksLong * stat.blockSizeLong / (1024 * 1024)
            "$free/$total"
        } catch (e: Exception) {
            "0/0"
        }
    }
}
