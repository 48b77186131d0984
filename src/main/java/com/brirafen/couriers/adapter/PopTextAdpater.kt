package com.brirafen.couriers.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brirafen.courier.R
import com.brirafen.couriers.bean.PopTextBean
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class PopTextAdpater(
    mContext: Context,
    mData: MutableList<PopTextBean>
) : BaseRecycleAdapter<PopTextBean>(mContext, mData, R.layout.item_pop_text) {

    override fun convert(context: Context?, holder: BaseViewHolder?, bean: PopTextBean?, i: Int) {
        if (bean != null && holder != null) {

            // Both branches set visibility because holders are reused, and a stale state would
            // otherwise carry over to another row.
            if (i == 0) {
                holder.getView<View>(R.id.view_top).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.view_top).visibility = View.GONE
            }

            // The bottom divider is hidden only on the last row, judged by itemCount at bind time.
            if (i != itemCount - 1) {
                holder.getView<View>(R.id.view).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.view).visibility = View.GONE
            }

            val tvContent = holder.getView(R.id.tv_content) as TextView
            tvContent.text = bean.content

            val ivSelect = holder.getView(R.id.iv_select) as ImageView
            if (bean.isSelect) {
                ivSelect.visibility = View.VISIBLE
                ivSelect.setImageResource(R.drawable.cb_checked)
                tvContent.setTextColor(ContextCompat.getColor(context!!, R.color.tab_bar_blue))
            } else {
                ivSelect.visibility = View.GONE
                tvContent.setTextColor(ContextCompat.getColor(context!!, R.color.primarytext))
            }
        }
    }
}
