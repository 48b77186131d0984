/*
 * Decodes an image from a content Uri at reduced size in two reads. The first read only learns the
 * dimensions; the second decodes with a power-of-two sample size that keeps both sides at or below
 * MAX_SIDE. A null Uri, a stream that cannot be opened or a decode error gives null.
 */
package com.brirafen.couriers.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * 从相册 Uri 读取图片并按最长边 1280 像素采样缩小, 用于识别二维码/条码。
 */
object ImageCompressor {
    private const val MAX_SIDE = 1280

    fun compressImage(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Doubles until both sides fit: 4000x3000 goes 1 → 2 (2000 is still too wide) → 4,
            // which decodes about 1000x750.
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            // The stream is opened again because the bounds pass used up the first one.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            LogUtils3.debugTagged("ImageCompressor", "读取图片失败: ${e.message}")
            null
        }
    }
}
