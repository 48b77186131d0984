/*
 * Draws a scanning overlay: it dims the area outside a frame, strokes the frame, writes a title
 * above it, draws corner marks and sweeps a scan line up and down. init reads the ViewFinderView
 * attributes once. onMeasure sizes the frame, clip path and line strip to the whole measured view,
 * and onDraw hands each frame to drawTelScanRegion. The first draw with scanning enabled creates a
 * repeating ValueAnimator. Each of its updates stores drawLineY and asks for a redraw, so each
 * frame paints a bitmap or a plain line at that Y. Detaching cancels the animator and releases the
 * bitmap.
 */
package com.brirafen.ocr

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.brirafen.ocr.baidu.v2.CsLogger
import util.DensityUtil

open class ViewFinderViewV2 : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * All three constructors end here, so init reads the attributes exactly once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        init(attributeSet)
    }

    /**
     * 背景颜色
     */
    private var bgColor = Color.parseColor("#66666666")

    /**
     * 线框颜色
     */
    private var outSideColor = Color.parseColor("#00B8D4")

    /**
     * 标题
     */
    private var topText: String = ""

    /**
     * 标题颜色
     */
    private var topTextColor = Color.parseColor("#FFFFFF")

    /**
     * 标题字体大小
     */
    private var topTextSize = 16f
    /**
     * Shared by the frame, title and fallback scan line, so each draw step resets style, color and
     * stroke width before use; otherwise the previous step's settings carry over.
     */
    private var paint: Paint = Paint()
    /**
     * Same rectangle as mClipRect, rebuilt in onMeasure; the background fill is clipped to
     * everything outside it.
     */
    private var mClipPath = Path()
    private var mClipRect = RectF()
    /**
     * Frame bounds in view coordinates, set in onMeasure and read by the corner marks, the plain
     * scan line and the animator's range.
     */
    private var telScanRegion = Rect()

    /**
     * 线框宽度
     */
    private var wireframeWidth = 4f

    /**
     * 默认扫描高度
     */
    private var defaultHHScanHeight = DensityUtil.dp2px(60)

    /**
     * 是否使用小扫描区域
     */
    private var hhModel = false

    /**
     * 扫描线颜色
     */
    private var scanLineColor: Int = Color.WHITE

    /**
     * 扫描线图片
     */
    private var drawableLine: Drawable? = null

    /**
     * 线条位图
     */
    private var bitmapLine: Bitmap? = null

    /**
     * 扫描线Rect
     */
    private var lineRect: Rect = Rect()

    /**
     * 扫描线的Y轴，动画开始是先绑定到扫描区的边
     */
    private var drawLineY = 0

    /**
     * 角标长度
     */
    private var cornalMarkLen = DensityUtil.dp2px(10f)

    /**
     * 扫描线的高度
     */
    private var scanLineHeight = DensityUtil.dp2px(1f)

    /**
     * 动画时长
     */
    private var scanLineAnimatorDuration = 1500

    /**
     * 动画是否可执行
     */
    private var isEnableScanLine = false

    /**
     * 动画
     */
    private var animator: ValueAnimator? = null

    private var isDrawMark = false
    private var markPaint: Paint? = null

    /**
     * Draws two strokes per corner, each cornalMarkLen long, one along the horizontal edge and one
     * along the vertical edge, so the eight lines form four L shapes; returns without drawing
     * until init has created markPaint.
     */
    private fun drawMarkArea(region: Rect, canvas: Canvas?) {
        if (canvas == null || markPaint == null) {
            return
        }
        //角标
        canvas.drawLine(
            region.left.toFloat(),
            region.top.toFloat(),
            region.left.toFloat() + cornalMarkLen,
            region.top.toFloat(),
            markPaint!!
        ) //上
        canvas.drawLine(
            region.left.toFloat(),
            region.top.toFloat(),
            region.left.toFloat(),
            region.top.toFloat() + cornalMarkLen,
            markPaint!!
        ) //左
        canvas.drawLine(
            region.right.toFloat(),
            region.top.toFloat(),
            region.right.toFloat() - cornalMarkLen,
            region.top.toFloat(),
            markPaint!!
        )
        canvas.drawLine(
            region.right.toFloat(),
            region.top.toFloat(),
            region.right.toFloat(),
            region.top.toFloat() + cornalMarkLen,
            markPaint!!
        )
        canvas.drawLine(
            region.left.toFloat(),
            region.bottom.toFloat(),
            region.left.toFloat() + cornalMarkLen,
            region.bottom.toFloat(),
            markPaint!!
        ) //下
        canvas.drawLine(
            region.left.toFloat(),
            region.bottom.toFloat(),
            region.left.toFloat(),
            region.bottom.toFloat() - cornalMarkLen,
            markPaint!!
        )
        canvas.drawLine(
            region.right.toFloat(),
            region.bottom.toFloat(),
            region.right.toFloat() - cornalMarkLen,
            region.bottom.toFloat(),
            markPaint!!
        )
        canvas.drawLine(
            region.right.toFloat(),
            region.bottom.toFloat(),
            region.right.toFloat(),
            region.bottom.toFloat() - cornalMarkLen,
            markPaint!!
        )
    }

    private fun drawTelScanRegion(canvas: Canvas?) {
        //绘制背景
        canvas?.save()
        // clipOutPath exists from API 26, but this test is strict, so API 26 itself takes the
        // clipPath DIFFERENCE branch; both remove the frame from the drawable area.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            canvas?.clipOutPath(mClipPath)
        } else {
            // 从页面挖去框框
            canvas?.clipPath(mClipPath, Region.Op.DIFFERENCE)
        }

        //背景区域
        canvas?.drawColor(bgColor)

        canvas?.drawRoundRect(mClipRect, 0f, 0f, paint)

        // Restoring drops the clip so the frame, text, marks and scan line below can draw inside
        // the frame area.
        canvas?.restore()

        //绘制线框
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = wireframeWidth
        paint.color = outSideColor

        //绘制线
        canvas?.drawRect(mClipRect, paint)

        //绘制文字
        if (!TextUtils.isEmpty(topText)) {
            paint.style = Paint.Style.FILL
            paint.color = topTextColor
            paint.strokeWidth = 1f

            // With Align.CENTER the text is centered on the view width. Its baseline sits 15 px
            // above the frame top, but never so high that the text leaves the view.
            canvas?.drawText(
                topText, (measuredWidth / 2).toFloat(), maxOf(mClipRect.top - 15, -paint.fontMetrics.ascent), paint
            )
        }

        //绘制角标
        if (isDrawMark) {
            drawMarkArea(telScanRegion, canvas)
        }

        //绘制中间动画线
        if (isEnableScanLine) {
            // The first frame with scanning enabled only starts the animator and draws no line;
            // after that each animator update sets drawLineY and requests another draw.
            if (animator == null) {
                startLineAnimator()
            } else {
                if (bitmapLine != null && !bitmapLine!!.isRecycled) {
                    // lineRect keeps the left and right from onMeasure (0 to measuredWidth); only
                    // its top and a 5 px height follow the animated Y, and the bitmap is scaled
                    // into that strip.
                    lineRect.top = drawLineY
                    lineRect.bottom = lineRect.top + 5
                    canvas?.drawBitmap(bitmapLine!!, null, lineRect, markPaint)
                } else {
                    // Without a usable bitmap a solid line in scanLineColor is drawn, so a
                    // recycled or undecodable bitmap falls back to this path.
                    paint.style = Paint.Style.FILL
                    paint.color = scanLineColor
                    paint.strokeWidth = scanLineHeight
                    canvas?.drawLine(
                        telScanRegion.left.toFloat(),
                        drawLineY.toFloat(),
                        telScanRegion.right.toFloat(),
                        drawLineY + DensityUtil.dp2px(1f),
                        paint
                    )
                }
            }
        }
    }

    private fun init(attributeSet: AttributeSet?) {
        val accessor = context.obtainStyledAttributes(attributeSet, R.styleable.ViewFinderView)
        // A missing title becomes "", so the empty check in drawTelScanRegion skips the text.
        topText = accessor.getString(R.styleable.ViewFinderView_topText) ?: ""
        topTextColor = accessor.getInt(R.styleable.ViewFinderView_topTextColor, topTextColor)
        topTextSize = accessor.getDimension(R.styleable.ViewFinderView_topTextSize, topTextSize)
        bgColor = accessor.getInt(R.styleable.ViewFinderView_outBackgroundColor, bgColor)
        outSideColor = accessor.getInt(R.styleable.ViewFinderView_wireframeColor, outSideColor)
        wireframeWidth = accessor.getDimension(R.styleable.ViewFinderView_wireframeWidth, wireframeWidth)
        isEnableScanLine = accessor.getBoolean(R.styleable.ViewFinderView_isEnableScanLine, false)
        // scanLineSource may hold a color or a drawable. When getColor cannot read the value as a
        // color it throws, and the catch loads it as a drawable and turns it into bitmapLine. When
        // the attribute is absent the line takes the frame color, which is why outSideColor is
        // read first.
        try {
            scanLineColor = accessor.getColor(R.styleable.ViewFinderView_scanLineSource, outSideColor)
        } catch (e: Exception) {
            drawableLine = accessor.getDrawable(R.styleable.ViewFinderView_scanLineSource)
            initLineBitmap()
        }
        // Corner marks default to on, while the scan line defaults to off.
        isDrawMark = accessor.getBoolean(R.styleable.ViewFinderView_isDrawMark, true)
        scanLineAnimatorDuration = accessor.getInteger(R.styleable.ViewFinderView_scanLineAnimatorDuration, scanLineAnimatorDuration)
        accessor.recycle()

        paint.apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            textSize = topTextSize
        }

        // markPaint draws the corner marks and the bitmap scan line and takes outSideColor so the
        // marks match the frame; strokeWidth is set twice, and the later dp2px(4) value is the one
        // in effect.
        markPaint = Paint().apply {
            textSize = 35f  //字体大小
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND  //圆角
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true  //设置抗锯齿
            strokeWidth = DensityUtil.dp2px(4)
            //绘制角标
            color = outSideColor
        }
    }

    /**
     * Converts only when there is no usable bitmap, so one already set is kept; the drawable is
     * dropped after conversion.
     */
    private fun initLineBitmap() {
        if (bitmapLine == null || bitmapLine!!.isRecycled) {
            bitmapLine = drawableLine?.toBitmap()
            drawableLine = null
        }
    }

    /**
     * onDetachedFromWindow recycles whatever bitmap is held here, so a bitmap passed in becomes
     * unusable once the view detaches.
     */
    fun setScanLineBitmap(bitmap: Bitmap) {
        bitmapLine = bitmap
    }

    /**
     * decodeResource returns null for a resource it cannot decode, which leaves bitmapLine null
     * and the plain line in use; if an exception is thrown, bitmapLine keeps its previous value.
     */
    fun setScanLineBitmap(id: Int) {
        try {
            bitmapLine = BitmapFactory.decodeResource(resources, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The range is read from telScanRegion only when the animator is created, so a later size
     * change does not move it until the animator is cancelled and rebuilt. Example: a 300 px tall
     * view with scanLineHeight of 3 px sweeps drawLineY from 3 to 297 every
     * scanLineAnimatorDuration ms, restarting at the top on each repeat.
     */
    private fun startLineAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(
                telScanRegion.top + scanLineHeight.toInt(), telScanRegion.bottom - scanLineHeight.toInt()
            ).apply {
                addUpdateListener {
                    drawLineY = it.animatedValue as Int
                    // postInvalidate may be called from any thread; each change of Y leads to one
                    // onDraw.
                    postInvalidate()
                }
            }
            animator?.apply {
                duration = scanLineAnimatorDuration.toLong()
                repeatCount = ValueAnimator.INFINITE
            }
        }
        // The isRunning check keeps a second call from restarting a sweep already in progress.
        if (animator != null && !animator!!.isRunning) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a reattach no bitmap remains, so the scan line falls back to the plain line, and a
        // still-enabled scan line gets a new animator on the next draw.
        if (!(bitmapLine == null || bitmapLine!!.isRecycled)) {
            bitmapLine?.recycle()
        }
        bitmapLine = null
        drawableLine = null
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTelScanRegion(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Sets the line strip, frame, clip rectangle and clip path all to the full measured size;
     * drawing relies on this having run before the first onDraw.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        lineRect.left = 0
        lineRect.right = measuredWidth
        lineRect.top = 0
        lineRect.bottom = measuredHeight

        telScanRegion.left = 0
        telScanRegion.right = measuredWidth
        telScanRegion.top = 0
        telScanRegion.bottom = measuredHeight
        // mClipRect copies lineRect here, before drawTelScanRegion narrows lineRect's top and
        // bottom to the scan strip.
        mClipRect.set(lineRect)

        mClipPath.reset()
        mClipPath.addRoundRect(mClipRect, 0f, 0f, Path.Direction.CW) //添加圆角
    }

    /**
     * Enabling only requests a redraw, and drawTelScanRegion starts the animator; disabling
     * cancels and drops it, so the next enable builds a new one from the current bounds.
     */
    fun setEnableScanLine(isEnableScanLine: Boolean) {
        this.isEnableScanLine = isEnableScanLine
        if (isEnableScanLine) {
            postInvalidate()
        } else {
            animator?.cancel()
            animator = null
        }
    }

    /**
     * Returns the live Rect that onMeasure updates, not a copy, so a caller's changes move the
     * corner marks and the range of the next animator.
     */
    fun getTelScanRegion(): Rect {
        return telScanRegion
    }

    /**
     * Takes effect on the next draw, which comes with the next animator frame while the line is
     * sweeping.
     */
    fun setScanLineColor(scanLineColor: Int) {
        this.scanLineColor = scanLineColor
    }

    fun setSmallModel() {
        hhModel = true
    }

    /**
     * invalidate, unlike the postInvalidate used elsewhere, must be called on the UI thread.
     */
    fun setTopText(content: String) {
        topText = content
        invalidate()
    }

    /**
     * 获取扫描区域相对于父布局的位置，上下各扩展100像素
     */
    fun getTelScanRegion(rootView: View): Rect {
        // Both rects cover only the visible part of each view in global coordinates, so
        // subtracting the root's origin gives a position inside the root view.
        val parentRegion = Rect()
        rootView.getGlobalVisibleRect(parentRegion)
        CsLogger.logError("findview2", "父布局:$parentRegion")

        val myRegion = Rect()
        getGlobalVisibleRect(myRegion)
        CsLogger.logError("findview2", "当前布局:$myRegion")

        // Example: a root at global (0, 80, 720, 1280) and this view at (20, 300, 700, 600) give
        // (20, 120, 700, 620); the top goes negative when the view lies within 100 px of the
        // root's top.
        val tempRegion = Rect()
        tempRegion.left = myRegion.left - parentRegion.left
        tempRegion.top = myRegion.top - parentRegion.top - 100
        tempRegion.right = myRegion.right - parentRegion.left
        tempRegion.bottom = myRegion.bottom - parentRegion.top + 100
        CsLogger.logError("findview2", "计算后:$tempRegion")
        return tempRegion
    }

}
