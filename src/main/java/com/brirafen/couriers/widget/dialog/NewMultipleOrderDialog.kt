/*
 * Shows a bottom sheet that pages through the packages stored in one locker cell, one page per
 * package, and passes the courier's actions on the visible package to a PackageActionListener.
 * create puts the cell state and package list into arguments and sets the listener; onViewCreated
 * reads them back, fills the header, wires the buttons and calls setupViewPager. The page-change
 * callback keeps currentPosition in step with the visible page, and the action buttons use that
 * index through getSelectedPackage. After each page change, postHeightAdjust resizes the pager to
 * the visible page's height, and updatePagePadding then reapplies the stored side padding.
 */
package com.brirafen.couriers.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.brirafen.courier.R
import com.brirafen.couriers.bean.PackageCellStorageDetailBean
import com.brirafen.couriers.utils.throttleClick
import com.brirafen.couriers.view.work.activity.smartInfo.adapter.MultipleOrderPagerAdapter
import com.brirafen.couriers.weight.BoxState
import com.brirafen.couriers.widget.DotIndicatorView
import com.uuzuche.lib_zxing.DisplayUtil

class NewMultipleOrderDialog : DialogFragment(R.layout.dialog_multiple_order) {

    /**
     * Callbacks the host implements; the dialog only passes along the cell state and the chosen
     * package, and the work itself happens in the host.
     */
    interface PackageActionListener {
        fun onOpenBoxCheck(boxState: BoxState?, data: PackageCellStorageDetailBean)
        fun onReportFailure(boxState: BoxState)
        fun onPickUp(boxState: BoxState?, data: PackageCellStorageDetailBean)
        /**
         * 发送取件消息
         */
        fun onSendMessage(boxState: BoxState?, bean: PackageCellStorageDetailBean)

        fun onItemClick(position: Int, bean: PackageCellStorageDetailBean)

        fun onItemChildClick(view: View, position: Int, bean: PackageCellStorageDetailBean)
    }

    companion object {
        /**
         * 创建弹窗，格口状态与包裹列表通过 arguments 传递
         */
        fun create(
            data: List<PackageCellStorageDetailBean>,
            boxState: BoxState,
            listener: PackageActionListener?
        ): NewMultipleOrderDialog =
            NewMultipleOrderDialog().apply {
                // The list is copied into an ArrayList so it can be stored as a Serializable;
                // these keys must match the ones read back in onViewCreated.
                arguments = Bundle().apply {
                    putSerializable("arg_box_state", boxState)
                    putSerializable("ARG_BOX_DATA", ArrayList(data))
                }
                // The listener is kept in a field, not in arguments, so it is set only on
                // instances made through create.
                this.listener = listener
            }
    }

    private var listener: PackageActionListener? = null
    private var boxState: BoxState? = null
    private var adapter: MultipleOrderPagerAdapter? = null
    /**
     * Index of the page the pager last reported as selected; it starts at 0 and picks the package
     * for the action buttons and for height measuring.
     */
    private var currentPosition = 0
    private var viewPager: ViewPager2? = null
    /**
     * Side padding the pager should have, recorded by setupViewPager and reapplied by
     * updatePagePadding after scrolling settles or the height changes.
     */
    private var paddingLeft = 0
    private var paddingRight = 0

    override fun onStart() {
        super.onStart()
        applyWindowParams()
    }

    /**
     * Docks the window to the bottom edge at full width and content height, dims the screen behind
     * at 40 percent, and clears the decor padding and background so the layout's own shape shows.
     */
    fun applyWindowParams() {
        dialog!!.window!!.apply {
            val params = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // The flag is ORed in so flags already set on the window are kept.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.4f
                windowAnimations = R.style.popWindow_bottom_animation
            }
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            if (activity != null) {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getSerializable overload is used; on older versions a missing or
        // wrongly typed value becomes null through the safe cast.
        val boxState: BoxState? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("arg_box_state", BoxState::class.java)
        else
            arguments?.getSerializable("arg_box_state") as? BoxState)
        // Only the ArrayList itself can be checked at runtime; the element type is assumed to be
        // the bean type.
        @Suppress("UNCHECKED_CAST")
        val details: List<PackageCellStorageDetailBean>? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("ARG_BOX_DATA", ArrayList::class.java) as? List<PackageCellStorageDetailBean>
        else
            arguments?.getSerializable("ARG_BOX_DATA") as? List<PackageCellStorageDetailBean>)
        this.boxState = boxState

        //取消
        view.findViewById<TextView>(R.id.ivCloseDialog).throttleClick {
            dismiss()
        }

        // Without a cell state the header texts and the failure-report button are left unbound.
        if (boxState != null) {
            val titleTip = view.findViewById<TextView>(R.id.titleTip)
            val tvOrderType = view.findViewById<TextView>(R.id.tvOrderType)
            val tvReportFailure = view.findViewById<TextView>(R.id.reportFailure)
            tvOrderType.text = boxState.orderTypeName
            titleTip?.text =
                "${boxState.deskNo}-${boxState.deskBoxNo}${boxState.boxCellTypeSizeName()}格口 ${boxState.boxNumber}· ${details?.size ?: 0} 个包裹"
            // The failure report reaches the listener first and then the dialog closes; the other
            // action buttons leave it open.
            tvReportFailure.throttleClick {
                listener?.onReportFailure(boxState)
                dismiss()
            }
        }
        // Without a package list neither the pager nor the three action buttons are set up.
        if (details != null) {
            setupViewPager(view, details)

            val tvOpenBoxCheck = view.findViewById<LinearLayout>(R.id.tvOpenBoxCheck)
            val tvOpenBoxPickUp = view.findViewById<TextView>(R.id.tvOpenBoxPickUp)
            val tvRSendMessage = view.findViewById<TextView>(R.id.tvRSendMessage)
            tvOpenBoxCheck.throttleClick {
                // Each action looks up the package under currentPosition at click time and does
                // nothing if that index is outside the list.
                getSelectedPackage()?.let { item ->
                    listener?.onOpenBoxCheck(boxState, item)
                }
            }

            tvOpenBoxPickUp.throttleClick {
                getSelectedPackage()?.let { item ->
                    listener?.onPickUp(boxState, item)
                }
            }


            tvRSendMessage.throttleClick {
                getSelectedPackage()?.let { item ->
                    listener?.onSendMessage(boxState, item)
                }
            }
        }

    }

    override fun onDestroy() {
        // Clearing the listener stops the dialog from holding the host after it is destroyed; any
        // later callback reaches nothing.
        listener = null
        super.onDestroy()
    }

    /**
     * 更新指定位置的快递公司显示
     * @param position 包裹索引位置
     * @param expressCompany 新快递公司名称
     */
     fun updateExpressCompany(expressCompany: String,position: Int,index: Int) {
        adapter?.updateExpressName(expressCompany,position, index)
    }

    /**
     * 更新指定位置的接收电话
     * @param position 包裹索引位置
     * @param phone 新电话
     */
    fun updatePhone(phone: String,position: Int) {
        // Like updateExpressCompany, a no-op while the adapter is still null.
        adapter?.updateReceiverPhone(phone,position)
    }


    private fun setupViewPager(view: View, details: List<PackageCellStorageDetailBean>) {
        //文本滑动窗口的间距
        val pageMargin = DisplayUtil.dip2px(requireContext(), 10f)
        //文本左右间距
        val offsetPx = DisplayUtil.dip2px(requireContext(), 10f)
        viewPager = view.findViewById(R.id.vp_package_list)
        val indicator = view.findViewById<DotIndicatorView>(R.id.indicator_packages)

        // Adapter taps are mapped to the listener with the arguments reordered to (position,
        // bean); the express tap passes the dialog's root view, not the tapped view.
        adapter = MultipleOrderPagerAdapter(details).apply {
            phoneClickListener = { data, position ->
                listener?.onItemClick(position,data)
            }
            expressClickListener = { data, position ->
                listener?.onItemChildClick(view,position,data)
            }
        }
        viewPager?.apply {
            this.adapter = this@NewMultipleOrderDialog.adapter
            // Two pages on each side stay bound, so neighbouring pages are already drawn when they
            // show in the side padding.
            offscreenPageLimit = 2
            // The pager's first child is its internal RecyclerView; turning off clipping lets
            // pages draw into the side padding so adjacent pages peek in.
            val rv = getChildAt(0) as RecyclerView
            rv.clipToPadding = false
            rv.clipChildren  = false
            rv.overScrollMode = View.OVER_SCROLL_NEVER
            // 判断列表大小设置不同padding
            if (details.size > 1) {
                // 多数据时使用普通padding，允许相邻内容显示
                setPadding(offsetPx, 0, offsetPx, 0)
                // The values are copied into the dialog's fields because updatePagePadding
                // restores the pager to them later.
                this@NewMultipleOrderDialog.paddingLeft = offsetPx
                this@NewMultipleOrderDialog.paddingRight = offsetPx
            } else {
                // 单数据时使用零padding，并隐藏指示器
                setPadding(0, 0, 0, 0)
                this@NewMultipleOrderDialog.paddingLeft = 0
                this@NewMultipleOrderDialog.paddingRight = 0
                indicator?.visibility = View.GONE
            }

            // 初始选中第一页
            currentPosition = 0

            // 组合边距变换
            val composite = CompositePageTransformer().apply {
                // Each page is shifted by the 10 dp margin so adjacent pages keep a visible gap.
                addTransformer(MarginPageTransformer(pageMargin))
            }
            setPageTransformer(composite)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Padding is restored only once scrolling has come to rest, not during a drag.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        updatePagePadding()
                    }
                }

                override fun onPageSelected(position: Int) {
                    // currentPosition must be set before postHeightAdjust runs, because it
                    // measures the page at that index.
                    currentPosition = position
                    postHeightAdjust()
                }
            })
        }


        // 绑定指示器
        indicator?.setViewPager(viewPager!!)

        // The first page is measured after 150 ms so its view holder has had time to be created;
        // if it still does not exist, postHeightAdjust leaves the height as it is.
        viewPager?.postDelayed({
            postHeightAdjust()
        }, 150)
    }

    /**
     * 将ViewPager2的padding更新为记录的值
     */
    private fun updatePagePadding() {
        viewPager?.apply {
            // 仅当padding发生变化时才进行更新
            if (this.paddingLeft != this@NewMultipleOrderDialog.paddingLeft || this.paddingRight != this@NewMultipleOrderDialog.paddingRight) {
                setPadding(this@NewMultipleOrderDialog.paddingLeft, 0, this@NewMultipleOrderDialog.paddingRight, 0)

                // Invalidation and relayout are posted so they run after the current pass and pick
                // up the new padding.
                post {
                    invalidate()
                    requestLayout()
                }
            }
        }
    }

    private fun getSelectedPackage(): PackageCellStorageDetailBean? {
        // getOrNull returns null for an index past the end, and so for any index when the list is
        // empty.
        return adapter?.data?.getOrNull(currentPosition)
    }

    /**
     * Sets the pager's height to the current page's height, so the sheet grows or shrinks as pages
     * differ; it is posted so it runs after pending layout, and ends without changes if that
     * page's view holder is not attached.
     */
    private fun postHeightAdjust() {
        val pager = viewPager ?: return
        pager.post {
            // 找到当前选中项的 itemView
            val child = (pager.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(currentPosition)
                ?.itemView
                ?: return@post

            // 可用宽度 = ViewPager 宽度 – (paddingLeft + paddingRight)
            val availableWidth = pager.width - pager.paddingLeft - pager.paddingRight

            // 只在高度变化时更新布局参数
            child.apply {
                // Example: a 360 px wide pager with 10 px padding on each side measures the page
                // at exactly 340 px wide and lets it pick its height; if that is 420 px and the
                // pager is not already 420 px tall, the pager is resized.
                measure(
                    View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val h = measuredHeight
                val lp = pager.layoutParams
                if (lp?.height != h) {
                    lp?.height = h
                    // Reassigning layoutParams triggers a new layout, and the padding is reapplied
                    // in a further post after it.
                    pager.layoutParams = lp
                    // 布局更新后刷新Padding
                    pager.post { updatePagePadding() }
                }
            }
        }
    }


}
