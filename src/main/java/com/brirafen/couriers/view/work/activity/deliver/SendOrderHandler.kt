/*
 * Applies the server's reply to a send-order request to the delivery screen. On success with a
 * non-blank order id, it records the id, adds the box number to the excluded cells and plays the
 * success sound. It then swaps the main form for the open-box waiting panel and fills in company,
 * express number and phone. The box status decides whether the panel shows the opened cell with a
 * confirm button or a box failure with a reselect button. Any other reply shows a retry dialog
 * tagged "input".
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.view.View
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverPhoneBinding
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.ToastUtils

class SendOrderHandler(
    private val activity: CourierHttpDeliverPhoneActivityV2,
    private val sendOrderBean: SendOrderBean,
) {
    fun run() {
        // Runs before any branch, so finish is re-enabled on success and failure alike.
        activity.enableFinishClick()
        if (sendOrderBean.isSendSuccess && !InputValidator.isBlank(sendOrderBean.orderId)) {
            activity.setOrderId(sendOrderBean.orderId)
            // Builds a comma-separated list: with "3" stored and deskBoxNo "7" the result is
            // "3,7"; with nothing stored it is just "7".
            activity.setExcludeCellSn(
                if (InputValidator.isNotBlank(activity.getExcludeCellSn()))
                    "${activity.getExcludeCellSn()},${sendOrderBean.deskBoxNo}"
                else sendOrderBean.deskBoxNo
            )
            if (sendOrderBean.isSendSuccess) {
                activity.finishWithSuccessSound()
                (activity.dataBinding as ActivityHttpDeliverPhoneBinding).apply {
                    llDeliverMain.visibility = View.GONE
                    llDeliverOpenWaiting.visibility = View.VISIBLE
                    openBoxOutputCompany.text =
                        "${activity.getString(R.string.express_company_label)}${activity.orderEditInfo.getExpressCompanyName()}"
                    openBoxOutputNumber.text =
                        java.lang.String.format(
                            activity.getString(R.string.express_no),
                            sendOrderBean.expressNo
                        )
                    openBoxOutputPhone.text = sendOrderBean.recvPhone
                    // Both append buttons start hidden, while the error, update-phone and cancel
                    // actions are shown.
                    btAppendCancel.visibility = View.GONE
                    btAppendFilish.visibility = View.GONE
                    openBoxError.visibility = View.VISIBLE
                    btnUpdatePhone.visibility = View.VISIBLE
                    openBoxCancel.visibility = View.VISIBLE
                    // Status 0 shows the cell number and the confirm button; any other value shows
                    // the box failure and offers reselecting a box.
                    if (sendOrderBean.boxStatus == 0) {
                        // The toast appears only when exactly one item is pending, and the count
                        // is then reset to 0 so the toast is not repeated.
                        if (activity.pendingCount == 1) {
                            ToastUtils.displayToast(
                                activity.activityContext,
                                activity.getString(R.string.order_finish_and_close_box)
                            )
                            activity.pendingCount = 0
                        }
                        openBoxCancel.setText(R.string.cancel_delivery)
                        openBoxCancel.setTextColor(activity.resources.getColor(R.color.primarytext))
                        openBoxCancel.background =
                            activity.resources.getDrawable(R.drawable.deliver_open_cancel_bg)
                        // With no new cell name the label takes desk and box numbers; otherwise
                        // string_new_cellname also takes the new name.
                        if (sendOrderBean.newCellName.isNullOrEmpty()) {
                            tvGekouNumber.text =
                                activity.getString(
                                    R.string.string_cellname, sendOrderBean.deskNo,
                                    sendOrderBean.deskBoxNo
                                )
                        } else {
                            tvGekouNumber.text =
                                activity.getString(
                                    R.string.string_new_cellname, sendOrderBean.deskNo,
                                    sendOrderBean.deskBoxNo, sendOrderBean.newCellName
                                )
                        }
                        btConfirmFilish.visibility = View.VISIBLE
                    } else {
                        openBoxCancel.setTextColor(activity.resources.getColor(R.color.white))
                        openBoxCancel.background =
                            activity.resources.getDrawable(R.color.tab_bar_blue)
                        openBoxCancel.setText(R.string.reselect_box)
                        tvGekouNumber.setText(R.string.box_fail)
                        btConfirmFilish.visibility = View.GONE
                    }
                    // A null dialog is skipped, and an existing one is dismissed only while
                    // showing.
                    activity.companyDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    tvDeliverTips.text =
                        activity.getString(R.string.please_put_package_and_close_box)
                }
            } else {
                activity.showRetryDialog(
                    errorCode = 0,
                    sendOrderBean.sendMsg,
                    "input"
                )
            }
        } else {
            // Reached when sending failed or the order id is blank; the server message is passed
            // with error code 0.
            activity.showRetryDialog(
                errorCode = 0,
                sendOrderBean.sendMsg,
                "input"
            )
        }
    }
}
