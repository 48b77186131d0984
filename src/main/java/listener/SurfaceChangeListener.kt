package listener

import android.view.SurfaceHolder

/**
 * 预览 Surface 尺寸变化的回调。
 */
interface SurfaceChangeListener {
    fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)
}
