/*
 * Shows a bottom-sheet popup for one box of a desk. It builds a sized title from the BoxState
 * numbers, then uses the BoxInfoBean statusType to choose which action buttons appear and whether
 * a package list or a tip text is shown. bindViews looks up the views and registers for EventBus
 * events; it must run before showBoxInfo, or every `?.` view call silently does nothing. Clicks on
 * the buttons, and modify clicks coming from PopWindowBoxInfoTipAdapter rows, go to one
 * BoxInfoListener, with the stored boxInfo added for item actions. BoxCountdownEvents for the same
 * desk and box rewrite the left and right labels, and a countdown of 1 or less dismisses the
 * popup.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.pop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.brirafen.courier.R
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean.PackageDetail
import com.brirafen.couriers.utils.SpannableUtils
import com.brirafen.couriers.weight.BoxState

import event.BoxCountdownEvent

import app.popup.BottomSheetPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 格口信息弹窗
 */
class BoxInfoPopWindow(mContext: Context) : BottomSheetPopup(mContext), View.OnClickListener, PopWindowBoxInfoTipAdapter.ItemClickListener {

    /**
     * Kept so that updatePackageList can build a new adapter with the constructor context.
     */
    private var context2: Context = mContext

    private var titleTip: TextView? = null
    private var reportFailure: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var txtTip: TextView? = null
    private var leftBut: LinearLayout? = null
    private var leftTxt: TextView? = null
    private var rightTxt: TextView? = null
    private var centerBut: AppCompatButton? = null
    private var rightBut: AppCompatButton? = null

    /**
     * Each new adapter gets this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private var packageList: MutableList<PackageDetail> = mutableListOf()
    private var adapter: PopWindowBoxInfoTipAdapter? = null

    /**
     * The last bean passed to showBoxInfo, sent back with modify callbacks; it is null until
     * showBoxInfo runs.
     */
    private var boxInfo: BoxInfoBean? = null
    /**
     * These identify which box countdown events apply to; if showBoxInfo gets a null BoxState,
     * they keep their earlier values (0 at first).
     */
    private var deskNo = 0
    private var deskBoxNo = 0

    override fun getLayoutId(): Int = R.layout.pop_window_box_info_tip

    override fun bindViews(view: View) {

        // This registration is undone by the dismiss listener set below or by unregister().
        EventBus.getDefault().register(this)

        titleTip = view.findViewById(R.id.titleTip)
        reportFailure = view.findViewById(R.id.reportFailure)
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        txtTip = view.findViewById(R.id.txtTip)
        leftBut = view.findViewById(R.id.leftBut)
        centerBut = view.findViewById(R.id.centerBut)
        rightBut = view.findViewById(R.id.rightBut)
        leftTxt = view.findViewById(R.id.leftTxt)
        rightTxt = view.findViewById(R.id.rightTxt)

        reportFailure?.setOnClickListener(this)
        leftBut?.setOnClickListener(this)
        centerBut?.setOnClickListener(this)
        rightBut?.setOnClickListener(this)

        // This is the default layout before showBoxInfo picks one by status: only the
        // report-failure link and the left button.
        setButtonsVisible(isReportFailureVisible = true, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)

        setOnDismissListener { EventBus.getDefault().unregister(this) }
    }

    /**
     * Clears the dismiss listener so a later dismiss does not unregister again, and checks
     * isRegistered so the unregister runs only while subscribed.
     */
    fun unregister() {
        setOnDismissListener(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns this for chaining. Example title: deskNo 3, deskBoxNo 12 and boxNumber "A05" give
     * "3" at 26dp, a text, "12" at 26dp, a text, then "A05" at 20dp. A null BoxState leaves all
     * three number parts empty.
     */
    fun showBoxInfo(deskBoxInfo: BoxState?, boxInfo: BoxInfoBean): BoxInfoPopWindow {
        this.boxInfo = boxInfo
        deskBoxInfo?.let { deskNo = it.deskNo }
        deskBoxInfo?.let { deskBoxNo = it.deskBoxNo }
        val spannableBuilder = SpannableStringBuilder()
        SpannableUtils.appendWithSpan(spannableBuilder, deskBoxInfo?.deskNo?.toString()
                ?: "", AbsoluteSizeSpan(26, true))
        spannableBuilder.append("号副柜-")
        SpannableUtils.appendWithSpan(spannableBuilder, deskBoxInfo?.deskBoxNo?.toString()
                ?: "", AbsoluteSizeSpan(26, true))
        spannableBuilder.append("格口")
        SpannableUtils.appendWithSpan(spannableBuilder, deskBoxInfo?.boxNumber
                ?: "", AbsoluteSizeSpan(20, true))
        titleTip?.setText(spannableBuilder)

        // Statuses 0, 1, 2 and any other value show only the left button and a tip instead of a
        // list; 1 and 2 put beginTime-finishTime in the tip. Status 3 shows all four controls and
        // the package list.
        when (boxInfo.statusType) {
            0 -> {
                setButtonsVisible(isReportFailureVisible = false, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)
                updatePackageList(null, "暂无信息", false)
                leftTxt?.text = "远程打开格口检查"
                rightTxt?.visibility = View.GONE
            }
            1 -> {
                setButtonsVisible(isReportFailureVisible = false, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)
                updatePackageList(null, "预约格口:${boxInfo.beginTime}-${boxInfo.finishTime}", false)
                leftTxt?.text = "远程打开格口检查"
                rightTxt?.visibility = View.GONE
            }
            2 -> {
                setButtonsVisible(isReportFailureVisible = false, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)
                updatePackageList(null, "租用格口:${boxInfo.beginTime}-${boxInfo.finishTime}", false)
                leftTxt?.text = "远程打开格口检查"
                rightTxt?.visibility = View.GONE
            }
            3 -> {
                setButtonsVisible(isReportFailureVisible = true, isLeftButVisible = true, isCenterButVisibile = true, isRightButVisible = true)
                leftTxt?.text = "远程打开格口检查"
                rightTxt?.text = "(谨慎)"
                rightTxt?.visibility = View.VISIBLE
                updatePackageList(toDetailList(boxInfo), null, false)
            }
            4 -> {

                // With a null BoxState this test is false, so the else branch runs.
                if (deskBoxInfo?.delivery == 1) {
                    setButtonsVisible(isReportFailureVisible = true, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)
                    leftTxt?.text = "取消投递"
                    rightTxt?.visibility = View.GONE
                } else {
                    setButtonsVisible(isReportFailureVisible = true, isLeftButVisible = true, isCenterButVisibile = true, isRightButVisible = true)
                    rightTxt?.visibility = View.VISIBLE
                    leftTxt?.text = "远程打开格口检查"
                    rightTxt?.text = "(谨慎)"
                }
                updatePackageList(toDetailList(boxInfo), null, false)
            }
            5 -> {
                // Same button choice as status 4, but the list is passed modifyHidden = true, so
                // the rows' modify links are hidden.
                if (deskBoxInfo?.delivery == 1) {
                    setButtonsVisible(isReportFailureVisible = true, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)
                    leftTxt?.text = "取消投递"
                    rightTxt?.visibility = View.GONE
                } else {
                    setButtonsVisible(isReportFailureVisible = true, isLeftButVisible = true, isCenterButVisibile = true, isRightButVisible = true)
                    rightTxt?.visibility = View.VISIBLE
                    leftTxt?.text = "远程打开格口检查"
                    rightTxt?.text = "(谨慎)"
                }
                updatePackageList(toDetailList(boxInfo), null, true)
            }
            else -> {
                setButtonsVisible(isReportFailureVisible = false, isLeftButVisible = true, isCenterButVisibile = false, isRightButVisible = false)
                updatePackageList(null, "暂无信息", false)
                leftTxt?.text = "远程打开格口检查"
                rightTxt?.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * @param isLeftButVisible 左按钮是否显示
     * @param isCenterButVisibile 中间按钮是否显示
     * @param isRightButVisible 右按钮是否显示
     */
    private fun setButtonsVisible(isReportFailureVisible: Boolean = true, isLeftButVisible: Boolean = true, isCenterButVisibile: Boolean = false, isRightButVisible: Boolean = false) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the row.
        reportFailure?.visibility = if (isReportFailureVisible) View.VISIBLE else View.GONE
        leftBut?.visibility = if (isLeftButVisible) View.VISIBLE else View.GONE
        centerBut?.visibility = if (isCenterButVisibile) View.VISIBLE else View.GONE
        rightBut?.visibility = if (isRightButVisible) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the tapped view by id; a null view, an unknown id or a missing listener does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.reportFailure -> listener?.onReportFailure()
            R.id.leftBut -> listener?.onLeftClick()
            R.id.centerBut -> listener?.onCenterClick()
            R.id.rightBut -> listener?.onRightClick()
        }
    }

    private var listener: BoxInfoListener? = null

    interface BoxInfoListener {
        fun onLeftClick()
        fun onCenterClick()
        fun onRightClick()
        fun onReportFailure()
        fun onModifyCompany(item: PackageDetail?, boxInfos: BoxInfoBean?)
        fun onModifyPhone(item: PackageDetail?, boxInfos: BoxInfoBean?)
    }

    /**
     * Adds the popup's current boxInfo to the item the adapter reports.
     */
    override fun onModifyCompany(item: PackageDetail?) {
        listener?.onModifyCompany(item, boxInfo)
    }

    override fun onModifyPhone(item: PackageDetail?) {
        listener?.onModifyPhone(item, boxInfo)
    }

    fun setOnBoxInfoBtnClickListener(listener: BoxInfoListener) {
        this.listener = listener
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. Events are ignored
     * unless the popup is showing and deskNo and deskBoxNo both match. Example: countdown 5 sets
     * the left label to "取消投递" and the right label to "(5s)"; countdown 1 or 0 dismisses the
     * popup, which also unregisters it through the dismiss listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BoxCountdownEvent?) {
        if (isShowing && event != null && event.deskNo == deskNo && event.deskBoxNo == deskBoxNo) {
            if (event.countdown <= 1L) {
                dismiss()
            } else {
                leftTxt?.text = "取消投递"
                rightTxt?.text = "(${event.countdown}s)"
                rightTxt?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-empty list hides the tip, refills packageList and attaches a fresh adapter;
     * setModifyHidden runs last and its notifyDataSetChanged rebinds the rows. A null or empty
     * list hides the RecyclerView and shows txtTip. When tips is null, the tip keeps whatever text
     * it showed before, so statuses 3–5 with no packages show the earlier tip.
     */
    fun updatePackageList(dataList: MutableList<PackageDetail>? = null, tips: String? = null, modifyHidden: Boolean = false) {
        if (dataList?.isNotEmpty() == true) {
            txtTip?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
            packageList.clear()
            packageList.addAll(dataList)
            adapter = PopWindowBoxInfoTipAdapter(context2, packageList)
            adapter?.setOnItemClickBtnListener(this@BoxInfoPopWindow)
            mRecyclerView?.adapter = adapter
            adapter?.setModifyHidden(modifyHidden)
        } else {
            packageList.clear()
            mRecyclerView?.visibility = View.GONE
            txtTip?.visibility = View.VISIBLE
            tips?.let { txtTip?.text = it }
        }
    }

    /**
     * Copies packageDetails into a new list, so the adapter's list is not the bean's own; no
     * packages give an empty list.
     */
    private fun toDetailList(boxInfo: BoxInfoBean): MutableList<PackageDetail> {
        val detailList = mutableListOf<PackageDetail>()
        if (boxInfo.packageDetails.size > 0) {
            detailList.addAll(boxInfo.packageDetails)
        }
        return detailList
    }
}
