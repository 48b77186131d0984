/*
 * Draws a circular spinner that, once switched to the success state, grows a full ring and then
 * animates a check mark inside a filled circle. One ValueAnimator field drives every phase:
 * start() cycles progress 0..100 forever for status 0, and in status 1 draw() itself swaps in new
 * animators as finishStep moves from 0 to 3. Each update listener writes progress or the line end
 * fields and calls invalidate(), and draw() reads those fields to paint the current frame. stop()
 * cancels whichever animator is current, and detaching from the window calls it.
 */
package com.brirafen.couriers.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import util.DensityUtil
import ui.attrs.StyleableAttrs

class ProgressView : View {
    constructor(context: Context?) : this(context, null)

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        // Styleable index 0 gives the ring stroke width, falling back to the 8dp value already
        // assigned; the TypedArray is recycled once read.
        context?.obtainStyledAttributes(attrs, StyleableAttrs.ProgressView)?.let {
            // index 0: stroke width of the progress ring
            strokeProgressWidth = (
                it.getDimension(
                    0,
                    strokeProgressWidth
                )
            )
            it.recycle()
        }
    }

    //成功对号的线的宽度
    private var strokeSuccessWidth = DensityUtil.dp2px(6f)
    var strokeProgressWidth= DensityUtil.dp2px(8f)

    var color = Color.parseColor("#4B96F9")
    var progressBackgroundColor = Color.parseColor("#F5F7FA")

    /**
     * Length in degrees of the coloured arc that spins over the grey track in status 0.
     */
    var sweepAngle: Float = 55f

    /**
     * Runs 0..100 and is scaled by 3.6 into degrees, so 25 gives 90°.
     */
    var progress = 0
    /**
     * End point of the first check stroke (line1) and of the second (line2), written only by the
     * check animators' listeners.
     */
    var line1X = 0f
    var line2X = 0f
    var line1Y = 0f
    var line2Y = 0f

    private var currentStatus = 0 //0:进行中 1:成功
    private var finishStep = 0 //1：画出弧线结束，2:画出一部分对号且结束,3:画出剩下对号的部分结束
    var animator: ValueAnimator? = null

    //绘制进度圆环
    private fun drawProgress(c: Canvas?) {
        // The rect is inset by half the stroke so the stroke stays inside the view, e.g. an 8px
        // stroke on a 100px view gives 4..96; status 1 reuses this rect for its growing arc.
        rect.left =
            0f + strokeProgressWidth / 2
        rect.right =
            width.toFloat() - strokeProgressWidth / 2
        rect.top =
            0f + strokeProgressWidth / 2
        rect.bottom =
            height.toFloat() - strokeProgressWidth / 2
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeProgressWidth
        paint.color = progressBackgroundColor
        c?.drawArc(rect, 0f, 360f, false, paint)

        paint.color = color
        // The arc length stays fixed while its start angle moves with progress, e.g. progress 50
        // starts it at 180°, so one 0..100 cycle is one full turn.
        c?.drawArc(rect, progress * 3.6f, sweepAngle, false, paint)

    }

    var rect: RectF = RectF()

    /**
     * Shared by every branch, so each branch sets the colour, style and stroke width it needs
     * before drawing.
     */
    private val paint: Paint by lazy { Paint() }


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        when (currentStatus) {
            0 ->
                drawProgress(canvas)
            //开始绘制对号
            1 -> {
                // width / 8 is integer division: a 100px square view gives 12 * 2 = 24 for x and
                // 12 * 3.5 = 42 for y.
                val startLineX = (width / 8 * 2f)
                val startLineY = (height / 8 * 3.5f)
                //如果第一个勾是空的就先画圆弧，画完为True的时候在画勾
                if (finishStep == 0) {
                    paint.style = Paint.Style.STROKE
                    // Grows the arc from 0° with progress, using the stroke width and colour left
                    // on the paint by drawProgress.
                    canvas.drawArc(rect, 0f, progress * 3.6f, false, paint)
                    // At progress 100 the ring is complete: finishStep becomes 1, the ring
                    // animator is cancelled and the first check stroke animator takes its place.
                    if (progress == 100) {
                        finishStep = 1
                        stop()
                        // Value runs 0 to 1.5/8 of the width; x moves by the value and y by 1.2
                        // times it, so the stroke heads down-right, e.g. width 100 ends line1 at
                        // (42.75, 64.5).
                        animator = ValueAnimator.ofFloat(0f, (width / 8f * 1.5f))
                        animator?.duration = 100
                        animator?.repeatCount = 0
                        animator?.interpolator = LinearInterpolator()
                        animator?.addUpdateListener {
                            line1X = (startLineX + (it.animatedValue as Float))
                            line1Y = (startLineY + (it.animatedValue as Float) * 1.2f)
                            if (width / 8f * 1.5f == it.animatedValue) {
                                // 对号的第一段画完了
                                finishStep = 2
                            }
                            invalidate()
                        }
                        animator?.start()
                    }
                } else {
                    paint.strokeWidth = strokeSuccessWidth
                    paint.color = color
                    paint.style = Paint.Style.FILL
                    // The centre y uses the width, so this circle lines up with the ring only when
                    // the view is square.
                    canvas.drawCircle(width.toFloat() / 2f, width / 2f, width / 2f, paint)
                    paint.color = Color.WHITE
                    paint.strokeWidth = 1f
                    // Round dots of stroke diameter at each stroke end cover the square ends that
                    // Paint's default butt cap leaves.
                    canvas.drawCircle(startLineX, startLineY, strokeSuccessWidth / 2, paint)
                    paint.strokeWidth = strokeSuccessWidth
                    canvas.drawLine(startLineX, startLineY, line1X, line1Y, paint)
                    if (finishStep == 2) {
                        // The isRunning check starts the second stroke only once: later frames see
                        // it running, and its last frame sets finishStep to 3.
                        if (animator != null && !animator!!.isRunning) {
                            stop()
                            // Value runs 0 to 3/8 of the width; x grows by it and y falls by 0.8
                            // times it, so from (42.75, 64.5) on a 100px view line2 ends at
                            // (80.25, 34.5).
                            animator = ValueAnimator.ofFloat(0f, (width / 8f * 3))
                            animator?.duration = 150
                            animator?.repeatCount = 0
                            animator?.interpolator = LinearInterpolator()
                            animator?.addUpdateListener {
                                line2X = (line1X + (it.animatedValue as Float))
                                line2Y = (line1Y - (it.animatedValue as Float) * 0.8f)
                                if (width / 8f * 3 == it.animatedValue) {
                                    finishStep = 3
                                }
                                invalidate()
                            }
                            animator?.start()
                        }
                    }
                    // Steps 2 and 3 draw the second stroke from line1 to line2.
                    if (finishStep != 1) {
                        paint.strokeWidth = 1f

                        canvas.drawCircle(line1X, line1Y, strokeSuccessWidth / 2, paint)
                        paint.strokeWidth = strokeSuccessWidth

                        canvas.drawLine(line1X, line1Y, line2X, line2Y, paint)
                    }
                    if (finishStep == 3) {
                        paint.strokeWidth = 1f

                        canvas.drawCircle(line2X, line2Y, strokeSuccessWidth / 2, paint)
                        paint.strokeWidth = strokeSuccessWidth
                    }
                }
            }
        }
    }

    /**
     * Cancelling here stops the infinite animator from invalidating a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Status 0 restarts the spinner through start(); status 1 resets the check to step 0 and
     * replays the current animator once over 500 ms, so progress climbs to 100 before the check
     * begins. draw() paints nothing extra for any other status.
     */
    fun setStatus(status: Int) {
        currentStatus = status
        when (status) {
            0 -> {
                animator?.repeatCount = -1
                progress = 0
                start()
            }
            1 -> {
                finishStep = 0
                progress = 0
                stop()
                animator?.duration = 500
                animator?.repeatCount = 0
                animator?.start()
            }
        }
    }

    /**
     * stop() first leaves a single animator driving the view; linear 0..100 over 1500 ms, repeated
     * forever, makes one turn every 1.5 s.
     */
    fun start() {
        stop()
        animator = ValueAnimator.ofInt(0, 100)
        animator?.duration = 1500
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener {
            progress = it.animatedValue as Int
            invalidate()
        }
        animator?.start()
    }

    /**
     * Cancelling leaves progress and the line fields at their last values.
     */
    fun stop() {
        animator?.cancel()
    }
}
