/*
 * Fills one transaction row with the type name, the time, a signed amount coloured by its sign and
 * an optional balance. The item may be null, and every field then falls back to a default: unknown
 * type, empty time, amount "0" and no balance.
 */
package com.brirafen.couriers.view.mine.activity.transaction

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ItemTransactionNewBinding
import com.brirafen.courier.db.bean.HistoryRecord
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.widget.adapter.paging.QuickPagingAdapter

class TransactionPageAdapter : QuickPagingAdapter<HistoryRecord, ItemTransactionNewBinding>() {
    override fun bindItem(holder: ItemTransactionNewBinding, position: Int, item: HistoryRecord?): ItemTransactionNewBinding {
        if (InputValidator.isBlank(item?.typeNm)) {
            holder.tvTypeName.setText(R.string.unknown_type)
        } else {
            holder.tvTypeName.text = item?.typeNm
        }
        holder.tvDatetime.text = item?.time ?: ""
        // The parsed value only picks the colour and the sign. Text that fails to parse leaves 0
        // and is shown as positive.
        var amount = 0f
        try {
            amount = (item?.amount ?: "0").toFloat()
        } catch (e: Exception) {

        }
        // For example, "-12.5" turns red and keeps its own minus sign, while "8" turns blue with a
        // "+" prefix.
        if (amount < 0) {
            holder.tvMoney.setTextColor(holder.tvMoney.context.resources.getColor(R.color.red))
            holder.tvMoney.text =
                NumberFormatUtils.formatFloatString(item?.amount ?: "0")
        } else {
            holder.tvMoney.setTextColor(holder.tvMoney.context.resources.getColor(R.color.tab_bar_blue))
            holder.tvMoney.text =
                "+${NumberFormatUtils.formatFloatString(item?.amount ?: "0")}"
        }
        // The balance line is hidden whenever sufAmount is blank.
        if (InputValidator.isNotBlank(item?.sufAmount)) {
            holder.tvBalance.visibility = View.VISIBLE
            holder.tvBalance.text = "余额${NumberFormatUtils.formatFloatString(item?.sufAmount ?: "0")}"
        } else {
            holder.tvBalance.visibility = View.GONE
        }
        return holder
    }
}
