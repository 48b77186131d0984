/*
 * A ViewGroup that places visible children left to right and starts a new row when the next
 * child's margin box would pass the available width. onMeasure sizes each child and adds up the
 * row heights, taking the widest row as its width unless the spec is EXACTLY. onLayout repeats the
 * same break rule using the stored measuredWidth, so the two passes have to keep matching tests.
 * Children must carry MarginLayoutParams, which the four layout-param overrides provide, and GONE
 * children take no space in either pass. Rows start at x 0 and y 0, and neither pass reads the
 * container's padding.
 */
package com.brirafen.couriers.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        // Parses the children's XML margin attributes into MarginLayoutParams, which both passes
        // cast to without a check.
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        // ViewGroup calls this when checkLayoutParams rejects params, for example plain
        // LayoutParams from addView, so the later casts do not fail.
        return MarginLayoutParams(p)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 指定布局的宽度
        val width = measuredWidth
        // 当前子View的childCount
        val childCount = childCount
        // 当前这一行的左边一个坐标
        var curLeft = 0
        // 当前这一行的顶部坐标
        var curTop = 0
        // 当前这一行子View中的最大高度(因为每一行的高度可能各不相同)
        var curMaxHeight = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // 如果当前child是不可见状态，就不需要进行考虑
            if (childView.visibility == GONE) {
                continue
            }
            // MarginLayoutParams是ViewGroup中的一个静态内部类，它的父类是LayoutParams
            val marginLayoutParams = childView.layoutParams as MarginLayoutParams
            //      View组件宽度
            val measuredWidth = childView.measuredWidth
            //      View组件高度
            val measuredHeight = childView.measuredHeight
            // Strictly greater than: with width 300, curLeft 250 and a 40-wide child with 5+5
            // margins, the total of 300 stays on the row. A child wider than the row still
            // overflows, because wrapping at curLeft 0 adds only a zero height.
            if (curLeft + marginLayoutParams.leftMargin + measuredWidth
                + marginLayoutParams.rightMargin > width
            ) {
                // The next row starts below the tallest margin box of the row just finished.
                curTop += curMaxHeight
                curLeft = 0
                curMaxHeight = 0
            }
            // 指定当前view布局的具体的坐标
            val l_child = curLeft + marginLayoutParams.leftMargin
            val t_child = curTop + marginLayoutParams.topMargin
            val r_child = l_child + measuredWidth
            val b_child = t_child + measuredHeight
            // 布局当前子view
            childView.layout(l_child, t_child, r_child, b_child)
            // Advances by the full margin box, so this child's right margin and the next child's
            // left margin add up.
            curLeft += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + measuredWidth
            // 临时因为每一行的子view高度可能各不相同，所以每次都还是需要进行比较--> 最大值
            curMaxHeight = Math.max(curMaxHeight, measuredHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin)
        }
    }

    /**
     * 测量每一个childView宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 第一步测量宽高
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 自适应的宽度
        var widthResult = 0
        // 自适应的高度
        var heightResult = 0
        // 一行宽度
        var lineWidth = 0
        // 一行高度
        var lineHeight = 0
        // 容器有所有子view的个数
        val childCount = childCount
        for (i in 0 until childCount) {
            // 第二步，遍历每一个子View
            val child = getChildAt(i)
            // 首先判断当前这个child是不是gone掉的 ，如果不是的话
            if (child.visibility == GONE) {
                continue
            }
            // measureChild subtracts only padding, not margins, so margins are added by hand for
            // the row totals.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childLayoutParams = child.layoutParams as MarginLayoutParams
            // 拿到了view组件就需要对当前的组件进行测量宽高
            val childWidth = child.measuredWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin
            val childHeight = child.measuredHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin
            // Same break rule as onLayout: the finished row's height and width are recorded, and
            // this child opens the new row. If the spec size is 0, every child of nonzero width
            // starts its own row.
            if (lineWidth + childWidth > width) {
                heightResult += lineHeight
                widthResult = Math.max(widthResult, lineWidth)
                lineHeight = childHeight
                lineWidth = childWidth
            } else {
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
        }
        // The loop never records the last row, so it is closed here; rows 30 and 40 tall give a
        // height of 70.
        widthResult = Math.max(widthResult, lineWidth)
        // 加上最后一行的高度
        heightResult += lineHeight
        // Only EXACTLY replaces the content size; under AT_MOST or UNSPECIFIED the computed size
        // is reported as it is.
        if (MeasureSpec.EXACTLY == widthMode) {
            widthResult = width
        }
        if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
            heightResult = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(widthResult, heightResult)
    }

}
