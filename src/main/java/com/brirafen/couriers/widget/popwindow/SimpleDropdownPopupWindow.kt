/*
 * Shows a single-choice list in a popup anchored below a view, sized from the anchor and from the
 * room left under it. The constructor wires a RecyclerView whose adapter reads the shared items
 * list and selectedIndex. setItems and setSelectedIndex change that state and rebind the list.
 * showDropdown sets width and height before showing, and measureListHeight also fixes the list's
 * own height. A tap records the index, refreshes the highlight, reports the item to the listener
 * and closes the popup.
 */
package com.brirafen.couriers.widget.popwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.weight.InDividerItemDecoration
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import kotlin.math.max
import kotlin.math.min

/**
 * 自定义下拉选择弹窗（列表选择）
 *
 * 作用：用最小封装完成“按钮触发 -> 展示列表 -> 单选回调 -> 选中态反馈”的通用下拉框能力。
 *
 * 布局：复用 `popupwindow_simple_dropdown.xml`
 * - 动画：复用 `dropdown_enter.xml`（由本弹窗在显示时应用）
 */
class SimpleDropdownPopupWindow(
    private val context: Context,
    private val listener: DropdownItemListener,
    private val formatter: ((Any?) -> String)? = null,
    private val fixedWidth: Int? = null,
    private val maxVisibleItems: Int = 8,
) : PopupWindow() {

    interface DropdownItemListener {
        fun onItemSelected(index: Int, item: Any?)
    }

    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BaseRecycleAdapter<Any?>

    private val items = mutableListOf<Any?>()
    /**
     * A value of -1 highlights no row, and so does any index outside items, since no bound
     * position matches it.
     */
    private var selectedIndex: Int = -1

    init {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.popupwindow_simple_dropdown, null)
        contentView = rootView

        recyclerView = rootView.findViewById(R.id.recycler_view)

        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        adapter = object : BaseRecycleAdapter<Any?>(context, items, R.layout.item_popupwindow_select_list) {
            override fun convert(mContext: Context, holder: BaseViewHolder, t: Any?, position: Int) {
                val tv = holder.getView<TextView>(R.id.tv_content)

                // 选中态
                tv.isSelected = (selectedIndex == position)

                // Without a formatter the row shows toString(), so a null item appears as the text
                // "null".
                tv.text = formatter?.invoke(t) ?: t.toString()
            }
        }
        // The highlight is refreshed before the callback, and dismiss comes last, so the listener
        // runs while the popup is still showing.
        adapter.setOnItemClickListener { _, position ->
            selectedIndex = position
            adapter.notifyDataSetChanged()
            listener.onItemSelected(position, items[position])
            dismiss()
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(InDividerItemDecoration(recyclerView.context))
        recyclerView.adapter = adapter
    }

    fun setItems(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
        selectedIndex = -1
    }

    /**
     * Returns this popup so calls can be chained; the index is not range-checked.
     */
    fun setSelectedIndex(index: Int) = apply {
        selectedIndex = index
        adapter.notifyDataSetChanged()
    }

    fun showDropdown(anchor: View, xOff: Int = 0, yOff: Int = DisplayUtils.dpToPx(context, 4f)) {
        // A second call while the popup is open is ignored, so the size is worked out once per
        // showing.
        if (isShowing) return

        // 下拉框宽度：默认与按钮一致；如果传入 fixedWidth（dp）则优先使用固定宽度
        width = if (fixedWidth != null) DisplayUtils.dpToPx(context, fixedWidth.toFloat()) else anchor.width

        // The width is set just above: fixedWidth is taken as dp, otherwise the anchor's current
        // pixel width is used, so the anchor must already be laid out.
        height = measureListHeight(anchor)

        showAsDropDown(anchor, xOff, yOff)
        rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dropdown_enter))
    }

    /**
     * Example on a display where 44dp is 132px and 4dp is 12px: 8 items give 1056px. With a 2400px
     * screen, an anchor top at 600px and an anchor height of 150px, 1638px remain below; 60% of
     * that is 982px, so the list gets 982px. If little or negative space remains, min picks that
     * small value and the two-row floor of 264px wins.
     */
    private fun measureListHeight(anchor: View): Int {
        val itemHeightPx = DisplayUtils.dpToPx(context, 44f)
        val maxItems = maxVisibleItems
        val preferred = itemHeightPx * maxItems

        val screenHeight = context.resources.displayMetrics.heightPixels
        val anchorLoc = IntArray(2)
        anchor.getLocationInWindow(anchorLoc)
        // 给弹窗留一点边距，避免贴边
        val spaceBelow = screenHeight - anchorLoc[1] - anchor.height - DisplayUtils.dpToPx(context, 4f)
        val maxAllowed = (spaceBelow * 0.6).toInt()
        val target = min(preferred, maxAllowed)
        val minHeight = itemHeightPx * 2
        val finalH = max(target, minHeight)

        // 直接设置列表高度
        recyclerView.layoutParams.height = finalH
        // The returned value also becomes the popup height, so the window and its list match.
        return finalH
    }
}
