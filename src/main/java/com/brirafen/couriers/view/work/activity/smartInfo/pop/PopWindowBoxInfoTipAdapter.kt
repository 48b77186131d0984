/*
 * Binds each PackageDetail to one row of labelled fields. Each field's layout is hidden when its
 * value is empty. The modify-company and modify-phone links are visible only when the list holds
 * at most one package and modifyHidden is false; otherwise they are INVISIBLE, so they still take
 * space. Modify taps go to the ItemClickListener (BoxInfoPopWindow sets itself). Copy taps put the
 * express number or the pick code on the clipboard through ClipboardUtils.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.pop

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brirafen.courier.R
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean.PackageDetail
import com.brirafen.couriers.utils.ClipboardUtils as ClipboardHelper
import com.brirafen.couriers.utils.InputValidator
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class PopWindowBoxInfoTipAdapter(mContext: Context, list: MutableList<PackageDetail>?, layoutId: Int = R.layout.item_pop_window_box_info_tip) : BaseRecycleAdapter<PackageDetail>(mContext, list, layoutId) {
    private var itemClickListener: ItemClickListener? = null
    /**
     * Set through setModifyHidden; while true, the modify links stay invisible even for a single
     * package.
     */
    private var modifyHidden: Boolean = false
    /**
     * Binds one row. Every visibility and the stay-time color are set in both branches, because a
     * reused holder would otherwise keep the previous row's state.
     */
    override fun convertItem(context: Context?, holder: BaseViewHolder?, item: PackageDetail?, position: Int) {
        val stayTimeText = holder?.getView(R.id.stayTime) as TextView?
        val companyLayout = holder?.getView(R.id.rlCompany) as RelativeLayout?
        val phoneLayout = holder?.getView(R.id.rlPhone) as RelativeLayout?
        val expressNoLayout = holder?.getView(R.id.rlExpressNo) as RelativeLayout?
        val inTimeLayout = holder?.getView(R.id.rlInTime) as RelativeLayout?
        val passwordLayout = holder?.getView(R.id.rlPickCode) as RelativeLayout?
        val messageStatusLayout = holder?.getView(R.id.rlMessageStatus) as RelativeLayout?
        val stayTimeLayout = holder?.getView(R.id.rlStayTime) as RelativeLayout?
        val modifyCompanyText = holder?.getView(R.id.modifyCompany) as TextView?
        val modifyPhoneText = holder?.getView(R.id.modifyPhone) as TextView?
        if (mDatas != null) {
            // 仅单个包裹且未隐藏时可修改
            if ((mDatas?.size ?: 0) <= 1 && !modifyHidden) {
                // Reached, for example, by status 3 with one package; status 5 sets modifyHidden,
                // so it takes the else branch.
                modifyCompanyText?.setVisibility(View.VISIBLE)
                modifyPhoneText?.setVisibility(View.VISIBLE)
            } else {
                modifyCompanyText?.setVisibility(View.INVISIBLE)
                modifyPhoneText?.setVisibility(View.INVISIBLE)
            }
        }
        if (item != null) {
            // Each field follows one pattern: a non-empty value shows its layout and sets the
            // text, and an empty value sets the layout to GONE.
            if (InputValidator.isNotEmpty(item.expressName)) {
                companyLayout?.visibility = View.VISIBLE
                holder?.setText(R.id.companyName, item.expressName)
            } else {
                companyLayout?.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(item.receiverPhone)) {
                phoneLayout?.visibility = View.VISIBLE
                holder?.setText(R.id.revPhone, item.receiverPhone)
            } else {
                phoneLayout?.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(item.expressNumber)) {
                expressNoLayout?.visibility = View.VISIBLE
                holder?.setText(R.id.expressNo, item.expressNumber)
            } else {
                expressNoLayout?.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(item.inTime)) {
                inTimeLayout?.visibility = View.VISIBLE
                holder?.setText(R.id.inTime, item.inTime)
            } else {
                inTimeLayout?.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(item.password)) {
                passwordLayout?.visibility = View.VISIBLE
                holder?.setText(R.id.pickCode, item.password)
            } else {
                passwordLayout?.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(item.msgSendStatusName)) {
                messageStatusLayout?.visibility = View.VISIBLE
                holder?.setText(R.id.messageStatus, item.msgSendStatusName)
            } else {
                messageStatusLayout?.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(item.stayTime)) {
                stayTimeLayout?.visibility = View.VISIBLE
                // A retained package gets red text with a prefix; other packages get the primary
                // text color back. context!! throws if the context is null.
                if (item.isRetain) {
                    stayTimeText?.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    holder?.setText(R.id.stayTime, "滞留-${item.stayTime}")
                } else {
                    stayTimeText?.setTextColor(ContextCompat.getColor(context!!, R.color.primarytext))
                    holder?.setText(R.id.stayTime, item.stayTime)
                }
            } else {
                stayTimeLayout?.visibility = View.GONE
            }
        }
        (holder?.getView(R.id.modifyCompany) as TextView?)?.setOnClickListener { onModifyCompanyClick(item) }
        (holder?.getView(R.id.modifyPhone) as TextView?)?.setOnClickListener { onModifyPhoneClick(item) }
        (holder?.getView(R.id.copy) as TextView?)?.setOnClickListener { onCopyExpressNumber(context, item) }
        (holder?.getView(R.id.CopyPickCode) as TextView?)?.setOnClickListener { onCopyPassword(context, item) }
    }

    /**
     * Forwards the tapped row's item; with no listener set, the tap does nothing.
     */
    private fun onModifyCompanyClick(item: PackageDetail?) {
        itemClickListener?.onModifyCompany(item)
    }

    private fun onModifyPhoneClick(item: PackageDetail?) {
        itemClickListener?.onModifyPhone(item)
    }

    /**
     *  复制快递单
     */
    private fun onCopyExpressNumber(context: Context?, item: PackageDetail?) {
        // context!! throws if the context is null. A null item passes null as the text to copy.
        ClipboardHelper.getInstance().copyText(context!!, item?.expressNumber)
    }

    /**
     * 复制取件码
     */
    private fun onCopyPassword(context: Context?, item: PackageDetail?) {
        ClipboardHelper.getInstance().copyText(context!!, item?.password)
    }

    interface ItemClickListener {
        fun onModifyCompany(item: PackageDetail?)

        fun onModifyPhone(item: PackageDetail?)
    }

    fun setOnItemClickBtnListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * notifyDataSetChanged rebinds every row, so the modify links follow the new flag right away.
     */
    fun setModifyHidden(modifyHidden: Boolean) {
        this.modifyHidden = modifyHidden
        notifyDataSetChanged()
    }
}
