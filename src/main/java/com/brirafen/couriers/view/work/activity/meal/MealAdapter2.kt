/*
 * Paging version of the meal package row. It binds the same fields as MealAdapter, and the title
 * also shows the business scope description in red through HTML markup. Items not yet loaded by
 * paging arrive as null and get a loading placeholder.
 */
package com.brirafen.couriers.view.work.activity.meal

import android.graphics.Color
import android.text.Html
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemMealinfoBinding
import com.brirafen.couriers.bean.MyMealPackageBean
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.widget.adapter.paging.QuickPagingAdapter

class MealAdapter2 : QuickPagingAdapter<MyMealPackageBean, ItemMealinfoBinding>() {

    override fun bindItem(holder: ItemMealinfoBinding, position: Int, data: MyMealPackageBean?): ItemMealinfoBinding {
        // Paging passes null for a placeholder. Only the state text is set here; the other views
        // are left as they are.
        if (data == null){
            holder.tvState.text = "加载中";
            return holder;
        }
        // Html.fromHtml renders the font tag, so the scope description appears in red after two
        // spaces, such as a type followed by its scope in parentheses.
        holder.tvTitle.text = Html.fromHtml(data!!.TypeDescription+"  <font color = red>(${data.BusinessScopeDescription})</font color>")
        holder.tvMaxcount.text = "${data.Num}"
        holder.tvUsecount.text = "${data.UseNum}"
        holder.tvUnusecount.text = "${data.RemainNum}"
        holder.tvMoney.text = "${NumberFormatUtils.formatTrimmedString(data.PayPrice)}"
        holder.tvState.text = "${data.StatusDescription}"
        holder.tvOvertime.text = "失效时间:" + data.ExpireTime
        holder.tvOrdercode.text = "订单号:" + data.Id
        // Same colour rule as MealAdapter: "2" is green and anything else is red.
        if (data.Status == "2") {
            holder.tvState.setTextColor(Color.parseColor("#25bc9d"))
        } else {
            holder.tvState.setTextColor(Color.parseColor("#d9001b"))
        }
        return holder;
    }
}
