/*
 * Renders paged recharge records as transaction rows and holds the single selection that
 * RefundListActivity's click handler writes. Each bind reads selectedPosition to mark the chosen
 * row's check icon, while refunded rows show a label in its place.
 */
package com.brirafen.couriers.view.mine.activity.refund

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemTransactionRefundBinding
import com.brirafen.couriers.bean.RechargeLogBean
import com.brirafen.couriers.widget.adapter.paging.QuickPagingAdapter

class ReChargeLogAdapter :
    QuickPagingAdapter<RechargeLogBean, ItemTransactionRefundBinding>() {
    /**
     * Adapter position of the chosen row, or -1 when none is chosen; bindItem compares every bound
     * position against it.
     */
    var selectedPosition: Int = -1

    var selectedBean: RechargeLogBean? = null

    override fun bindItem(holder: ItemTransactionRefundBinding, position: Int, item: RechargeLogBean?): ItemTransactionRefundBinding {
        // A null item leaves the row's views as they were.
        if (item==null)return holder
        val typeName = when (item.payChannel) {
            1 -> "微信"
            2 -> "支付宝"
            3 -> "银行卡"
            else -> "其他"
        }
        holder.tvTypeName.setText("充值    " + item.creditedDate)
        // status "4": already refunded, so the record cannot be selected
        if (item.status == "4") {
            holder.tvHaverefund.visibility = View.VISIBLE
            holder.ivCheck.visibility = View.INVISIBLE
        }else{
            holder.tvHaverefund.visibility = View.INVISIBLE
            holder.ivCheck.visibility = View.VISIBLE
            holder.ivCheck.isSelected = position==selectedPosition
        }
        holder.tvMoney.text = "${item.amount}"
        holder.tvOrdertype.text = typeName
        holder.tvOrder.text = "${item.creditedNo}"
        return holder
    }
}
