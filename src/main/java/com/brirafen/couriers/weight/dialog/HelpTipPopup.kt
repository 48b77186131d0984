/*
 * Shows a short help text in a popup that drops down from a given anchor view, and calls
 * StatusBarUtils.restore on the activity each time the popup closes. The constructor inflates
 * popup_help_tip once and keeps it as the content. setContent writes into that view's
 * tv_help_content and returns the popup, and toggle opens or closes the same instance, so one
 * popup can be reused by calling setContent before each toggle.
 */
package com.brirafen.couriers.weight.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.brirafen.courier.R
import statusbar.StatusBarUtils

class HelpTipPopup(private val activity: Activity) : PopupWindow() {

    private val contentView: View

    init {
        // 初始化 PopupWindow
        val inflater = activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        contentView = inflater.inflate(R.layout.popup_help_tip, null)
        contentView.let { setContentView(it) }

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true // 点击外部可关闭
        isOutsideTouchable = true // 允许点击外部
        isTouchable = true // 可点击
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景

        contentView.elevation = 8f // 添加阴影

        // Runs on every dismissal, whether it comes from toggle or from a touch outside the
        // focusable popup, so the status bar restore follows the popup closing and not only
        // toggle.
        setOnDismissListener {
            onDismissed()
        }
    }

    private fun onDismissed() {
        StatusBarUtils.restore(activity)
    }

    fun setContent(content: String): HelpTipPopup {
        contentView.findViewById<TextView>(R.id.tv_help_content).text = content
        return this
    }

    fun toggle(anchorView: View?) {
        if (anchorView == null) {
            return
        }
        // The -200 is a pixel x offset, not dp, so the visible shift changes with screen density.
        if (!isShowing) {
            // 显示 PopupWindow
            showAsDropDown(anchorView, -200, 0, Gravity.END)
        } else {
            dismiss()
        }
    }
}
