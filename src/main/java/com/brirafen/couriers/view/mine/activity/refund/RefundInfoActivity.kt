/*
 * Shows one refund record, passed in as a JSON string under the "loginfo" extra and parsed with
 * Gson. If nothing parses, the screen closes at once; otherwise each field is written into a
 * labelled text view.
 */
package com.brirafen.couriers.view.mine.activity.refund

import com.brirafen.courier.databinding.ActivityRefundinfoBinding
import com.brirafen.couriers.bean.RefundLogBean
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.google.gson.Gson

class RefundInfoActivity :
    BaseManyMVVMActivity<RefundLogViewModel, ActivityRefundinfoBinding>() {
    override fun getTitleText() = "退款详情"


    private var refundLog: RefundLogBean? = null
    override fun initViews() {
        refundLog =
            Gson()
                .fromJson(this.intent.getStringExtra("loginfo"), RefundLogBean::class.java)
        // Gson returns null for a null or empty string, so a missing extra finishes the activity
        // before any view is filled.
        if (refundLog == null) {
            finish()
            return
        }

        dataBinding.tvMoney.text = "退款金额\n${refundLog!!.amount}"
        dataBinding.tvChargeNo.text = "充值流水号    ${refundLog!!.creditedNo}"
        dataBinding.tvRefundNo.text = "退款流水号    ${refundLog!!.refundNo}"
        // Null times and a null remark print as empty text instead of the word null.
        dataBinding.tvComitDate.text = "申 请 时 间     ${refundLog!!.refundTime ?: ""}"
        dataBinding.tvRefundDate.text = "处 理 时 间     ${refundLog!!.refundDoneTime ?: ""}"
        dataBinding.tvRefundway.text = "退 款 方 式     ${refundLog!!.refundChannnelName}"
        dataBinding.tvRemark.text = "    备   注         ${refundLog!!.remark ?: ""}"
        // Only status 1 and 2 have their own labels; any other value shows the failure label.
        dataBinding.tvRefundstate.text = "退 款 状 态     " + when (refundLog!!.status){
            1->"退款中"
            2->"退款成功"
            else->"退款失败"
        }
    }


}
