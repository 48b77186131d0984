/*
 * Binds station meal packages into list rows, with the name and business scope as the title, the
 * count, the total and unit prices trimmed by NumberFormatUtils, and the validity period.
 */
package com.brirafen.couriers.view.work.activity.meal.station

import android.text.Html
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemStationmealinfoBinding
import com.brirafen.couriers.bean.StationMealBean
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.widget.adapter.QuickAdapter

/**
 * 站点套餐adapter
 */
class StationMealAdapter : QuickAdapter<StationMealBean, ItemStationmealinfoBinding>() {
    override fun bindItem(


        holder: ItemStationmealinfoBinding,
        position: Int,
        data: StationMealBean
    ): ViewBinding {
        // The text is parsed as HTML so the bracketed scope renders red, so Name "A" with
        // description "B" shows "A  (B)" with "(B)" in red.
        holder.tvTitle.text = Html.fromHtml(
            data.Name +
                    "  <font color = red>(" + data.BusinessScopeDescription + ")</font color>"
        )
        holder.tvMaxcount.text = data.Num.toString()
        holder.tvAmount.text =
            NumberFormatUtils.formatTrimmedString(data.TotalPrice).toString()
        holder.tvPrice.text =
            NumberFormatUtils.formatTrimmedString(data.Price).toString()

        // ValidDay takes precedence when it is non-null: 30 shows "30天", and otherwise ValidMonth
        // 3 shows "3 个月".
        holder.tvDate.text =
            if (data.ValidDay != null) data.ValidDay.toString() + "天" else data.ValidMonth
                .toString() + " 个月"
        return holder
    }

}
