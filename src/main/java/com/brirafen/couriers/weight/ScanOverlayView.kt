/*
 * Darkens the whole view with a translucent mask and keeps a centred 260dp square see-through,
 * outlined by a thin border and thicker corner marks. onLayout computes scanRect from the view
 * size and rebuilds the corner path, and onDraw uses both, so drawing depends on layout having
 * run. getScanBox and getScanRect return the same Rect instance, which each later layout
 * overwrites in place.
 */
package com.brirafen.couriers.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class ScanOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * CLEAR wipes the pixels under the drawn shape to transparent whatever the paint colour.
     */
    private val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val scanRect = Rect()/*左上右下*/
    private val cornerPath = Path()
    /**
     * Converted from dp to pixels by display density, e.g. 260dp at density 2 is 520px.
     */
    private val boxSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260f, resources.displayMetrics)
    private val cornerLength =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
    private val maskColor = Color.parseColor("#80000000")
    private val cornerColor = Color.parseColor("#FF008cee")
    private val boxStrokeWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    private val cornerStrokeWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

    /**
     * Each corner is two lines of cornerLength meeting at a scanRect corner, started with its own
     * moveTo so the four corners stay unconnected.
     */
    private fun prepareCornerPath() {
        cornerPath.reset()
        // Top-left corner
        cornerPath.moveTo(scanRect.left.toFloat(), scanRect.top + cornerLength)
        cornerPath.lineTo(scanRect.left.toFloat(), scanRect.top.toFloat())
        cornerPath.lineTo(scanRect.left + cornerLength, scanRect.top.toFloat())

        // Top-right corner
        cornerPath.moveTo(scanRect.right - cornerLength, scanRect.top.toFloat())
        cornerPath.lineTo(scanRect.right.toFloat(), scanRect.top.toFloat())
        cornerPath.lineTo(scanRect.right.toFloat(), scanRect.top + cornerLength)

        // Bottom-left corner
        cornerPath.moveTo(scanRect.left.toFloat(), scanRect.bottom - cornerLength)
        cornerPath.lineTo(scanRect.left.toFloat(), scanRect.bottom.toFloat())
        cornerPath.lineTo(scanRect.left + cornerLength, scanRect.bottom.toFloat())

        // Bottom-right corner
        cornerPath.moveTo(scanRect.right - cornerLength, scanRect.bottom.toFloat())
        cornerPath.lineTo(scanRect.right.toFloat(), scanRect.bottom.toFloat())
        cornerPath.lineTo(scanRect.right.toFloat(), scanRect.bottom - cornerLength)
    }
    //返回扫描区域
    fun getScanBox(): Rect {
        return scanRect
    }


    fun getScanRect(): Rect {
        return scanRect
    }

    override fun onDraw(canvas: Canvas) {
        // Draw the mask
        canvas.drawColor(maskColor)

        // Draw the scan region (make it transparent)
        paint.xfermode = porterDuffXfermode
        paint.style = Paint.Style.FILL
        paint.color = Color.TRANSPARENT
        canvas.drawRect(scanRect, paint)
        // The xfermode is cleared before stroking, or the border and corners would also erase
        // pixels.
        paint.xfermode = null

        // Draw the box border and corners
        paint.color = cornerColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = boxStrokeWidth
        canvas.drawRect(scanRect, paint)

        paint.strokeWidth = cornerStrokeWidth
        // MITER keeps the corner points sharp.
        paint.strokeJoin = Paint.Join.MITER
        canvas.drawPath(cornerPath, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For a 1080x1920 view at density 2, halfBox is 260 and scanRect is (280, 700, 800, 1220);
        // a view smaller than the box gives a rect past its edges.
        val centerX = (width / 2f)
        val centerY = (height / 2f)
        val halfBox = (boxSize / 2f)
        scanRect.set(
            (centerX - halfBox).toInt(),
            (centerY - halfBox).toInt(),
            (centerX + halfBox).toInt(),
            (centerY + halfBox).toInt()
        )
        prepareCornerPath()
    }
}
