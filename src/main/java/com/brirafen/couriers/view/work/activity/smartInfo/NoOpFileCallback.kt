/*
 * Upload callback whose success and error handlers both ignore their argument and do nothing.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.couriers.utils.QiniuUploader

/**
 * 不处理回调响应操作
 */
class NoOpFileCallback : QiniuUploader.UploadCallback {
    override fun onSuccess(filePath: String) {}
    override fun error(errorInfo: String) {}
}
