/*
 * Adjusts an activity window's status bar: its color, whether its icons are dark, drawing content
 * beneath it, and padding views by its height. Each activity-taking method returns without effect
 * when the activity or window is null. setColor, the four light-mode names, setDarkMode,
 * setImmersive and restore forward unchanged. setLightMode passes true, and setToolbarPadding
 * forwards to fitToolbar.
 */
package statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 状态栏工具: 颜色、图标深浅、沉浸式与状态栏高度占位。
 * util/utils/ub.StatusBarUtils 与 app.ui.statusbar.util.StatusBarUtil 都是这个类。
 * "light" = 浅色状态栏, 即深色图标。
 */
object StatusBarUtils {

    /** 状态栏高度 (px) */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means not found,
        // and the height is then 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        val window = activity?.window ?: return
        // Clearing the translucent flag and enabling system-bar backgrounds makes the window paint
        // the color set below instead of a translucent overlay.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun setColor(activity: Activity?, color: Int) = setStatusBarColor(activity, color)

    /** light=true: 深色图标 (浅色背景); false: 白色图标 */
    @JvmStatic
    fun setLightStatusBar(activity: Activity?, light: Boolean) {
        val decor = activity?.window?.decorView ?: return
        var flags = decor.systemUiVisibility
        flags = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit and keeps every other visibility flag.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decor.systemUiVisibility = flags
    }

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity?, light: Boolean) = setLightStatusBar(activity, light)

    @JvmStatic
    fun setStatusBarMode(activity: Activity?, light: Boolean) = setLightStatusBar(activity, light)

    @JvmStatic
    fun setStatusBar(activity: Activity?, light: Boolean) = setLightStatusBar(activity, light)

    /** darkMode=true: 深色图标 */
    @JvmStatic
    fun setDarkMode(activity: Activity?, darkMode: Boolean) = setLightStatusBar(activity, darkMode)

    @JvmStatic
    fun setLightMode(activity: Activity?) = setLightStatusBar(activity, true)

    /** 透明状态栏, 内容延伸到状态栏下 */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor = window.decorView
        // Layout-fullscreen together with layout-stable lets content extend beneath the
        // transparent bar; or-ing keeps the flags already set.
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setImmersive(activity: Activity?) = setTransparent(activity)

    /** 恢复主题默认的状态栏 */
    @JvmStatic
    fun resetStatusBar(activity: Activity?) {
        val window = activity?.window ?: return
        // Reads the theme's statusBarColor attribute, with black as the fallback; the typed array
        // is recycled right after the read.
        val a = activity.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        val color = a.getColor(0, Color.BLACK)
        a.recycle()
        val decor = window.decorView
        // Only the light-icon and layout-fullscreen bits are cleared. Layout-stable and the window
        // flags that setTransparent set stay as they are.
        decor.systemUiVisibility = decor.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
        window.statusBarColor = color
    }

    @JvmStatic
    fun restore(activity: Activity?) = resetStatusBar(activity)

    /** 给标题栏加上状态栏高度的顶部内边距 (沉浸式时) */
    @JvmStatic
    fun fitToolbar(context: Context?, view: View?) {
        if (context == null || view == null) return
        val height = getStatusBarHeight(context)
        // The height is added to the existing top padding, so calling this twice on one view adds
        // it twice.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        val lp = view.layoutParams
        // Only a fixed height grows, because match_parent and wrap_content are negative. Example:
        // a 144 px toolbar under a 72 px status bar becomes 216 px.
        if (lp != null && lp.height > 0) {
            lp.height += height
            view.layoutParams = lp
        }
    }

    @JvmStatic
    fun setToolbarPadding(context: Context?, view: View?) = fitToolbar(context, view)

    /** 占位 View 的高度设为状态栏高度 */
    @JvmStatic
    fun fitPaddingView(context: Context?, view: View?) {
        if (context == null || view == null) return
        val lp = view.layoutParams ?: return
        // The height is set outright rather than added, and a view without layout params is left
        // untouched.
        lp.height = getStatusBarHeight(context)
        view.layoutParams = lp
    }
}
