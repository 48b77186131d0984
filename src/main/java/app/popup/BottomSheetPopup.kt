/*
 * Base class for a full-width popup that rises from the bottom of an activity. Subclasses supply
 * the layout id and bind its views. The constructor inflates the layout, makes the popup focusable
 * and closable by outside touches, and dims the host window. showPopup() dims the window again and
 * pins the popup to the bottom, and dismissing it restores full brightness.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.brirafen.courier.R

abstract class BottomSheetPopup(
    private val context: Context
) : PopupWindow(context) {

    private var dimAmount = 0.4f // popup 点击背景的透明度
    private var atLocation = true

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        initView()
    }

    private fun initView() {
        // Subclass overrides run here, during construction and before the subclass's own property
        // initializers, so bindViews must not depend on those properties.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        bindViews(view)
        contentView = view
        setBackgroundDrawable(BitmapDrawable())

        // popup 点击弹窗之外的部分会关闭
        setWindowAlpha(context, dimAmount)
        // The window is dimmed when the popup is constructed and again each time it is shown.
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true

        animationStyle = R.style.popWindow_bottom_animation
        setOnDismissListener {
            setWindowAlpha(context, 1.0f) // 取消弹窗，背景变亮
        }
    }

    /**
     * 设置透明背景度为 dim
     */
    private fun setWindowAlpha(context: Context, dim: Float) {
        // The context must be an AppCompatActivity; any other context makes this cast throw.
        val activity = context as AppCompatActivity
        val layoutParams = activity.window.attributes
        layoutParams.alpha = dim

        // toInt() truncates, so 0.4 gives 0 and adds the dim flag, while 1.0 gives 1 and clears
        // it.
        if (dim.toInt() == 1) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = layoutParams
    }

    fun showPopup(anchorView: View) {
        setWindowAlpha(context, dimAmount)
        if (atLocation) {
            showAtLocation(anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else {
            showAsDropDown(anchorView)
        }
    }

    abstract fun bindViews(view: View)

    abstract fun getLayoutId(): Int
}
