package com.brirafen.couriers.adapter

import com.brirafen.courier.databinding.PopListItemBinding
import com.brirafen.couriers.widget.adapter.QuickAdapter

open class PopListviewAdapterV2<T> :
    QuickAdapter<T, PopListItemBinding>() {
    override fun bindItem(holder: PopListItemBinding, position: Int, item: T): PopListItemBinding {
        // Each row shows the item's toString(), so T needs a readable toString() to give a useful
        // label.
        holder.tvNum.text = item.toString()

        return holder
    }


}
