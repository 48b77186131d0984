/*
 * Decodes a CameraX analysis frame into a Bitmap and rotates it by the frame's reported rotation
 * so it shows upright. Any failure is printed and returns null instead of throwing.
 */
package com.brirafen.couriers.view.base.scandelegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy

/**
 * CameraX 分析帧转 Bitmap, 并按帧的旋转角度转正。
 */
object ImageProxyConverter {

    @JvmStatic
    fun toBitmap(context: Context?, imageProxy: ImageProxy): Bitmap? {
        return try {
            val bitmap = imageProxy.toBitmap()
            val degrees = imageProxy.imageInfo.rotationDegrees
            if (degrees == 0) {
                bitmap
            } else {
                // A 90-degree turn of a 640x480 frame gives a 480x640 bitmap; filtering is on when
                // the pixels are resampled.
                val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
