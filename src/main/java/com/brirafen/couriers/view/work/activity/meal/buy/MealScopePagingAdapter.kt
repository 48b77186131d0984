/*
 * Paging version of MealScopeAdapter that fills the same row layout with the station name of each
 * item the paging flow delivers.
 */
package com.brirafen.couriers.view.work.activity.meal.buy

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemMealscopeBinding
import com.brirafen.couriers.bean.MealScopeBean
import com.brirafen.couriers.widget.adapter.paging.QuickPagingAdapter

class MealScopePagingAdapter : QuickPagingAdapter<MealScopeBean, ItemMealscopeBinding>() {

    override fun bindItem(
        holder: ItemMealscopeBinding,
        position: Int,
        bean: MealScopeBean?
    ): ItemMealscopeBinding {
        // bean is nullable, and when it is null the safe call followed by toString() shows the
        // text "null".
        holder.itemTextLeft.text = bean?.StationName.toString()
        return holder
    }
}
