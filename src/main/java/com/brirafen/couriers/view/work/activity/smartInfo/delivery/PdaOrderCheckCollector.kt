/*
 * Collects check requests and shows each one in a dialog on the PDA activity. The dialog is stored
 * in the activity's tipDialog2 field, built once and then reused. Each request replaces the
 * dialog's message and click listener before it is shown, so the buttons always answer the latest
 * request.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.couriers.bean.DialogRequestBean
import com.brirafen.couriers.widget.dialog.JdOutDialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查请求
 */
class PdaOrderCheckCollector(private val activity: DeliverConfirmPdaActivity): FlowCollector<DialogRequestBean> {

    override suspend fun emit(value: DialogRequestBean) {
        showCheckDialog(value)
    }

    /**
     * 显示检查提示弹窗
     */
    private fun showCheckDialog(bean: DialogRequestBean) {
        // Title and button labels never change, so they are set only when the dialog is first
        // built.
        if (activity.tipDialog2 == null) {
            activity.tipDialog2 = JdOutDialog(activity)
            activity.tipDialog2!!.setTitleText("提示")
            activity.tipDialog2!!.setEnterText("暂不入库")
            activity.tipDialog2!!.setCancelText("强制入库")
        }
        activity.tipDialog2!!.setContentText(bean.message)
        // A new callback for each request ties the buttons to this bean's response.
        activity.tipDialog2!!.setOnOutClickListener(PdaCheckDialogCallback(bean,activity))
        activity.tipDialog2!!.show()
    }
}
