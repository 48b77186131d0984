/*
 * Collects check requests and shows each one in a dialog on the phone activity. The dialog is
 * stored in the activity's infoDialog field, built once and then reused. Each request replaces the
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
class PhoneOrderCheckCollector(private val activity: DeliverConfirmPhoneActivity): FlowCollector<DialogRequestBean> {

    override suspend fun emit(value: DialogRequestBean) {
        showCheckDialog(value)
    }

    /**
     * 显示检查提示弹窗
     */
    private fun showCheckDialog(bean: DialogRequestBean) {
        // Title and button labels never change, so they are set only when the dialog is first
        // built.
        if (activity.infoDialog == null) {
            activity.infoDialog = JdOutDialog(activity)
            activity.infoDialog!!.setTitleText("提示")
            activity.infoDialog!!.setEnterText("暂不入库")
            activity.infoDialog!!.setCancelText("强制入库")
        }
        activity.infoDialog!!.setContentText(bean.message)
        // A new callback for each request ties the buttons to this bean's response.
        activity.infoDialog!!.setOnOutClickListener(PhoneCheckDialogCallback(bean,activity))
        activity.infoDialog!!.show()
    }
}
