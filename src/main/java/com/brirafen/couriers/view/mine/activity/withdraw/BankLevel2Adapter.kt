/*
 * Shows bank entries as list rows and passes a tapped entry to an optional callback.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.PopListItemv2Binding
import com.brirafen.couriers.bean.BankInfoL2
import com.brirafen.couriers.widget.adapter.QuickAdapter

class BankLevel2Adapter : QuickAdapter<BankInfoL2, PopListItemv2Binding>() {
    /**
     * While this is null, taps do nothing.
     */
    var onItemClickListener: ((BankInfoL2) -> Unit)? = null
    override fun bindItem(holder: PopListItemv2Binding, position: Int, data: BankInfoL2): PopListItemv2Binding {
        // The row label is whatever BankInfoL2.toString returns.
        holder.tvNum.text = data.toString()
        return holder
    }

    override fun dispatchClick(position: Int, data: BankInfoL2) {
        onItemClickListener?.invoke(data)
    }
}
