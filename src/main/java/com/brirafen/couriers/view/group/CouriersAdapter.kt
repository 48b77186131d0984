/*
 * Binds each courier record to a team-member row with a swipe menu, where admin rows cannot be
 * swiped open and show the tvLevelShow badge. Tapping the row's delete control passes the record
 * and its bound position to the constructor callback. The owner then decides whether to call
 * removeItem, which drops that entry from the shared data list.
 */
package com.brirafen.couriers.view.group

import android.content.Context
import com.brirafen.courier.R
import com.brirafen.couriers.bean.CouriersInfoBean
import com.brirafen.couriers.weight.SwipeMenuLayout
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class CouriersAdapter(
    context: Context?,
    mData: MutableList<CouriersInfoBean>,
    private var callback: (data: CouriersInfoBean?, position: Int) -> Unit
) :
    BaseRecycleAdapter<CouriersInfoBean>(context, mData, R.layout.item_group_team_user) {


    override fun convert(
        context: Context?,
        holder: BaseViewHolder,
        item: CouriersInfoBean,
        position: Int
    ) {
        val swipeMenuLayout = holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
        if (item.isAdmin) {
            swipeMenuLayout.setSwipeEnable(false)
            holder.setText(R.id.tvUserName, "${item.courierName}")
            holder.setVisible(R.id.tvLevelShow, true)
        } else {
            swipeMenuLayout.setSwipeEnable(true)
            holder.setText(R.id.tvUserName, item.courierName)
            holder.setVisible(R.id.tvLevelShow, false)
        }
        holder.setText(R.id.tvUserPhone, item.courierMobile)
        holder.setOnClickListener(R.id.tvDeleteUser) {
            callback.invoke(item, position)
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, so the positions captured by the delete listeners
     * refresh to match the shortened list.
     */
    fun removeItem(position: Int) {
        mDatas.removeAt(position)
        notifyDataSetChanged()
    }
}
