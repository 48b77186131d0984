/*
 * Draws a camera viewfinder overlay: a corner-marked scan band, an optional center line across it,
 * and a temporary yellow focus marker. measureFindViewSize derives the band rect (telRect) and the
 * full inner area (barRect) from the view size, the margin percentages and findMode. onMeasure and
 * every setter rerun it. getFindViewRect and getAllFindViewRect throw if called before it first
 * runs, since both rects are lateinit. showFindView picks the mode, and in mode 0 it starts
 * LineBlinkTask on the shared main-looper handler, which toggles findLineStatus and redraws.
 * onDraw draws according to the mode and then draws any focus rect on top.
 */
package com.brirafen.ocr

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.brirafen.courier.R
import util.DensityUtil

class FinderView : View {
    /**
     * Mode 0 shows the band with a blinking line only while isShowFindView is set. Mode 1 always
     * draws blue corners with a steady line. Mode 2 draws no frame. Any other value draws only the
     * focus rect.
     */
    private var findMode = 0

    /**
     * 顶部区域占视图高度的百分比
     */
    private var topMarginPercent = 0f
    /**
     * Percent of view height kept free at the bottom, so 2 on a 1000px-tall view reserves 20px.
     */
    private var bottomMarginPercent = 2f
    private lateinit var barRect: Rect
    private lateinit var telRect: Rect
    /**
     * Used as a divisor, not a percent: the free vertical space is divided by it, so 2 centres the
     * band and 3 puts it a third of the way down.
     */
    private var scanLinePosition = 2
    /**
     * Length in px of each arm of the corner marks.
     */
    private val cornalMarkLen = 20f

    /** 距离屏幕的间隔距离  */
    private val cornalMargin = 20f
    private val themeColor = Color.RED

    /** 框高度  */
    private var findHeight = 0f

    /** 顶部区域高度  */
    private var topMarginHeight = 0f

    /** 底部区域高度  */
    private var bottomMarginHeight = 0f

    /** 取景区域顶部的边距  */
    private var marginHeight = 0f

    /** 自定义画笔  */
    private var mPaint: Paint? = null

    /** 切换线条的显示状态  */
    var findLineStatus = false
    /**
     * Created on the main looper in init and shared by the blink loop and the 3-second focus
     * clear, so their invalidate calls run on the UI thread.
     */
    var mHandler: Handler? = null

    /** 是否显示扫描框  */
    var isShowFindView = false

    /** 扫描线闪烁任务  */
    private val mUiRunnable = LineBlinkTask(this@FinderView)

    /** 是否正在聚焦  */
    private var isFocusing = false
    /**
     * Focus rect drawn in yellow over every mode. Null means no focus marker is shown.
     */
    private var areaRect: Rect? = null

    constructor(context: Context) : this(context, 0){

    }

    constructor(context: Context, findMode: Int) : this(context, null, findMode)

    constructor(context: Context, attrs: AttributeSet?, findMode: Int) : this(context, attrs, 0, findMode){

    }

    /**
     * The other constructors all end here, so init builds the paint and handler before attributes
     * are read.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int,findMode: Int) : super(context, attrs, defStyle){
        this.findMode = findMode
        init(context)
        if (attrs != null) {
            retrieveAttributes(context, attrs)
        }
    }

    /**
     * 获得自定义的样式属性，默认不处理任何属性
     */
    fun retrieveAttributes(context: Context, attrs: AttributeSet) {}

    /**
     * 对自身初始化
     */
    fun init(context: Context) {
        mPaint = Paint().also {
            it.textSize = 35f
        }
        // These are defaults only: each drawing path resets the width and colour before it draws.
        mPaint?.strokeWidth = 10f
        mPaint?.strokeCap = Paint.Cap.ROUND
        mPaint?.strokeJoin = Paint.Join.ROUND
        mPaint?.color = Color.GREEN //设置画笔的颜色
        mPaint?.isAntiAlias = true // 消除抖动
        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 根据视图宽高计算取景框区域
     *
     * @param width
     * @param height
     */
    private fun measureFindViewSize(width: Int, height: Int) {
        // Modes 0 and 2 use a fixed 60dp band height, and other modes use a quarter of the width,
        // e.g. 270px on a 1080px-wide view.
        findHeight = if (findMode == 0 || findMode == 2) {
            DensityUtil.dp2px(60f)
        } else {
            (width / 4).toFloat()
        }
        bottomMarginHeight = height * bottomMarginPercent / 100
        topMarginHeight = height * topMarginPercent / 100
        // Example: height 2000, bottom 2% = 40, top 0, findHeight 270, divisor 2 gives
        // (2000-40-270+0)/2 = 845, so telRect spans y 845 to 1115.
        marginHeight =
            (height - bottomMarginHeight - findHeight + topMarginHeight) / scanLinePosition
        telRect = Rect(
            cornalMargin.toInt(),
            marginHeight.toInt(),
            (width - cornalMargin).toInt(),
            (marginHeight + findHeight).toInt()
        )
        // The whole area between the top and bottom margins, inset by cornalMargin on every side.
        barRect = Rect(
            cornalMargin.toInt(),
            topMarginHeight.toInt() + cornalMargin.toInt(),
            (width - cornalMargin).toInt(),
            (height - cornalMargin - bottomMarginHeight).toInt()
        )
    }

    /**
     * 展示扫描框
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Each branch sets the paint first because the shared paint keeps whatever the previous
        // draw or focus pass left in it.
        when (findMode) {
            0 -> {
                mPaint?.strokeWidth = 8.0f
                mPaint?.color = resources.getColor(R.color.green)
                if (isShowFindView) {
                    drawFinderArea(canvas)
                }
            }

            1 -> {
                mPaint?.strokeWidth = 8.0f
                mPaint?.color = resources.getColor(R.color.blue)
                // Unlike mode 0, this ignores isShowFindView and findLineStatus, so the frame and
                // line are always drawn.
                drawCornalArea(areaRect = telRect, canvas = canvas)
                mPaint?.let {
                    it.strokeWidth = 5f
                    it.color = resources.getColor(R.color.blue)
                    canvas?.drawLine(
                        cornalMargin,
                        marginHeight + findHeight / 2,
                        (width - cornalMargin).toFloat(),
                        marginHeight + findHeight / 2,
                        it
                    )
                }
            }

            2 -> {
                mPaint?.strokeWidth = 8.0f
                mPaint?.color = resources.getColor(R.color.green)
            }

            else -> {}
        }

        // Drawn last, so the 3px yellow marks lie over the band frame.
        areaRect?.let {
            mPaint?.strokeWidth = 3f
            mPaint?.color = Color.YELLOW
            drawCornalArea(areaRect = it, canvas = canvas)
        }
    }

    /**
     * 画边角
     */
    private fun drawCornalArea(areaRect: Rect, canvas: Canvas?) {
        // Draws eight strokes, two per corner, each running cornalMarkLen inward along the edges.
        // With a null canvas or paint it draws nothing.
        if (canvas == null || mPaint == null) return
        canvas.drawLine(
            areaRect.left.toFloat(),
            areaRect.top.toFloat(),
            (areaRect.left + cornalMarkLen),
            areaRect.top.toFloat(),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.left.toFloat(),
            areaRect.top.toFloat(),
            areaRect.left.toFloat(),
            (areaRect.top + cornalMarkLen),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.right.toFloat(),
            areaRect.top.toFloat(),
            (areaRect.right - cornalMarkLen),
            areaRect.top.toFloat(),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.right.toFloat(),
            areaRect.top.toFloat(),
            areaRect.right.toFloat(),
            (areaRect.top + cornalMarkLen),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.left.toFloat(),
            areaRect.bottom.toFloat(),
            (areaRect.left + cornalMarkLen),
            areaRect.bottom.toFloat(),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.left.toFloat(),
            areaRect.bottom.toFloat(),
            areaRect.left.toFloat(),
            (areaRect.bottom - cornalMarkLen),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.right.toFloat(),
            areaRect.bottom.toFloat(),
            (areaRect.right - cornalMarkLen),
            areaRect.bottom.toFloat(),
            mPaint!!
        )
        canvas.drawLine(
            areaRect.right.toFloat(),
            areaRect.bottom.toFloat(),
            areaRect.right.toFloat(),
            (areaRect.bottom - cornalMarkLen),
            mPaint!!
        )
    }

    /**
     * 绘制取景区域
     *
     * @param canvas
     */
    private fun drawFinderArea(canvas: Canvas?) {
        if(mPaint == null) return
        mPaint?.strokeWidth = 5f
        mPaint?.color = resources.getColor(R.color.blue)
        drawCornalArea(areaRect = telRect, canvas = canvas)
        // LineBlinkTask toggles this flag, which produces the blinking of the center line.
        if (findLineStatus) {
            canvas?.drawLine(
                cornalMargin,
                marginHeight + findHeight / 2,
                (width - cornalMargin).toFloat(),
                marginHeight + findHeight / 2,
                mPaint!!
            )
        }
    }

    /**
     * 设置顶部区域高度百分比
     *
     * @param topMarginPercent
     */
    fun setTopMarginPercent(topMarginPercent: Float) {
        this.topMarginPercent = topMarginPercent
        // Uses the current width and height, which are 0 before layout, so the rects stay
        // degenerate until onMeasure recomputes them. showFindView then redraws in the current
        // mode.
        measureFindViewSize(width, height)
        showFindView(findMode)
    }

    /**
     * 设置底部区域高度百分比
     *
     * @param bottomMarginPercent
     */
    fun setBottomMarginPercent(bottomMarginPercent: Float) {
        this.bottomMarginPercent = bottomMarginPercent
        measureFindViewSize(width, height)
        showFindView(findMode)
    }

    /**
     * 设置扫描线位置(根据百分比)
     *
     * @param scanLinePosition
     */
    fun setScanLinePositionByPercent(scanLinePosition: Int) {
        this.scanLinePosition = scanLinePosition
        measureFindViewSize(width, height)
        showFindView(findMode)
    }


    /**
     * 展示取景区域
     */
    fun showFindView(findMode: Int) {
        this.findMode = findMode
        when (findMode) {
            0 -> {
                isShowFindView = true
                findLineStatus = true
                // The removal below keeps one blink loop. The task fires at once and flips the
                // line off first, so this branch needs no invalidate of its own.
                measureFindViewSize(width, height)
                // Clears an earlier blink post so only one blink loop runs.
                mHandler?.removeCallbacks(mUiRunnable)
                mHandler?.postDelayed(mUiRunnable, 0)
            }

            1 -> {
                // Clearing this stops any running blink task at its next run.
                isShowFindView = false
                findLineStatus = true
                measureFindViewSize(width, height)
                invalidate()
            }

            // Leaves the show and line flags as they were and only resizes and redraws.
            2 -> {
                measureFindViewSize(width, height)
                invalidate()
            }
        }
    }


    /**
     * 关闭扫描框并移除待执行的任务
     */
    fun releaseFindView() {
        // A null token removes everything posted through this handler, both the blink loop and a
        // pending focus clear. The view is not invalidated, so the last frame stays until the next
        // redraw.
        mHandler?.removeCallbacksAndMessages(null)
        isFocusing = false
        areaRect = null
        isShowFindView = false
    }

    fun getFindViewRect(): Rect {
        return telRect
    }

    fun getAllFindViewRect(): Rect {
        return barRect
    }

    fun addFocusArea(areaRect: Rect?) {
        // New areas are ignored while one is showing. The lock lifts only when the 3-second post
        // runs, or through releaseFindView, and a null area also locks for 3 seconds.
        if (isFocusing) return
        isFocusing = true
        this.areaRect = areaRect
        invalidate()
        // 3秒后清除对焦区域
        mHandler?.postDelayed({
            isFocusing = false
            this.areaRect = null
            invalidate()
        }, 3000)

    }

    /**
     * Leaves isFocusing set, so addFocusArea stays blocked until the pending 3-second clear runs.
     */
    fun clearFocusArea() {
        this.areaRect = null
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputes both rects from the measured size on each measure pass.
        measureFindViewSize(measuredWidth, measuredHeight)
    }
}
