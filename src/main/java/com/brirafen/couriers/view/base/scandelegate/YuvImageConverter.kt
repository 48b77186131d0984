/*
 * Converts a CameraX YUV_420 frame into an upright ARGB_8888 Bitmap in three steps. The planes are
 * repacked into an NV21 byte array, RenderScript's YUV-to-RGB intrinsic renders that array, and
 * the bitmap is rotated by the frame's rotationDegrees. Each call creates and destroys its own
 * RenderScript context, so nothing is kept between frames.
 */
package com.brirafen.couriers.view.base.scandelegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

/**
 * CameraX YUV -> Bitmap（不使用 YuvImage/ZXing 的 PlanarYUVLuminanceSource）
 */
object YuvImageConverter {

    fun imageProxyToBitmap(context: Context, imageProxy: ImageProxy): Bitmap {
        val w = imageProxy.width
        val h = imageProxy.height
        // Throws if the proxy has no backing Image; the proxy is not closed here, so the caller
        // still owns it.
        val media = imageProxy.image!!
        val nv21 = yuv420ToNv21(media)
        val bitmap = yuvToBitmap(context, nv21, w, h)

        val rotation = imageProxy.imageInfo.rotationDegrees
        // A 640x480 frame with rotation 90 comes back as a 480x640 bitmap.
        return if (rotation != 0) rotateBitmap(bitmap, rotation) else bitmap
    }

    private fun rotateBitmap(source: Bitmap, rotation: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        val rotated = Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, matrix, true
        )
        // createBitmap may return the source itself, so the source is recycled only when a
        // distinct bitmap was produced.
        if (rotated != source) source.recycle()
        return rotated
    }

    private fun yuvToBitmap(context: Context, nv21: ByteArray, width: Int, height: Int): Bitmap {
        val rs = RenderScript.create(context)
        var inAlloc: Allocation? = null
        var outAlloc: Allocation? = null
        var script: ScriptIntrinsicYuvToRGB? = null

        try {
            // The input is a flat byte allocation sized to the whole NV21 array; the output
            // dimensions come from outBitmap.
            inAlloc = Allocation.createTyped(
                rs,
                Type.Builder(rs, Element.U8(rs)).setX(nv21.size).create(),
                Allocation.USAGE_SCRIPT
            )
            inAlloc.copyFrom(nv21)

            val outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            outAlloc = Allocation.createFromBitmap(rs, outBitmap)

            script = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
            script.setInput(inAlloc)
            script.forEach(outAlloc)

            outAlloc.copyTo(outBitmap)
            return outBitmap
        } finally {
            // The native RenderScript objects are released even if conversion throws; outBitmap
            // already holds the pixels, so it stays valid.
            script?.destroy()
            inAlloc?.destroy()
            outAlloc?.destroy()
            rs.destroy()
        }
    }

    private fun yuv420ToNv21(image: Image): ByteArray {
        val planes = image.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        // rewind，从缓冲区起点读取
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()

        // Y size is width*height; rows are copied one at a time so row padding is skipped.
        val ySize = image.width * image.height
        // For 640x480, ySize is 307200 and the array is 460800 bytes: luma plus interleaved chroma
        // at quarter resolution.
        val nv21 = ByteArray(ySize + ySize / 2)

        // 1) Y
        val yRowStride = planes[0].rowStride
        for (row in 0 until image.height) {
            // The position is set for each row because rowStride can exceed width; only width
            // bytes per row are copied.
            yBuffer.position(row * yRowStride)
            yBuffer.get(nv21, row * image.width, image.width)
        }

        // 2) VU（NV21 顺序：V 在前，U 在后）
        val vPlane = planes[2]
        val vRowStride = vPlane.rowStride
        val vPixelStride = vPlane.pixelStride

        val width = image.width
        val height = image.height

        // Chroma bytes start right after the luma block.
        var vuPos = ySize
        val chromaHeight = height / 2
        val chromaWidth = width / 2

        for (row in 0 until chromaHeight) {
            val base = row * vRowStride
            for (col in 0 until chromaWidth) {
                // For row 1, col 3, with rowStride 640 and pixelStride 2, idx is 1*640+3*2 = 646,
                // and both chroma planes are read at that offset.
                val idx = base + col * vPixelStride
                // 依次写入 V、U
                nv21[vuPos++] = vBuffer.get(idx)
                nv21[vuPos++] = uBuffer.get(idx)
            }
        }
        return nv21
    }
}
