/*
 * Binds each type's dictKey to a selectable title and tracks one selected position. A tap moves
 * the selection, redraws the list so only that row shows as selected, and reports the item through
 * call.
 */
package com.brirafen.couriers.weight.dialog

import android.content.Context
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.StopSelfTypeBean
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class StopSelfTypeAdapter(
    context: Context,
    private val call: (StopSelfTypeBean) -> Unit
) : BaseRecycleAdapter<StopSelfTypeBean>(context, ArrayList(), R.layout.item_stop_self_type) {

    /**
     * Starts at 0, so the first row shows as selected on the first bind, and it is not reset when
     * new data is set.
     */
    private var selectedPosition = 0

    override fun convert(
        c: Context?,
        holder: BaseViewHolder,
        item: StopSelfTypeBean,
        position: Int
    ) {
        (holder.getView(R.id.tvTitle) as TextView?)?.apply {
            text = item.dictKey
            isSelected = selectedPosition == position

            setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                call.invoke(item)
            }
        }
    }

}
