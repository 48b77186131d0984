/*
 * Sends the error dialog's two buttons back into the delivery activity, and the code given at
 * construction picks the confirm action.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.couriers.widget.dialog.JdOutDialog

/**
 * 处理错误弹窗点击回调事件
 * 1、取消
 * 2、确定
 * */
internal class CourierDeliverOutClickListener(
    private val code: Int,
    private val activity: CourierHttpPhoneDeliverActivity
) : JdOutDialog.OutClickListener {

    /**
     * Cancel resets the delivery view whatever the code is.
     */
    override fun onCancel() {
        activity.callResetDeliverView()
    }

    override fun onConfirm() {
        // Code 0 closes the screen, 408 reruns the merge check with true, and any other code does
        // nothing.
        when (code) {
            0 -> {
                activity.finish()
            }

            408 -> {
                activity.mViewModel.checkMultiplePackageMerge(true)
            }
        }
    }
}
