/*
 * Binds each saved search keyword as the text of one tag item in the horizontal history list.
 */
package com.brirafen.couriers.view.work.activity.adv.box

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemHistorytagBinding
import com.brirafen.couriers.widget.adapter.QuickAdapter

class HistoryTagAdapter : QuickAdapter<String, ItemHistorytagBinding>() {
    override fun bindItem(holder: ItemHistorytagBinding, position: Int, data: String): ViewBinding = holder.apply {
        tvContent.text = data
    }
}
