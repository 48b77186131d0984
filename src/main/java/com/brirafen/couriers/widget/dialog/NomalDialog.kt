/*
 * Base for dialogs whose window spans the full width, sizes to its content and sits at the top,
 * centre or bottom according to gravityMode. Subclasses supply the content; onStart applies the
 * window settings each time the dialog starts, and subclasses can override applyWindowParams to
 * change them.
 */
package com.brirafen.couriers.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * 常用弹窗
 * @param gravityMode 弹窗出现位置 -1:顶部 0:中间 1:底部
 */
abstract class NomalDialog(private var gravityMode: Int = 0) : DialogFragment() {


    companion object NomalDialogCompanion{

    }

    override fun onStart() {
        super.onStart()
        applyWindowParams()
    }

    open fun applyWindowParams() {
        dialog.apply {
            val window = this!!.window!!
            val attributes = window.attributes
            // Any value other than -1 or 1, including the default 0, centres the dialog.
            attributes.gravity = when (gravityMode) {
                -1 -> Gravity.TOP
                1 -> Gravity.BOTTOM
                else -> Gravity.CENTER
            }
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            if (activity != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

}
