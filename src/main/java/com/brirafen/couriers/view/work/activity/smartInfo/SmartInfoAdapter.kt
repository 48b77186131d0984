/*
 * Binds a list of DeskData to DyDeskBoxView rows and turns each box or desk click into a callback
 * on one of two listeners. Selection lives in isSelect flags on the data: selectBox and selectDesk
 * clear the earlier choice and redraw the whole list. Two partial refresh paths avoid a full
 * redraw. refreshBoxCountdown finds the row through the RecyclerView saved on attach.
 * updateDeskBoxes finds it through deskViewMap, which convert fills each time a row is bound.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.smartInfoBean.DeskData
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.weight.BoxState
import com.brirafen.couriers.weight.DyDeskBoxView
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class SmartInfoAdapter(context: Context?, mDatas: List<DeskData>) : BaseRecycleAdapter<DeskData>(context, mDatas, R.layout.item_desk_box_view) {
    /**
     * Both limits are 1, so selectBox and selectDesk each leave at most one item flagged after
     * they run.
     */
    companion object {
        // 可选择的箱格最大数量
        private const val MAX_SELECT_BOX_COUNT = 1

        // 可选择的副柜最大数量
        private const val MAX_SELECT_DESK_COUNT = 1
    }

    /** 当前操作的副柜回调 */
    private var currentDeskClickListener: OnCurrentDeskClickListener? = null

    /** 其他副柜回调 */
    private var deskClickListener: OnDeskClickListener? = null

    private val cachedList = mutableListOf<DeskData>()

    /** 保存每个位置对应的DyDeskBoxView引用（key: deskAddress） */
    private val deskViewMap = mutableMapOf<String, DyDeskBoxView?>()

    /** 保存RecyclerView引用，用于定向更新 */
    private var recyclerView: RecyclerView? = null

    /**
     * Runs on every bind, including recycled rows, so the map entry and the click handler are
     * replaced each time.
     */
    override fun convert(context: Context?, holder: BaseViewHolder?, data: DeskData?, position: Int) {
        val deskBoxView = holder?.getView<DyDeskBoxView>(R.id.desk_show)

        data?.let {
            // 保存引用（复用的视图先解除与旧副柜的关联）
            deskViewMap.values.removeAll { view -> view === deskBoxView }
            // Keyed by the desk address as a string, which is the same key updateDeskBoxes uses to
            // look it up.
            deskViewMap[it.deskAddress.toString()] = deskBoxView

            // 判断是否获取过箱格信息
            val hasRequestOrder = it.hasRequestOrder
            // 配置
            val deskConfig = it.deskConfig
            if (deskConfig != null) {
                // The semicolon-separated config becomes the layout list for the view, and the
                // title is built from the desk address.
                val splitConfig = deskConfig.split(";")
                deskBoxView?.refreshDesk(it.deskAddress, "${it.deskAddress}号副柜", "", splitConfig, it.boxState)
            }
            deskBoxView?.selectDesk(it.isSelect)
            // 副柜禁用状态
            deskBoxView?.isDeskEnable = it.hasNomalBox()
            // 副柜
            deskBoxView?.addItemClickListener { action, boxLocalIndex, boxState ->
                when (action) {
                    // 选择箱格
                    0 -> {
                        // A click with no box state is still consumed.
                        if (boxState == null) return@addItemClickListener true
                        // Only a box with no occupancy, delivery, failure or lock, and with
                        // statusType 0, 1 or 2, can be selected.
                        if (boxState.occupy == 0 && boxState.delivery == 0 && boxState.failed == 0 && boxState.locked == 0 &&
                            (boxState.statusType == 2 || boxState.statusType == 0 || boxState.statusType == 1)
                        ) {
                            selectBox(boxState)
                            // Selecting a box clears the desk selection, then reports the box with
                            // isSelect true.
                            selectDesk(null)
                            currentDeskClickListener?.onBoxStateClick(true, position, boxLocalIndex, deskBoxView, boxState)
                        }
                    }

                    // 按箱格状态分发操作
                    1 -> {
                        if (boxState == null) return@addItemClickListener true
                        // The first matching branch wins, and a state that matches none is
                        // ignored. For example, occupy 0, delivery 0 and rentStatus 1 fails the
                        // idle branch, which needs rentStatus 0, and reaches the rent/contract
                        // branch. An occupied box that is not the user's own order triggers no
                        // callback.
                        when {
                            boxState.occupy == 1 && boxState.occupyIsSelfOrder && boxState.delivery == 0 -> {
                                currentDeskClickListener?.onSelfOrderBoxClick(position, boxLocalIndex, deskBoxView, boxState)
                            }

                            boxState.occupy == 0 && boxState.delivery == 0 && boxState.failed == 0 && boxState.locked == 0 &&
                                    boxState.rentStatus == 0 && boxState.pactStatus == 0 &&
                                    (boxState.statusType == 1 || boxState.statusType == 2 || boxState.statusType == 0) -> {
                                currentDeskClickListener?.onBoxStateClick(false, position, boxLocalIndex, deskBoxView, boxState)
                            }

                            boxState.delivery == 1 -> {
                                currentDeskClickListener?.onDeliveryBoxClick(position, boxLocalIndex, deskBoxView, boxState)
                            }

                            boxState.occupy == 0 && (boxState.rentStatus == 1 || boxState.pactStatus == 1 || boxState.pactStatus == 2) -> {
                                currentDeskClickListener?.onRentOrContractBoxClick(position, boxLocalIndex, deskBoxView, boxState)
                            }
                        }
                    }

                    // selectBox(null) also calls onBoxStateClick(true, 0, 0, null, null). This
                    // adapter does not flag the desk itself; that is left to the listener.
                    3 -> {
                        // 选择副柜
                        selectBox(null)
                        deskClickListener?.onDeskClick(position, deskBoxView, data)
                    }
                }
                // Every action returns true, including codes with no branch.
                return@addItemClickListener true
            }
        }
    }

    /** 从指定位置起取最多3个副柜编号，以逗号拼接 */
    fun getDeskNos(start: Int): String {
        var deskNos = ""
        // Example: with 5 desks and start 3, indices 3 and 4 are added and the loop stops at 5.
        // The result ends with a trailing comma.
        for (offset in 0 until 3) {
            val index = start + offset
            if (mDatas.size <= index) break
            deskNos += "${mDatas[index].deskNo},"
        }
        return deskNos
    }

    /**
     * RecycleView依附时调用
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for refreshBoxCountdown and cleared on detach, so a refresh after detach returns
        // early.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** 根据副柜编号查找对应DeskData对象 */
    fun findDeskByNo(deskNo: String?): DeskData? {
        if (TextUtils.isEmpty(deskNo)) return null
        // Matches on the string form of deskNo and returns the first desk found. Null or empty
        // input returns null.
        return mDatas.find { it.deskNo.toString() == deskNo }
    }

    /** 选择箱格（null取消选择） */
    fun selectBox(boxState: BoxState?) {
        if (MAX_SELECT_BOX_COUNT <= 0) return
        val selectBoxCount = getSelectedBoxStates().size
        // With a limit of 1, an existing selection is always cleared before the new one is
        // applied.
        if (selectBoxCount >= MAX_SELECT_BOX_COUNT)
            getSelectedBoxStates().firstOrNull()?.isSelect = false
        if (boxState != null) {
            mDatas.forEach {
                it.boxState?.forEach { state ->
                    if (state == boxState) {
                        state.isSelect = true
                        notifyDataSetChanged()
                        return
                    }
                }
            }
        } else {
            // Clearing the selection tells the current-desk listener with zero positions and null
            // view and state.
            currentDeskClickListener?.onBoxStateClick(true, 0, 0, null, null)
            notifyDataSetChanged()
        }
    }

    /** 选择副柜（null取消副柜选择） */
    fun selectDesk(selectDesk: DeskData?) {
        if (MAX_SELECT_DESK_COUNT <= 0) return
        // Works like selectBox: the earlier desk is unflagged first, and equality picks the desk
        // to flag.
        val deskSelectCount = getSelectedDesks().size
        if (deskSelectCount >= MAX_SELECT_DESK_COUNT)
            getSelectedDesks().firstOrNull()?.isSelect = false
        if (selectDesk != null) {
            mDatas.forEach {
                if (selectDesk == it) {
                    selectDesk.isSelect = true
                    notifyDataSetChanged()
                    return
                }
            }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * 获取上一个选中的箱格
     * */
    fun getSelectedBoxStates(): ArrayList<BoxState> {
        // Collects flagged states from every desk in list order, and selectBox relies on this to
        // find the one to clear.
        val selectedDesks = ArrayList<BoxState>()
        mDatas.forEach {
            val desks = it.boxState?.filter { state -> state.isSelect }
            if (!desks.isNullOrEmpty()) selectedDesks.addAll(desks)
        }
        return selectedDesks
    }

    /**
     * 获取上一个选中的副柜
     * */
    fun getSelectedDesks(): ArrayList<DeskData> {
        val selectedDesks = ArrayList<DeskData>()
        mDatas.forEach { if (it.isSelect) selectedDesks.add(it) }
        return selectedDesks
    }

    /** 刷新指定副柜柜号的箱格状态（局部刷新） */
    fun refreshBoxCountdown(deskAddress: Int, boxStates: List<BoxState>) {
        LogUtils3.debugTagged("timer_update", "开始更新倒计时: desk=$deskAddress")

        // Without an attached RecyclerView there is no row to find, so the update is dropped.
        if (recyclerView == null) return

        try {
            // 通过RecyclerView获取对应位置的ViewHolder
            val position = deskAddress - 1
            // Returns null for rows that are not laid out, such as those scrolled off screen, and
            // those are skipped.
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (viewHolder == null) return

            // 获取Holder
            val holder = viewHolder as? BaseViewHolder
            if (holder == null) return

            // 获取副柜视图
            val deskBoxView = holder.getView<DyDeskBoxView>(R.id.desk_show)
            if (deskBoxView == null) return

            // The view must be attached and report its layout ready before its box list is
            // redrawn.
            val isReady = deskBoxView.isAttachedToWindow && deskBoxView.isLayoutReady()
            if (!isReady) return

            // 调用 DyDeskBoxView 的刷新方法，传递完整的箱格列表
            deskBoxView.refreshBoxListState(boxStates)

        } catch (e: Exception) {
            LogUtils3.debugTagged("timer_update", "更新倒计时失败: desk=$deskAddress")
        }
    }

    /** 动态更新对应副柜箱格状态 */
    fun updateDeskBoxes(results: List<DeskData>?) {
        LogUtils3.debugTagged("multi_update", "更新副柜信息 ${deskViewMap.size}, ${results?.size}")
        // An empty map means no row has been bound yet, so there is nothing to update.
        if (deskViewMap.isEmpty()) return
        results?.forEach { deskResult ->
            // ---- 空值检查 ----
            val states = deskResult.boxState
            // A desk with a null or empty state list is skipped, so its view keeps its previous
            // boxes.
            if (states == null || states.isEmpty()) {
                LogUtils3.debugTagged(
                    "multi_update", "⚠️ 跳过空状态副柜: address=${deskResult.deskAddress}, " +
                            "boxState=null或空"
                )
                return@forEach  // 跳过
            }
            // Only desks whose row has been bound have a view here; results for other addresses
            // are ignored.
            val deskView = deskViewMap[deskResult.deskAddress.toString()]
            if (deskView != null) {
                // ---- 禁用状态 ----
                val hasNomalBox = deskResult.hasNomalBox()
                // The enabled state is applied even when the view is not ready for a box redraw.
                deskView.isDeskEnable = hasNomalBox
                // ---- 视图就绪检查 ----
                val isReady = deskView.isAttachedToWindow && deskView.isLayoutReady()
                if (isReady) {
                    deskView.refreshBoxListState(states)
                }
            }
        }
    }

    /** 其他副柜回调接口 */
    interface OnDeskClickListener {
        /**
         * Called for action 3, after the box selection has been cleared.
         */
        fun onDeskClick(position: Int, boxView: DyDeskBoxView, data: DeskData)
    }

    /** 当前操作的副柜回调接口 */
    interface OnCurrentDeskClickListener {
        /** 点击了箱格 */
        fun onBoxStateClick(isSelect: Boolean, position: Int, boxLocalIndex: Int, boxView: DyDeskBoxView?, boxState: BoxState?)

        /** 点击了自有快件箱格 */
        fun onSelfOrderBoxClick(position: Int, boxLocalIndex: Int, boxView: DyDeskBoxView, boxState: BoxState)

        /** 点击了配送中箱格 */
        fun onDeliveryBoxClick(position: Int, boxLocalIndex: Int, boxView: DyDeskBoxView, boxState: BoxState)

        /** 点击了租用或合约箱 */
        fun onRentOrContractBoxClick(position: Int, boxLocalIndex: Int, boxView: DyDeskBoxView, boxState: BoxState)
    }

    /**
     * 设置当前操作的副柜的监听事件
     */
    fun setOnCurrentDeskOnClickListener(listener: OnCurrentDeskClickListener?) {
        // Null removes the listener, and the click callbacks then do nothing.
        currentDeskClickListener = listener
    }

    /**
     * 设置其他副柜的监听事件
     */
    fun setOnDeskClickListener(listener: OnDeskClickListener) {
        deskClickListener = listener
    }

}
