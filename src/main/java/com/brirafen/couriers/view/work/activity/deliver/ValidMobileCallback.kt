/*
 * Handles a mobile validation result that arrives through CompanyListCallback; result casts it and
 * onValidMobileResult branches on it. A missing bean or a failed execution only plays the
 * not-stored sound. A success that asks for a reminder shows a shared tip dialog, and a success
 * without one sends the order with flag false.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.R
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.widget.dialog.JdOutDialog
import callback.CompanyListCallback

class ValidMobileCallback(private val activity: CourierHttpDeliverPhoneActivityV2) : CompanyListCallback {

    private fun onValidMobileResult(projectBean: ValidMobileDeliveryBean?) {
        // A non-null bean whose excuteResult is null passes this check and also matches neither
        // branch below, so nothing happens.
        if (projectBean == null || projectBean.excuteResult == false) {
            if (activity.isSoundEnabled()) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            }
            return
        }
        if (projectBean.excuteResult == true) {
            if (projectBean.isReminderMobile == true) {
                // The dialog is created once and kept on the activity. Its title and button texts
                // are set only at creation, while the content, the fill-company flag and the
                // listener are set before every show.
                if (activity.getTipDialog() == null) {
                    activity.setTipDialog(JdOutDialog(activity))
                    activity.getTipDialog()!!.setTitleText("提示")
                    activity.getTipDialog()!!.setEnterText("暂不入库")
                    activity.getTipDialog()!!.setCancelText("强制入库")
                }
                activity.getTipDialog()!!.setContentText(projectBean.excuteMsg)
                activity.getOrderEditInfo().setNeedFillCompany(true)
                activity.getTipDialog()!!.setOnOutClickListener(ValidMobileOutClickListener(activity))
                activity.getTipDialog()!!.show()
            } else {
                activity.sendOrderWithFlag(false)
            }
        }
    }

    override fun result(result: Any?) {
        // A null result passes the cast and takes the failure path. Any other type throws
        // ClassCastException.
        onValidMobileResult(result as ValidMobileDeliveryBean?)

    }


}
