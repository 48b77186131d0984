/*
 * Runs three photo upload steps for a scheduled job and reports each one back through
 * ResultListener, using a TimeTaskJobViewModel task constant. resetPendingUploads sets every
 * pending record's upload status to 0 and saves the records. uploadFirstPhoto and
 * retryFailedPhotos each send at most one record per call to ExpressPhotoUploader: the first
 * record from their query. In every path shown, the listener is told with isFuncEnd false, whether
 * the list was empty, the upload succeeded or it failed.
 */
package com.brirafen.couriers.service.cycletask

import com.brirafen.couriers.manager.ExpressPhotoUploader
import com.brirafen.couriers.utils.LogUtils3
import app.data.PhotoUploadManager
import entity.BoxRecord

/**
 * 照片上传相关任务，结果通过 [ResultListener] 回调。
 */
class PhotoUploadHelper {

    interface ResultListener {
        fun onResult(message: String, isFuncEnd: Boolean)
    }

    fun resetPendingUploads(listener: ResultListener) {
        val pendingUploadPhotos: MutableList<BoxRecord>? =
            PhotoUploadManager.getPendingUploads()
        if (pendingUploadPhotos != null && pendingUploadPhotos.size > 0) {
            val uploadPhotosSize = pendingUploadPhotos.size
            for (i in 0..<uploadPhotosSize) {
                pendingUploadPhotos[i].setUploadStatus(0)
            }
            PhotoUploadManager.updateRecords(pendingUploadPhotos)
        }
        // Reported unconditionally, including when nothing was pending.
        listener.onResult(TimeTaskJobViewModel.resetUploadTask, false)
    }

    fun uploadFirstPhoto(listener: ResultListener) {
        val uploadOutPhotos: MutableList<BoxRecord>? =
            PhotoUploadManager.getUploadedPhotos(1, 0)
        if (uploadOutPhotos != null && uploadOutPhotos.size > 0) {
            // Only index 0 is sent per call; other records in the list are left for later calls.
            ExpressPhotoUploader.getInstance().uploadOutPhoto(
                uploadOutPhotos[0],
                FirstPhotoUploadCallback(listener)
            )
        } else {
            listener.onResult(TimeTaskJobViewModel.uploadOutPhotoTask, false)
        }
    }

    fun retryFailedPhotos(listener: ResultListener) {
        val uploadFailPhotos: MutableList<BoxRecord>? =
            PhotoUploadManager.getUploadedPhotos(1, 2)
        if (uploadFailPhotos != null && uploadFailPhotos.size > 0) {
            ExpressPhotoUploader.getInstance().uploadFailPhoto(
                uploadFailPhotos[0],
                RetryPhotoUploadCallback(listener, uploadFailPhotos)
            )
        } else {
            listener.onResult(TimeTaskJobViewModel.retryFailPhotoTask, false)
        }
    }

    /**
     * Maps both outcomes to the same uploadOutPhotoTask report, so the caller cannot tell success
     * from failure through the listener.
     */
    private class FirstPhotoUploadCallback(
        val listener: ResultListener,
    ) : ExpressPhotoUploader.UploadCallback {
        override fun onSuccess() {
            listener.onResult(TimeTaskJobViewModel.uploadOutPhotoTask, false)
        }

        override fun onFailure(error: String) {
            listener.onResult(TimeTaskJobViewModel.uploadOutPhotoTask, false)
        }
    }

    /**
     * Keeps the queried list only to log its first record, which is the one that was sent, after
     * the listener is told.
     */
    private class RetryPhotoUploadCallback(
        val listener: ResultListener,
        val uploadFailPhotos: MutableList<BoxRecord>,
    ) :
        ExpressPhotoUploader.UploadCallback {
        override fun onSuccess() {
            listener.onResult(TimeTaskJobViewModel.retryFailPhotoTask, false)
            LogUtils3.debugTagged(
                "multi_photo", "上传照片成功:" +
                        LogUtils3.format(uploadFailPhotos.get(0))
            )
        }

        override fun onFailure(error: String) {
            // The error text goes only to the log; the listener receives the same report as on
            // success.
            listener.onResult(TimeTaskJobViewModel.retryFailPhotoTask, false)
            LogUtils3.debugTagged(
                "multi_photo",
                "上传照片失败: $error"
            )
            LogUtils3.debugTagged(
                "multi_photo", "上传照片失败:" +
                        LogUtils3.format(uploadFailPhotos.get(0))
            )
        }
    }
}
