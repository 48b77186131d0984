/*
 * Shows the pending shelf orders with one shared countdown and hands removals and expired orders
 * to listeners set by the owner. setCountdown stores the seconds left, drains the list through
 * takeFirstOrder when time is up and refreshes every row, so bindItem always prints the latest
 * value.
 */
package com.brirafen.couriers.view.work.activity.shelf

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemShelfV2Binding
import com.brirafen.couriers.widget.adapter.QuickAdapter
import orderinfo.OrderInfo2

class ShelfAdapterV2 : QuickAdapter<OrderInfo2, ItemShelfV2Binding>() {
    private var removeListener: OnOrderActionListener? = null
    private var timeOverListener: OnOrderActionListener? = null
    private var countdownSeconds = 0
    private var selectedIndex = -1

    fun setOnItemRemoveListener(listener: OnOrderActionListener?) {
        removeListener = listener
    }

    fun setOnTimeOverListener(listener: OnOrderActionListener?) {
        timeOverListener = listener
    }

    /**取第一条订单数据*/
    fun takeFirstOrder(): OrderInfo2? {
        // An empty list yields null rather than an index error.
        if (getItems().size <= 0) return null
        val orderInfo2 = getItems().get(0)
        // 移除第一条数据
        getItems().removeAt(0)
        return orderInfo2
    }

    fun setCountdown(totalSeconds: Int) {
        countdownSeconds = totalSeconds
        // At zero or below, each order is taken in turn and reported at position 0. The full refresh
        // then redraws the countdown on every row.
        if (countdownSeconds <= 0) while (getItems().size > 0) takeFirstOrder()?.run { timeOverListener?.onAction(0, this) }
        notifyDataSetChanged()
    }

    override fun bindItem(holder: ItemShelfV2Binding, pos: Int, order: OrderInfo2): ViewBinding {
        holder.tvExpressCompany.text = order.expressName ?: "--"
        holder.tvExpressNumber.text = order.expressNo ?: "--"
        holder.tvShelfNumber.text = order.huoHao ?: "--"
        holder.tvPhone.text = order.receiverMobile ?: "--"
        // Every row shows the same value, e.g. (30)秒后不能取消 after setCountdown(30).
        holder.tvOvertime.text = "(" + countdownSeconds + ")秒后不能取消"
        // The row is not removed here; the listener gets the bind-time position and the order.
        holder.btnDelete.setOnClickListener {
            //删除数据
            removeListener?.onAction(pos, order)
        }
        return holder
    }

    fun interface OnOrderActionListener {
        fun onAction(pos: Int, item: OrderInfo2)
    }
}
