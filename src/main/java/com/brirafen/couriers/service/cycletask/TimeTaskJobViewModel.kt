/*
 * Runs the photo-upload jobs that TimeTaskJobService calls on its timers and keeps each long job
 * from overlapping itself. A task name goes into a synchronized set when it starts and leaves it
 * when PhotoUploadHelper reports that name through resultListener, or when the block throws. The
 * ten-second count and the hourly cleanup run directly, without that guard.
 */
package com.brirafen.couriers.service.cycletask

import androidx.lifecycle.MutableLiveData
import app.data.PhotoUploadManager
import com.brirafen.couriers.utils.LogUtils3
import java.util.Collections

/**
 * TimeTaskJobService 的定时任务: 每个任务同一时间只跑一个, PhotoUploadHelper 回调任务名时结束。
 */
class TimeTaskJobViewModel {

    companion object {
        //上传出库图片
        const val uploadOutPhotoTask = "uploadOutPhotoTask"

        //重传失败图片
        const val retryFailPhotoTask = "retryFailPhotoTask"

        //重置上传中的图片
        const val resetUploadTask = "resetUploadTask"
    }

    //上传失败的图片数量, 变化且大于0时通知
    val uploadFailNum = MutableLiveData<Int>()

    private val photoUploadHelper = PhotoUploadHelper()

    //执行中的任务
    private val runningTasks: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * The fail count seen on the previous ten-second tick, kept so a notice fires only on a rise.
     */
    private var lastFailNum = 0

    /**
     * The helper reports the finished task's name as message, so that name is freed; until this
     * callback comes, later ticks of the same task are skipped.
     */
    private val resultListener = object : PhotoUploadHelper.ResultListener {
        override fun onResult(message: String, isFuncEnd: Boolean) {
            runningTasks.remove(message)
        }
    }

    private fun runOnce(task: String, block: () -> Unit) {
        // add returns false when the name is already present, so a tick that lands during a run
        // does nothing.
        if (!runningTasks.add(task)) {
            return
        }
        // A throw means the helper will never call back, so the name is removed here to let the
        // next tick try again.
        try {
            block()
        } catch (e: Exception) {
            LogUtils3.debugTagged("multi_photo", "$task 执行失败: $e")
            runningTasks.remove(task)
        }
    }

    /**
     * 每 5 秒: 上传一张待上传的图片
     */
    fun runPrimaryTickTask() {
        runOnce(uploadOutPhotoTask) { photoUploadHelper.uploadFirstPhoto(resultListener) }
    }

    /**
     * 每 5 秒: 重传一张失败的图片
     */
    fun runSecondaryTickTask() {
        runOnce(retryFailPhotoTask) { photoUploadHelper.retryFailedPhotos(resultListener) }
    }

    /**
     * 每 10 秒: 统计上传失败的图片, 数量增加时通知
     */
    fun runTenSecondTask() {
        // Counts jobs with status 2, the failed uploads; a null list or a read error counts as 0.
        val failNum = try {
            PhotoUploadManager.getDao().getJobsByStatus(2)?.size ?: 0
        } catch (e: Exception) {
            0
        }
        // Example: last 3, now 5, so 5 is posted. Next tick 4, so nothing is posted and last
        // becomes 4. A later 5 posts again.
        if (failNum > 0 && failNum > lastFailNum) {
            uploadFailNum.postValue(failNum)
        }
        lastFailNum = failNum
    }

    /**
     * 每 10 分钟: 卡在上传中的图片重置为待上传
     */
    fun runTenMinuteTask() {
        runOnce(resetUploadTask) { photoUploadHelper.resetPendingUploads(resultListener) }
    }

    /**
     * 每小时: 清理过期图片记录与文件
     */
    fun runHourlyTask() {
        // Not guarded, so a slow cleanup can overlap the next hourly call.
        PhotoUploadManager.deleteExpired()
    }
}
