/*
 * Reposts itself through the view's handler to blink the line, shown 1000ms and hidden 300ms,
 * until isShowFindView is false.
 */
package com.brirafen.ocr

class LineBlinkTask(private val finderView: FinderView) : Runnable {
     override fun run() {
        if (finderView.isShowFindView) {
            finderView.findLineStatus = !finderView.findLineStatus
            finderView.invalidate()
            finderView.mHandler?.postDelayed(this,
                if (finderView.findLineStatus) 1000L else 300L)
        }
    }
}
