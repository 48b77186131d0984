/*
 * Runs a sticky foreground service that drives recurring work on a single scheduled thread.
 * onStartCommand posts the ongoing notification and starts the scheduler, which fires 5 seconds
 * after each previous run ends. On each tick it first checks for a logged-in account, then calls
 * the TimeTaskJobViewModel tasks chosen by tickCount. startPeriodicTask resets tickCount;
 * otherwise only the scheduler thread updates it. A separate observer on the view model's upload
 * failure count posts a high-importance notification.
 */
package com.brirafen.couriers.service.cycletask

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.UriFileUtils
import com.brirafen.couriers.view.base.FeatureFlags

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TimeTaskJobService : Service() {

    private val viewModel: TimeTaskJobViewModel by lazy {
        TimeTaskJobViewModel()
    }

    /**
     * Number of 5 second ticks since the last reset: 2 ticks is 10 seconds, 120 is 10 minutes and
     * 720 is one hour.
     */
    private var tickCount = 0
    private var executor: ScheduledExecutorService?=null

    /**
     * 展示上传失败通知栏
     */
    private fun showUploadFailNotification(failNum: Int) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "orderUploadFail"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "dataAsync",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
        //只生效当为kendra版时
        if (FeatureFlags.isEnabled()){
            builder.setSmallIcon(R.mipmap.logo_kendra)
        }else{
            builder.setSmallIcon(R.mipmap.diguanjia)
        }
        builder.setAutoCancel(true) //点击完产生的通知消失
        builder.setContentTitle("您有订单上传失败！").setContentText("点击查看失败原因及操作重新上传").setWhen(System.currentTimeMillis())

        //设置大图片通知栏布局
        try {
            val contentView = RemoteViews(
                applicationContext.packageName,
                R.layout.notification_heads_content
            )
            contentView.setTextViewText(R.id.tv_title, "您有订单上传失败！")
            contentView.setTextViewText(R.id.tv_content, "点击查看失败原因及操作重新上传")
            contentView.setTextViewText(R.id.tv_time, TimeUtils.getNowChineseDateTime())
            if (!FeatureFlags.isEnabled()){
                contentView.setImageViewResource(R.id.iv_logo, R.mipmap.diguanjia)
            }else{
                contentView.setImageViewResource(R.id.iv_logo, R.mipmap.logo_kendra)
            }
            //设置大图片风格
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setCustomBigContentView(contentView)
        } catch (e: Exception) {
            // If the custom layout fails, the notification is still posted with just the title and
            // text set above.
            e.printStackTrace()
        }
        // The fixed tag and id 0 mean each new failure replaces the previous notification instead
        // of stacking.
        notificationManager.notify(channelId, 0, builder.build())
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Each emitted failure count posts the failure notification again.
        viewModel.uploadFailNum.observeForever { failNum ->
            showUploadFailNotification(failNum)
        }
        LogUtils3.debugTagged("multi_photo", "启动service")
        // Cleanup runs off the main thread, so onCreate returns without waiting on file I/O.
        Thread {
            // 清理本地保存的文件夹中图片
            UriFileUtils.deleteOldFiles(getExternalFilesDir("deliveryPicture"))
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        executor?.shutdown()
        // Clearing the field lets a later onStartCommand build a new executor.
        executor = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        showForegroundNotification()

        // After the system kills the service, START_STICKY has it recreated and onStartCommand
        // called again with a null intent, which re-posts the notification.
        return START_STICKY
    }

    /**
     * 拉起前台服务
     */
    private fun showForegroundNotification() {
        val channelId = "dataAsync"
        val channelName = "dataAsync"
        val id = 100
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Create a notification to show we are running in foreground
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
        if (FeatureFlags.isEnabled()){
            builder.setSmallIcon(R.mipmap.logo_kendra)
        }else{
            builder.setSmallIcon(R.mipmap.diguanjia)
        }
        builder.setAutoCancel(false)
        builder.setContentTitle(getString(R.string.app_name)).setContentText("服务运行中")
        val notification = builder.build()
        // Id 100 keeps this ongoing notification separate from the failure notification.
        startForeground(id, notification)
        startPeriodicTask()
    }

    private fun startPeriodicTask() {
        // Repeated onStartCommand calls reach here each time; the guard keeps a single running
        // schedule instead of stacking timers.
        if (executor == null || executor?.isShutdown == true) {
            tickCount = 0
            executor = Executors.newScheduledThreadPool(1)

            // With scheduleWithFixedDelay, an exception escaping this block cancels all later
            // ticks.
            executor?.scheduleWithFixedDelay({
                if (!hasValidAccount()) {
                    // Without a valid account the count restarts, so the longer periods count from
                    // the first tick after login.
                    tickCount = 0
                    return@scheduleWithFixedDelay
                }
                runPeriodicTasks()
                tickCount++
            }, 0, 5000, TimeUnit.MILLISECONDS)
        }
    }

    private fun hasValidAccount(): Boolean {
        val userInfo = MyApplication.getInstance().userInfo
        // An accountId of "0" counts as no account, as does a blank one.
        return userInfo != null
                && InputValidator.isNotBlank(userInfo.accountId)
                && userInfo.accountId != "0"
    }

    // 每 5 秒执行一次，按 tick 计数分派不同周期的任务
    private fun runPeriodicTasks() {
        viewModel.runPrimaryTickTask()

        viewModel.runSecondaryTickTask()

        // Runs on even ticks, so about every 10 seconds plus the time the tasks take.
        if (tickCount % 2 == 0) {
            viewModel.runTenSecondTask()
        }

        val minuteTickIndex = tickCount % 60
        // Tick 0 runs the ten-minute task right away, and it then runs every 120 ticks.
        if (tickCount % 120 == 0) {
            viewModel.runTenMinuteTask()
        }

        if (tickCount % 720 == 0) {
            // Tick 0 also matches, so the hourly task is skipped at start and first runs at tick
            // 720. Resetting to 0 means the caller's increment makes the next tick 1, so the
            // 10-second and ten-minute tasks that already ran at 720 do not repeat.
            if (tickCount != 0) {
                viewModel.runHourlyTask()
            }
            tickCount = 0
        }
    }
}
