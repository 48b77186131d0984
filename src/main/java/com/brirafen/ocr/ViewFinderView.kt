/*
 * Layout-facing subclass that adds no behaviour: each of its three constructors passes its
 * arguments unchanged to the matching ViewFinderViewV2 constructor.
 */
package com.brirafen.ocr

import android.content.Context
import android.util.AttributeSet

/**
 * 面单扫描取景框 (布局里的 com.brirafen.ocr.ViewFinderView): 与 ViewFinderViewV2 相同的绘制与识别区域。
 */
class ViewFinderView : ViewFinderViewV2 {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i)
}
