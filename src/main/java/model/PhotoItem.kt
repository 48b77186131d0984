package model

import com.brirafen.couriers.view.work.activity.collectadapter.UploadStatus

/**
 * A photo picked for a collection order: its local path, its upload status and, once uploaded,
 * its remote URL.
 */
class PhotoItem(val path: String) {
    private var uploadStatus: UploadStatus = UploadStatus.UPLOADING
    private var uploadedUrl: String? = null

    fun localPath(): String = path

    fun remoteUrl(): String? = uploadedUrl

    fun setRemoteUrl(url: String?) {
        uploadedUrl = url
    }

    fun status(): UploadStatus = uploadStatus

    fun setStatus(status: UploadStatus) {
        uploadStatus = status
    }
}
