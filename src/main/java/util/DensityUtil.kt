/*
 * Converts dp to px using the system display density: 10 dp at density 2.0 is 20 px.
 */
package util

import android.content.res.Resources

/**
 * dp 转 px (按系统屏幕密度)。
 */
object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Float = dp2px(dp.toFloat())
}
