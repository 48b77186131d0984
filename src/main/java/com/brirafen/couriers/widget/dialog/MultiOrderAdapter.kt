/*
 * Lists package locations in a RecyclerView, one row per MultiplePackagesInfo, with a merge button
 * on each row that reports that row's item to a single click callback.
 */
package com.brirafen.couriers.widget.dialog

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemMultiplePackageByBoxBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.widget.adapter.QuickAdapter

class MultiOrderAdapter : QuickAdapter<MultiplePackagesInfo, ItemMultiplePackageByBoxBinding>() {
    private var onItemClickListener: ((MultiplePackagesInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The click listener is attached once per holder at creation. The item is looked up at
        // click time from the holder's position, so a reused holder reports the item currently
        // bound to it.
        holder.binding.btnMerge.setOnClickListener {
            onItemClickListener?.let { listener ->
                val packagesInfo: MultiplePackagesInfo = getItem(holder.itemPosition)
                listener.invoke(packagesInfo)
            }
        }
        return holder
    }

    override fun bindItem(binding: ItemMultiplePackageByBoxBinding, position: Int, item: MultiplePackagesInfo): ViewBinding {
        if (item.newCellName.isNullOrEmpty()) {
            binding.tvCell.text = item.subsidiaryCode + "-" + item.subsidiaryBoxCode
        } else {
            // With newCellName, the cell number goes on a second line: code A, box 12 and cell 3
            // give "A-12" then "(第3号)".
            binding.tvCell.text = item.subsidiaryCode + "-" + item.subsidiaryBoxCode +"\n(${"第"+item.newCellName+"号"})"
        }
        binding.tvCellTypeName.text = "${item.cellTypeName}"
        return binding
    }

    fun setOnItemClickListener(listener: ((MultiplePackagesInfo) -> Unit)?) {
        onItemClickListener = listener
    }
}
