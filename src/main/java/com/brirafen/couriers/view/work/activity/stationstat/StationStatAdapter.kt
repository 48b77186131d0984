/*
 * Shows station statistics rows followed by one trailing notice row. Item count, view type and
 * getItem all compare the position with the bean count, so the position equal to that count gets
 * type 1 and a null item. createBinding inflates a layout chosen by that type, and bindItem fills
 * only type-0 rows.
 */
package com.brirafen.couriers.view.work.activity.stationstat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.brirafen.courier.databinding.ItemStationNotifyBinding
import com.brirafen.courier.databinding.ItemStationStatdataBinding
import com.brirafen.couriers.bean.StationStatBean
import com.brirafen.couriers.widget.adapter.QuickAdapter

open class StationStatAdapter : QuickAdapter<StationStatBean?, ViewBinding>() {

    // One extra trailing item for the notice row
    override fun getItemCount() = getItems().size + 1

    override fun getItemViewType(position: Int) = if (position >= getItems().size) 1 else 0

    override fun getItem(position: Int) = if (position >= getItems().size) null else getItems()[position]

    /**
     * Open so that a subclass can return false. The value is assigned to each data row's binding.
     */
    open val isShowStation: Boolean
        get() = true

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return (if (viewType == 0) ItemStationStatdataBinding.inflate(inflater, parent, false) as ViewBinding else ItemStationNotifyBinding.inflate(inflater, parent, false) as ViewBinding)
    }

    /**
     * Notice rows, and data rows whose bean is null, are returned unchanged.
     */
    override fun bindItem(holder: ViewBinding, position: Int, bean: StationStatBean?): ViewBinding {
        if (getItemViewType(position) == 0 && holder is ItemStationStatdataBinding && bean != null) {
            holder.position = position
            holder.isShowStation = isShowStation
            holder.bean = bean
            // SumFee is divided by 100 and shown with one decimal, so 1234 becomes "12.3".
            holder.tvAmount.text = String.format("%.1f", bean.SumFee.toDouble() / 100)
        }
        return holder
    }
}
