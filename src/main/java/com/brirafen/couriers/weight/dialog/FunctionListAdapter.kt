/*
 * Shows one RecyclerView list that mixes category headers and menu entries, and picks the view
 * type for each position from the item's subtype. getItemViewType maps each item to a type code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder casts the holder back
 * by the item's subtype, so these mappings must stay in step. A tap on a menu entry is throttled
 * and passed to onItemClick, which the host sets after construction.
 */
package com.brirafen.couriers.weight.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.FunctionListItem
import com.brirafen.couriers.bean.HomeMenuBean
import com.brirafen.couriers.utils.ClickUtils

/**
 * 功能列表适配器，显示分类标题和菜单项
 */
class FunctionListAdapter(
    private val context: Context,
    private val items: List<FunctionListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        private const val TYPE_CATEGORY_HEADER = 0
        private const val TYPE_MENU_ITEM = 1
    }

    /**
     * Read when a tap happens, not when a row is bound, so setting it after binding still takes
     * effect; while it is null, taps do nothing.
     */
    var onItemClick: ((HomeMenuBean) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FunctionListItem.CategoryHeader -> TYPE_CATEGORY_HEADER
            is FunctionListItem.MenuItem -> TYPE_MENU_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than the header falls through to the menu layout, so a new item type
        // needs its own branch here.
        return when (viewType) {
            TYPE_CATEGORY_HEADER -> {
                val view = inflater.inflate(R.layout.item_function_category, parent, false)
                CategoryHeaderViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_home_menu, parent, false)
                MenuItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having given this position the matching type; a
        // mismatch throws ClassCastException.
        when (val item = items[position]) {
            is FunctionListItem.CategoryHeader -> {
                (holder as CategoryHeaderViewHolder).bind(item)
            }
            is FunctionListItem.MenuItem -> {
                (holder as MenuItemViewHolder).bind(item.menu, position)
            }
        }
    }

    /**
     * 分类标题ViewHolder
     */
    inner class CategoryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_category_title)

        fun bind(item: FunctionListItem.CategoryHeader) {
            titleView.text = item.title
        }
    }

    /**
     * 菜单项ViewHolder
     */
    inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun onMenuClick(view: View, menu: HomeMenuBean) {
            onItemClick?.invoke(menu)
        }

        fun bind(menu: HomeMenuBean, position: Int) {
            // These views are looked up on every bind rather than cached the way the header holder
            // caches its title.
            itemView.findViewById<ImageView>(R.id.iv_menu_icon).setImageResource(menu.icon)
            itemView.findViewById<TextView>(R.id.tv_menu_title).text = menu.title

            val unreadView = itemView.findViewById<TextView>(R.id.tv_unread_count)
            // For example, 7 shows "7" and 150 shows "99+"; zero or a negative count hides the
            // badge with INVISIBLE, which keeps its space in the layout.
            if (menu.unReadCount > 0) {
                unreadView.visibility = View.VISIBLE
                unreadView.text = if (menu.unReadCount > 99) "99+" else menu.unReadCount.toString()
            } else {
                unreadView.visibility = View.INVISIBLE
            }

            // The listener is replaced on every bind so a recycled row reports the menu it now
            // shows; 700 is the interval passed to the throttle.
            ClickUtils.setThrottledClickListener(
                itemView,
                700L,
                { view ->
                    onMenuClick(view, menu)
                })
        }
    }

}
