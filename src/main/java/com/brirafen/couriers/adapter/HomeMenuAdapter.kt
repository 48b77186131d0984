package com.brirafen.couriers.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.HomeMenuBean
import com.brirafen.couriers.utils.ClickUtils
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

/**
 * 首页菜单适配器（带未读计数功能）
 */
class HomeMenuAdapter(mContext: Context, list: MutableList<HomeMenuBean>?, layoutId: Int) :
    BaseRecycleAdapter<HomeMenuBean>(mContext, list, layoutId) {

    private var itemClickListener: ((HomeMenuBean, Int) -> Unit)? = null

    override fun convert(context: Context?, holder: BaseViewHolder?, t: HomeMenuBean, i: Int) {
        holder?.let {
            // 设置图标
            it.setImageResource(R.id.iv_menu_icon, t.icon)
            // 设置标题
            it.setText(R.id.tv_menu_title, t.title)

            // 设置未读计数
            val tvUnreadCount = it.getView(R.id.tv_unread_count) as TextView
            // Zero or negative counts hide the badge; counts above 99 show "99+", so 100 and up
            // share one label.
            if (t.unReadCount > 0) {
                tvUnreadCount.visibility = View.VISIBLE
                // 如果超过99显示99+
                tvUnreadCount.text = if (t.unReadCount > 99) "99+" else t.unReadCount.toString()
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the title does not move
                // when the count drops to zero.
                tvUnreadCount.visibility = View.INVISIBLE
            }

            // 点击事件
            ClickUtils.setThrottledClickListener(it.itemView, 700) { view ->
                itemClickListener?.invoke(t, i)
            }
        }
    }

    /**
     * 设置点击事件
     */
    fun setItemClickListener(listener: ((HomeMenuBean, Int) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * 更新指定key的菜单未读数
     */
    fun updateUnReadCount(key: Int, unReadCount: Int) {
        // Only the first item with this key is updated; an unknown key leaves the list and views
        // unchanged.
        val position = mDatas.indexOfFirst { it.key == key }
        if (position >= 0) {
            mDatas[position].unReadCount = unReadCount
            notifyItemChanged(position)
        }
    }
}
