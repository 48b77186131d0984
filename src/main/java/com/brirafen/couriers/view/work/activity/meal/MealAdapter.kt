/*
 * Fills one meal package row from a MyMealPackageBean: title, total, used and remaining counts,
 * price, status, expiry time and order id. The status text is green when Status is "2" and red for
 * every other value.
 */
package com.brirafen.couriers.view.work.activity.meal

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemMealinfoBinding
import com.brirafen.couriers.bean.MyMealPackageBean
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.widget.adapter.QuickAdapter

class MealAdapter : QuickAdapter<MyMealPackageBean, ItemMealinfoBinding>() {

    override fun bindItem(holder: ItemMealinfoBinding, position: Int, data: MyMealPackageBean): ViewBinding {
        holder.tvTitle.text = "${data.TypeDescription}"
        holder.tvMaxcount.text = "${data.Num}"
        holder.tvUsecount.text = "${data.UseNum}"
        holder.tvUnusecount.text = "${data.RemainNum}"
        // The price goes through formatTrimmedString before display.
        holder.tvMoney.text = "${NumberFormatUtils.formatTrimmedString(data.PayPrice)}"
        holder.tvState.text = "${data.StatusDescription}"
        holder.tvOvertime.text = "失效时间:" + data.ExpireTime
        holder.tvOrdercode.text = "订单号:" + data.Id
        // Status is compared as a string. Only the exact value "2" gets green, and null or any
        // other code gets red.
        if (data.Status == "2"){
            holder.tvState.setTextColor(Color.parseColor("#25bc9d"))
        }else{
            holder.tvState.setTextColor(Color.parseColor("#d9001b"))
        }
        return holder;
    }
}
