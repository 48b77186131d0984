/*
 * Fills each row of the meal scope list with the station name of its MealScopeBean and returns the
 * same binding it was given.
 */
package com.brirafen.couriers.view.work.activity.meal.buy

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemMealscopeBinding
import com.brirafen.couriers.bean.MealScopeBean
import com.brirafen.couriers.widget.adapter.QuickAdapter

class MealScopeAdapter : QuickAdapter<MealScopeBean, ItemMealscopeBinding>() {
    override fun bindItem(
        holder: ItemMealscopeBinding,
        position: Int,
        data: MealScopeBean
    ): ViewBinding {

        // If StationName is null, toString() puts the literal text "null" in the row.
        holder.itemTextLeft.text = data.StationName.toString()
        return holder
    }

}
