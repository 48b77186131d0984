/*
 * Lists payment methods with one selected row, which defaults to an entry whose name contains 支付宝.
 * A tap moves the selection and redraws every row. updatePayWay finds an item by PaymentId and
 * updates its name and pay data in place.
 */
package com.brirafen.couriers.view.mine.activity.charge

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemChargeWayBinding
import com.brirafen.courier.db.bean.ChargeWayBean
import com.brirafen.couriers.widget.adapter.QuickAdapter
import app.image.ImageLoader

open class PayWayAdapter:QuickAdapter<ChargeWayBean, ItemChargeWayBinding>() {
    //当前选择的位置
    private var selectedPosition = 0

    override fun setItems(list: List<ChargeWayBean>?) {
        // An out-of-range selection is reset to 0 before the scan. If several names match, the
        // last match wins, and with no match the previous index stays.
        if(list == null||list.size <= selectedPosition)
            selectedPosition = 0
        list?.forEachIndexed { index, way ->
            if(way.PaymentName.contains("支付宝"))
            {
                selectedPosition = index
            }
        }
        super.setItems(list)
    }

    fun getSelectedItem():ChargeWayBean?
    {
        if(selectedPosition >= 0&&
            selectedPosition < getItems().size)
            return getItems()[selectedPosition]
        return null
    }

    override fun bindItem(holder: ItemChargeWayBinding, position: Int, data: ChargeWayBean): ViewBinding {
        holder.tvTitle.text = data.PaymentName
        // The selected row is marked by the checkbox's enabled state, not its checked state.
        holder.cbPaywaycheck.isEnabled = selectedPosition == position
        ImageLoader.loadCachedImage(holder.ivPayway.context,data.PaymentUrl,holder.ivPayway)
        return holder
    }

    override fun dispatchClick(position: Int, data: ChargeWayBean) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun updatePayWay(newBean:ChargeWayBean)
    {
        if(getItems() != null)
        {
            for(it in getItems())
            {
                if(newBean.PaymentId == it.PaymentId)
                {
                    it.PaymentName = newBean.PaymentName
                    it.payData = newBean.payData
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

}
