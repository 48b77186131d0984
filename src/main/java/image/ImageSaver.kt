/*
 * Writes watermark text onto an image file and saves the result back over the same path; it also
 * has a static helper that sets a view's selected state. The saver decodes the file and draws one
 * watermark when the second text is empty, or two otherwise. It then compresses the result as
 * full-quality JPEG into a buffered stream, and that stream is closed in finally.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.brirafen.couriers.utils.BitmapUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageSaver {
    /**
     * 设置视图的选中状态
     */
    @JvmStatic
    fun setViewSelected(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
    }

    /**
     * 添加水印图片并保存
     */
    fun saveWatermarkedImage(
        urlPath: String, text: String, text2: String?
    ) {
        var stream: OutputStream? = null
        try {
            // An undecodable file makes it return before anything is opened or written.
            val sourceBitmap = BitmapFactory.decodeFile(urlPath) ?: return
            val watermarkedBitmap = if (TextUtils.isEmpty(text2)) {
                BitmapUtil.drawWatermark(sourceBitmap, text)
            } else {
                BitmapUtil.drawDoubleWatermark(sourceBitmap, text, text2!!)
            }

            val file = File(urlPath)
            stream = BufferedOutputStream(FileOutputStream(file))
            watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            watermarkedBitmap.recycle()
        } catch (ex: Exception) {
            // 保存失败时忽略异常
        } finally {
            stream?.close()
        }
    }
}
