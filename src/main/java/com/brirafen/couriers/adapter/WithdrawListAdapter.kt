package com.brirafen.couriers.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.brirafen.courier.R
import com.brirafen.couriers.bean.WithDrawInfoBean
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import java.math.BigDecimal

class WithdrawListAdapter(
    mContext: Context,
    list: MutableList<WithDrawInfoBean>?,
    layoutId: Int = R.layout.item_withdraw_list
) : BaseRecycleAdapter<WithDrawInfoBean>(mContext, list, layoutId) {
    override fun convert(
        mContext: Context,
        holder: BaseViewHolder?,
        bean: WithDrawInfoBean?,
        i: Int
    ) {
        if (holder == null || bean == null) return
        holder.setText(R.id.tv_title, "收益提现")
        holder.setText(R.id.tv_time, bean.CreateTime)
        // Shown with two decimals, rounded half up; for example 12.345 becomes 12.35 and 5 becomes
        // 5.00.
        holder.setText(R.id.tv_money, bean.Amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
        holder.setText(R.id.tv_status, bean.OrderStatusName)
        // Status colours: 0 and 1 are blue, 3 and 4 are red, and 2 and any other code use the
        // default text colour.
        when (bean.OrderStatus) {
            0, 1,-> {
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.tab_bar_blue))
            }

            2 -> {
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_color1))
            }

            3,
            4 -> {
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_red))

            }

            else -> {
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_color1))

            }
        }
    }

}
