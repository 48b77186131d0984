/*
 * Shows each MultiplePackagesInfo as a row of item_multiple_package_by_delivery_box and passes a
 * tap on the row's merge button to the MergeSelectListener given at construction. The list starts
 * empty and is filled through the base adapter's setData.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class MultiplePackageByDeliveryAdapter(context: Context, private val callback: MergeSelectListener) :
        BaseRecycleAdapter<MultiplePackagesInfo>(
                context,
                ArrayList<MultiplePackagesInfo>(),
                R.layout.item_multiple_package_by_delivery_box
        ) {
    private var filterText: String? = ""
    override fun convert(context: Context?, holder: BaseViewHolder, t: MultiplePackagesInfo, position: Int) {

        t.let {
            val tvCell = holder.getView<View>(R.id.tvCell) as TextView

            // The cell label joins the subsidiary code and the box code with a hyphen, for example
            // A-12. When NewCellName is set, a second line is added with that name in brackets.
            if (it.NewCellName.isNullOrEmpty())
                tvCell.text = it.SubsidiaryCode + "-" + it.SubsidiaryBoxCode
            else
                tvCell.text = it.SubsidiaryCode + "-" + it.SubsidiaryBoxCode+"\n(第"+it.NewCellName+"号)"

            holder.setText(R.id.tvCellTypeName, it.CellTypeName)
            // The tag is enabled only when desc equals the fixed string compared here. Its text is
            // always desc.
            holder.getView<View>(R.id.tvIsCurrentDevice)?.apply {
                isEnabled = it.desc == "当前柜机"
            }
            holder.setText(R.id.tvIsCurrentDevice, it.desc)

            // A new listener is set on every bind and replaces the one from the row's earlier
            // item, so a recycled row reports the item it now shows.
            holder.getView<View>(R.id.btnMerge)?.apply {
                setOnClickListener {
                    onMergeClick(t, it)
                }
            }
        }

    }

    private fun onMergeClick(t: MultiplePackagesInfo, view: View) {
        callback.onMerge(t)
    }


    interface MergeSelectListener {
        fun onMerge(info: MultiplePackagesInfo)
    }
}
