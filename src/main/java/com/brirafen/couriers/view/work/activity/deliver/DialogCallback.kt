/*
 * Handles the two buttons of the delivery error prompt: confirm logs the result code and finishes
 * the given activity, and cancel only logs the code, leaving dismissal to the dialog.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.app.Activity
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.widget.dialog.JdOutDialog

/**
 * 投柜错误提示框的按钮: "退出" 关闭投柜页面, "取消" 只关闭提示框 (对话框自己关闭)。
 */
class DialogCallback(private val resultCode: Int, private val activity: Activity) : JdOutDialog.OutClickListener {

    override fun onConfirm() {
        LogUtils3.debugTagged("deliver", "错误提示退出, resultCode=$resultCode")
        activity.finish()
    }

    override fun onCancel() {
        LogUtils3.debugTagged("deliver", "错误提示取消, resultCode=$resultCode")
    }
}
