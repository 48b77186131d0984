/*
 * Provides bitmap helpers for rotation, EXIF fixing, Uri loading and watermarking. rotate and
 * drawLines may return a new bitmap and then recycle their input, so callers must use only the
 * returned bitmap. fixOrientation maps the EXIF tag to degrees and passes them to rotate, and
 * every watermark variant ends in drawLines with the current time as the last line.
 */
package com.brirafen.couriers.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 图片旋转、按 EXIF 纠正方向、从 Uri 读取、左下角加文字水印 (附拍摄时间)。
 */
object BitmapUtil {

    /** BitmapUtil.rotator.rotate(...) 的写法 */
    @JvmField
    val rotator: BitmapUtil = this

    @JvmStatic
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        // Any multiple of 360, including 0 and -360, returns the same bitmap untouched and
        // unrecycled.
        if (degrees % 360f == 0f) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can return its input unchanged; only a new bitmap leads to the original
        // being recycled.
        if (rotated != bitmap) bitmap.recycle()
        return rotated
    }

    @JvmStatic
    fun rotate(degrees: Int, bitmap: Bitmap): Bitmap = rotate(bitmap, degrees.toFloat())

    @JvmStatic
    fun rotateBitmap(degrees: Int, bitmap: Bitmap?): Bitmap? = bitmap?.let { rotate(it, degrees.toFloat()) }

    /** 按照片 EXIF 方向转正 */
    @JvmStatic
    fun fixOrientation(path: String, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val degrees = try {
            // Only the three rotations are handled; flipped or transposed tags fall to 0 and are
            // left as they are.
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            // An unreadable file or missing EXIF gives 0, so the bitmap comes back unchanged.
            0
        }
        return rotate(bitmap, degrees.toFloat())
    }

    @JvmStatic
    fun loadBitmap(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            // Yields null when the resolver gives no stream or the data cannot be decoded; the
            // stream is closed either way.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 水印: 第一行 label, 第二行 text, 第三行时间 */
    @JvmStatic
    fun addWatermark(bitmap: Bitmap, label: String?, text: String?): Bitmap =
        drawLines(bitmap, listOf(label, text, now()))

    @JvmStatic
    fun drawWatermark(bitmap: Bitmap, text: String?): Bitmap = drawLines(bitmap, listOf(text, now()))

    @JvmStatic
    fun drawDoubleWatermark(bitmap: Bitmap, text: String?, text2: String?): Bitmap =
        drawLines(bitmap, listOf(text, text2, now()))

    /**
     * The timestamp uses the device's local time zone.
     */
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    private fun drawLines(source: Bitmap, lines: List<String?>): Bitmap {
        // Canvas needs a mutable bitmap, so an immutable or non-ARGB_8888 source is copied first.
        val result = if (source.isMutable && source.config == Bitmap.Config.ARGB_8888) source
        else source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        // Text scales with the longer side: 4000 by 3000 gives 100 px.
        val textSize = maxOf(result.width, result.height) / 40f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        // Null or empty lines are dropped so they leave no gaps.
        val texts = lines.filter { !it.isNullOrEmpty() }
        // The block sits in the bottom-left corner. With 3 lines, 100 px text and height 3000, the
        // baselines are 2680, 2810 and 2940, so the last one is 60 px above the bottom.
        var y = result.height - textSize * 0.6f - (texts.size - 1) * textSize * 1.3f
        for (line in texts) {
            canvas.drawText(line!!, textSize * 0.6f, y, paint)
            y += textSize * 1.3f
        }
        // When a copy was drawn on, the caller's source is recycled and must not be used again.
        if (result != source) source.recycle()
        return result
    }
}
