/*
 * Backs the intercept RecyclerView with an in-memory list and shows a single item_empty
 * placeholder row while that list is empty. setData replaces the list, appendData adds a page, and
 * removeItem drops an entry; each then notifies the RecyclerView. Delete taps on a row are passed
 * to the listener that the activity registers.
 */
package com.brirafen.couriers.view.intercept

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.InterceptExpressItem
import com.brirafen.couriers.widget.round.RoundedLayout

class InterceptExpressListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this list is empty, getItemCount reports 1, and that single position is the
     * placeholder.
     */
    private val items = mutableListOf<InterceptExpressItem>()
    private var onDeleteListener: ((InterceptExpressItem) -> Unit)? = null

    fun setOnDeleteListener(listener: (InterceptExpressItem) -> Unit) {
        onDeleteListener = listener
    }

    fun setData(list: List<InterceptExpressItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun appendData(list: List<InterceptExpressItem>) {
        val startPosition = items.size
        // Items already present are not checked, so a repeated entry in a later page appears
        // twice.
        items.addAll(list)
        // Only the new range is announced, unless the list was empty and showed the placeholder,
        // in which case the whole list is refreshed. For example, appending 5 items to 10 inserts
        // positions 10 to 14.
        if (startPosition == 0) notifyDataSetChanged() else notifyItemRangeInserted(startPosition, list.size)
    }

    fun removeItem(item: InterceptExpressItem) {
        // Drops the first entry equal to item. Removing the last one turns the view back into the
        // placeholder.
        items.remove(item)
        notifyDataSetChanged()
    }

    /**
     * Type 1 is the placeholder and type 0 is a normal row; the type depends only on whether the
     * list is empty, not on position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_intercept_express_list, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // position indexes items only for normal rows; the placeholder holder ignores
            // position.
            holder.bind(items[position])
        } else if (holder is EmptyViewHolder) {
            holder.bind()
        }
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 1 else items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvExpressNo: TextView = itemView.findViewById(R.id.tv_express_no)
        private val tvExpressCompany: TextView = itemView.findViewById(R.id.tv_express_company)
        private val rlDelete: RoundedLayout = itemView.findViewById(R.id.rlDelete)

        fun bind(item: InterceptExpressItem) {
            tvExpressNo.text = item.expressNo
            tvExpressCompany.text = item.expressCompanyName
            // The listener is set again on every bind, so a recycled view reports the item it
            // currently shows.
            rlDelete.setOnClickListener {
                onDeleteListener?.invoke(item)
            }
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvEmptyTip: TextView = itemView.findViewById(R.id.tvEmptyTip)

        fun bind() {
        }
    }

    companion object {

    }
}
