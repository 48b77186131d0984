/*
 * Binds each refund record into its item view for the paged refund list, filling in the channel,
 * amount, request time, status and remark text.
 */
package com.brirafen.couriers.view.mine.activity.refund

import com.brirafen.courier.databinding.ItemTransactionRefundlogBinding
import com.brirafen.couriers.bean.RefundLogBean
import com.brirafen.couriers.widget.adapter.paging.QuickPagingAdapter

class RefundLogAdapter : QuickPagingAdapter<RefundLogBean, ItemTransactionRefundlogBinding>(){

    override fun bindItem(
        holder: ItemTransactionRefundlogBinding,
        position: Int,
        item: RefundLogBean?
    ): ItemTransactionRefundlogBinding {
        // A null item, such as a slot that has not loaded yet, leaves the view as it was.
        item ?:return holder
        with(holder) {
            tvTypeName.text = "退款到${item.refundChannnelName}"
            tvMoney.text = "退款金额：  ${item.amount} 元"
            tvRefundway.text = "退款方式：  ${item.refundChannnelName}"
            tvDate.text = "申请时间：  ${item.refundTime ?: ""}"
            // Only 1 and 2 have their own labels; every other status value, including unknown
            // ones, shows as failed.
            tvState.text = when(item.status){
                1-> "退款中"
                2-> "退款成功"
                else-> "退款失败"
            }
            tvRemark.text = item.remark ?: ""
        }
        return holder
    }
}
