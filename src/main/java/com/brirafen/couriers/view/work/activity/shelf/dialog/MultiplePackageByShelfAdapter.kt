/*
 * Shows a list of MultiplePackagesInfo entries in a RecyclerView through BaseRecycleAdapter, one
 * item_multiple_package_by_shelf row per entry, and passes the entry of a tapped merge button to
 * the MergeClickListener supplied at construction.
 */
package com.brirafen.couriers.view.work.activity.shelf.dialog

import android.content.Context
import android.view.View
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import java.util.ArrayList

class MultiplePackageByShelfAdapter(
    mContext: Context,
    list: ArrayList<MultiplePackagesInfo>,
    private val listener: MergeClickListener
) : BaseRecycleAdapter<MultiplePackagesInfo>(mContext, list, R.layout.item_multiple_package_by_shelf) {

    // Binds one shelf entry: shows its cell code and wires the merge button
    override fun convert(mContext: Context?, holder: BaseViewHolder?, info: MultiplePackagesInfo?, position: Int) {
        // A null entry sets nothing, so a recycled row keeps the text and click handler from its
        // previous binding.
        info?.let {
            holder?.setText(R.id.tvShelf, info.CellCode)
            holder?.getView<View>(R.id.btnMerge)?.setOnClickListener { onMergeClick(info, it) }
        }
    }

    private fun onMergeClick(item: MultiplePackagesInfo, view: View?) {
        listener.onMerge(item)
    }

    /**
     * The dialog implements this by dismissing itself before forwarding the item.
     */
    interface MergeClickListener {
        fun onMerge(item: MultiplePackagesInfo)
    }
}
