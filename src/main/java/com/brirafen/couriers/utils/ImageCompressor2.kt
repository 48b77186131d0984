/*
 * Shrinks an image file into a JPEG that fits a size budget and returns it as a Base64 string plus
 * a cache file path. compress copies the source into the cache directory and reads only its bounds
 * to pick a power-of-two sample size from the target width. It then decodes at RGB_565, optionally
 * rotates by a forced or EXIF angle, and re-encodes at falling JPEG quality until the output fits.
 * Each call builds a fresh Config that the caller's lambda adjusts. Every failure path returns a
 * Result with success false, and the temp copy and live bitmap are released in finally.
 */
package com.brirafen.couriers.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 增强版图片压缩工具
 *
 * 核心策略：
 * - 图片像素缩放到目标宽度（默认600，Bitmap.inSampleSize）
 * - 检测图片方向，必要时旋转
 * - JPEG质量递减直到 ≤ 目标大小（默认80KB）
 */
object ImageCompressor2 {



    /**
     * Settings for one call. A negative forceRotateDegree means the EXIF angle is used. Any value
     * of 0 or more is applied as given. The rotation step is skipped entirely when enableRotate is
     * false.
     */
    data class Config(
        var targetSizeKB: Int = 80,
        var targetWidth: Int = 600,
        var enableRotate: Boolean = true,
        var forceRotateDegree: Int = -1, // -1=自动检测, 0=不旋转, 90/180/270=强制指定
        var saveDebugImage: Boolean = false,
        var debugTag: String = ""
    )

    /**
     * 压缩结果
     */
    data class Result(
        val base64: String?,                  // Base64 编码
        val compressedFilePath: String?,      // 压缩后文件路径
        val finalSizeKB: Float,                // 最终大小（KB）
        val sourceSizeKB: Float,               // 原始大小（KB）
        val finalQuality: Int,                 // 最终质量
        val success: Boolean,                  // 是否成功
        val sizeExceedsTarget: Boolean         // 是否超过目标大小
    )


    /**
     * 计算采样率（压缩像素）
     */
    private fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        /**
         * Works on half the source size, so the returned power of two never shrinks either side
         * below the requested size. For example, 4000x3000 with a request of 600x450 gives halves
         * of 2000x1500. The value 2 still fits (1000x750), but 4 gives 500, which is under 600, so
         * the result is 4.
         */
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 保存调试图片
     * 保存路径：应用外部文件目录/Pictures/compress_debug/前缀_q质量_大小kb.jpg
     */
    private fun saveDebugImage(context: Context, bytes: ByteArray, sizeKB: Float, quality: Int, debugTag: String) {
        // Any failure here is only logged, so a debug write can never turn a successful
        // compression into a failure.
        try {
            // 使用应用专属外部存储的 Pictures 目录
            val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val debugDir = File(picturesDir, "compress_debug")

            if (!debugDir.exists()) {
                debugDir.mkdirs()
            }

            val prefix = if (debugTag.isNotEmpty()) debugTag else System.currentTimeMillis().toString()
            // For example, tag "order" at quality 70 and 78.4 KB gives "order_q70_78kb.jpg".
            val fileName = "${prefix}_q${quality}_${String.format("%.0f", sizeKB)}kb.jpg"

            val debugFile = File(debugDir, fileName)
            debugFile.writeBytes(bytes)

            LogUtils3.debugTagged("ImageCompressor", "📷 调试图已保存: ${debugFile.absolutePath}")
        } catch (e: Throwable) {
            LogUtils3.debugTagged("ImageCompressor", "保存调试图失败: ${e.message}")
        }
    }


    /**
     * Returns a Result instead of throwing. The exceptions caught by the try block are logged and
     * reported as success false.
     */
    fun compress(
        sourceFile: File,
        context: Context,
        callback: (Config.() -> Unit)?
    ): Result {
        val config = Config()
        // The lambda runs with Config as receiver, for example { targetSizeKB = 50 }. A null
        // callback keeps the defaults.
        callback?.invoke(config)

        if (!sourceFile.exists()) {
            LogUtils3.debugTagged("ImageCompressor", "源文件不存在: ${sourceFile.absolutePath}")
            return Result(
                base64 = null,
                compressedFilePath = null,
                finalSizeKB = 0f,
                sourceSizeKB = 0f,
                finalQuality = 0,
                success = false,
                sizeExceedsTarget = true
            )
        }

        // Computed before the try so the catch block can still report the source size.
        val sourceSizeKB = sourceFile.length() / 1024f

        var bitmap: Bitmap? = null
        var tempFile: File? = null

        try {
            // 先复制到缓存目录
            tempFile = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
            // The whole source is read into memory. Later decoding and the EXIF read both use this
            // copy.
            tempFile.writeBytes(sourceFile.readBytes())

            // 读取尺寸
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight
            // are filled in.
            BitmapFactory.decodeFile(tempFile.absolutePath, options)

            val origWidth = options.outWidth
            val origHeight = options.outHeight

            // Dimensions that are not positive mean the file could not be parsed as an image.
            if (origWidth <= 0 || origHeight <= 0) {
                LogUtils3.debugTagged("ImageCompressor", "无法读取图片尺寸")
                runCatching { tempFile.delete() }
                return Result(
                    base64 = null,
                    compressedFilePath = null,
                    finalSizeKB = 0f,
                    sourceSizeKB = sourceSizeKB,
                    finalQuality = 0,
                    success = false,
                    sizeExceedsTarget = true
                )
            }

            // Taken from the pre-rotation dimensions and used only for the warning below.
            val isWidthGreaterThanHeight = origWidth > origHeight
            LogUtils3.debugTagged(
                "ImageCompressor",
                "原始像素: ${origWidth}x${origHeight} (宽>高=${isWidthGreaterThanHeight}, 看起来横向)"
            )

            // 计算采样率（按目标宽度压缩）
            val inSampleSize = if (config.targetWidth > 0 && origWidth > config.targetWidth) {
                // The requested height keeps the source aspect ratio, using integer math: 600 *
                // 3000 / 4000 = 450.
                calculateInSampleSize(origWidth, origHeight, config.targetWidth, (config.targetWidth * origHeight / origWidth))
            } else {
                1
            }

            // ========== 解码图片 ==========
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = inSampleSize
            // RGB_565 uses two bytes per pixel and has no alpha, which halves decode memory
            // compared with ARGB_8888.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565

            var result = BitmapFactory.decodeFile(tempFile.absolutePath, decodeOptions)

            if (result == null) {
                LogUtils3.debugTagged("ImageCompressor", "图片解码失败")
                runCatching { tempFile.delete() }
                return Result(
                    base64 = null,
                    compressedFilePath = null,
                    finalSizeKB = 0f,
                    sourceSizeKB = sourceSizeKB,
                    finalQuality = 0,
                    success = false,
                    sizeExceedsTarget = true
                )
            }

            // bitmap tracks whichever bitmap is live, so finally can recycle it if a later step
            // throws.
            bitmap = result
            LogUtils3.debugTagged("ImageCompressor", "解码后Bitmap: ${result.width}x${result.height}")

            // ========== 自动纠正方向 ==========
            if (config.enableRotate) {
                var rotateDegree = 0

                // 优先级1：强制指定角度
                if (config.forceRotateDegree >= 0) {
                    rotateDegree = config.forceRotateDegree
                    LogUtils3.debugTagged("ImageCompressor", "使用强制旋转角度: ${rotateDegree}°")
                } else {
                    // 优先级2：使用EXIF检测
                    rotateDegree = BitmapUtils.readExifRotation(tempFile.absolutePath)
                    LogUtils3.debugTagged("ImageCompressor", "EXIF检测旋转角度: ${rotateDegree}° (path=${tempFile.name})")
                }

                if (rotateDegree != 0) {
                    val rotated = BitmapUtils.rotateBitmap(result, rotateDegree.toFloat())
                    // The unrotated source is freed once the rotated copy exists. bitmap is then
                    // pointed at the copy.
                    result.recycle()
                    result = rotated
                    bitmap = result
                    LogUtils3.debugTagged("ImageCompressor", "✅ 旋转后Bitmap: ${result.width}x${result.height} (旋转${rotateDegree}°)")
                }
                else {
                    // 如果EXIF没检测到旋转角度，但图片本身是横向的（宽>高），给出警告
                    if (isWidthGreaterThanHeight) {
                        LogUtils3.debugTagged(
                            "ImageCompressor",
                            "⚠️ 图片像素为横向(${origWidth}x${origHeight}) 但EXIF旋转角度为0，输出可能方向不正确！ 建议通过 forceRotateDegree 参数指定角度"
                        )
                    }
                }
            }

            // 压缩到目标大小
            val outputStream = ByteArrayOutputStream()
            var quality = 100

            result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            // Integer division truncates, so 80.9 KB counts as 80 here.
            var sizeKB = outputStream.size() / 1024

            LogUtils3.debugTagged("ImageCompressor", "初始质量$quality → ${sizeKB}KB (目标: ≤${config.targetSizeKB}KB)")

            // 质量递减压缩
            while (sizeKB > config.targetSizeKB && quality > 0) {
                // Quality steps 100, 90, …, 0. For example, with a target of 80 KB and outputs of
                // 200, 150, 110 and 78 KB, the loop stops at quality 70. At quality 0 it stops
                // even if the output is still over the target.
                outputStream.reset()
                quality -= 10
                result.compress(Bitmap.CompressFormat.JPEG, quality.coerceAtLeast(0), outputStream)
                sizeKB = outputStream.size() / 1024
            }

            // Holds the bytes from the last compress call, the one the loop stopped on.
            val finalBytes = outputStream.toByteArray()
            result.recycle()
            // Cleared so the finally block does not recycle the same bitmap a second time.
            bitmap = null

            val finalSizeKB = finalBytes.size / 1024f
            val finalQuality = quality.coerceAtLeast(0)

            LogUtils3.debugTagged(
                "ImageCompressor",
                "✅ 压缩完成: ${"%.1f".format(sourceSizeKB)}KB → ${"%.1f".format(finalSizeKB)}KB, 质量=$finalQuality"
            )

            // 保存调试图
            if (config.saveDebugImage) {
                saveDebugImage(context, finalBytes, finalSizeKB, finalQuality, config.debugTag)
            }

            // 保存到缓存文件
            val cacheFile = try {
                // A failed write only gives a null path; the Result is still marked as a success.
                val f = File(context.cacheDir, "compressed_output_${System.currentTimeMillis()}.jpg")
                f.writeBytes(finalBytes)
                f.absolutePath
            } catch (t: Throwable) { null }

            // NO_WRAP keeps the encoded string on a single line with no line breaks.
            val base64 = Base64.encodeToString(finalBytes, Base64.NO_WRAP)
            // This compares fractional KB, unlike the loop. An 80.5 KB output with an 80 KB target
            // ends the loop but still sets this flag to true.
            val sizeExceedsTarget = finalSizeKB > config.targetSizeKB

            val resultObj = Result(
                base64 = base64,
                compressedFilePath = cacheFile,
                finalSizeKB = finalSizeKB,
                sourceSizeKB = sourceSizeKB,
                finalQuality = finalQuality,
                success = true,
                sizeExceedsTarget = sizeExceedsTarget
            )

            return resultObj

        } catch (e: Exception) {
            LogUtils3.debugTagged("ImageCompressor", "压缩异常: ${e.message}")
            e.printStackTrace()
            val resultObj = Result(
                base64 = null,
                compressedFilePath = null,
                finalSizeKB = 0f,
                sourceSizeKB = sourceSizeKB,
                finalQuality = 0,
                success = false,
                sizeExceedsTarget = true
            )
            return resultObj
        } finally {
            // Runs on every exit, so a bitmap left live by an exception is freed.
            bitmap?.recycle()
            // The temp copy is deleted on every exit. The compressed_output file is kept, because
            // its path is returned to the caller.
            tempFile?.let { runCatching { it.delete() } }
        }
    }

}
