/*
 * Shows a full-width single-choice list at the top-left of the window with a fixed height, turning
 * the status bar white while it is open. The constructor inflates the layout, and initView wires
 * the outer tap area, the adapter and a dismiss hook. The adapter reads the shared items list and
 * selectedIndex. show acts as a toggle: it opens the popup when hidden and closes it when open.
 * The dismiss listener, run on each close, restores the status bar.
 */
package com.brirafen.couriers.widget.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.utils.DisplayUtils
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import statusbar.StatusBarUtils

/**
 * 自定义下拉选择弹窗（列表单选）
 */
class TopSelectPopupWindow(
    private var maxHeight: Int,
    private val activity: Activity,
    var listener: TopSelectItemListener,
    val formatter: ((Any?) -> String)?,
) : PopupWindow() {

    private lateinit var mContentView: View
    private lateinit var titleView: TextView
    private lateinit var adapter: BaseRecycleAdapter<Any?>

    private var selectedIndex = -1

    private val items = mutableListOf<Any?>()

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mContentView = inflater.inflate(R.layout.popupwindow_select_list, null)
        contentView = mContentView
        width = DisplayUtils.getScreenWidth(activity)
        height = maxHeight
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        initView()
    }


    private fun initView() {
        // Taps on the v_out area of the layout close the popup, in addition to the outside-touch
        // setting.
        mContentView.findViewById<View>(R.id.v_out).setOnClickListener {
            dismiss()
        }
        titleView = mContentView.findViewById<TextView>(R.id.tv_title)
        val recyclerView = mContentView.findViewById<RecyclerView>(R.id.recyclerView)
        adapter = object : BaseRecycleAdapter<Any?>(activity, items, R.layout.item_popupwindow_select_list) {
            override fun convert(mContext: Context, holder: BaseViewHolder, t: Any?, position: Int) {
                val textView = holder.getView<TextView>(R.id.tv_content)
                textView.isSelected = (selectedIndex == position)
                // A null item with no formatter shows as the text "null".
                textView.text = formatter?.invoke(t) ?: t.toString()
            }
        }
        // The highlight is updated before the callback, then the popup closes.
        adapter.setOnItemClickListener { _, position ->
            selectedIndex = position
            adapter.notifyDataSetChanged()
            listener.onItemSelected(position, items[position])
            dismiss()
        }
        recyclerView.adapter = adapter
        setOnDismissListener {
            StatusBarUtils.resetStatusBar(activity)
        }
    }

    /**
     * selectedIndex is kept, so the same position stays highlighted in the new list.
     */
    fun setItems(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

    fun show(view: View) {
        if (!isShowing) {
            StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#FFFFFF"))
            // NO_GRAVITY with 0,0 places the popup at the top-left of the view's window; the view
            // only supplies that window.
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
        } else {
            dismiss()
        }
    }

    interface TopSelectItemListener {
        fun onItemSelected(position: Int, item: Any?)
    }
}
