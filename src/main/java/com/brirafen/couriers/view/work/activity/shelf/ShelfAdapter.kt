/*
 * Binds OrderInfo2 rows of a shelf list into item_shelf views and supplies a DiffUtil callback
 * that matches rows by orderId. convert fills the company logo, express number, shelf number,
 * phone and user tag from one order and attaches the delete click. onBindViewHolder sends updates
 * with no payload to the full bind, while WarehouseDiffCallBack decides which rows are the same
 * order and which of those changed.
 */
package com.brirafen.couriers.view.work.activity.shelf

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.image.ImageLoader
import com.brirafen.courier.R
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import express.ExpressCompanyHelper
import orderinfo.OrderInfo2

class ShelfAdapter : BaseRecycleAdapter<OrderInfo2>(R.layout.item_shelf) {

    interface OnItemOperateListener {}

    private var selectedPosition = -1

    private fun onDeleteClick(adapter: ShelfAdapter, i: Int, order: OrderInfo2, view: View) {
    }

    /**
     * findCompany is asked with the id and 0; an unknown company gives an empty URL, which is
     * passed on to the image loader unchanged.
     */
    private fun findLogoUrl(s: String): String {
        val company = ExpressCompanyHelper.findCompany(s, 0)
        return if (company != null) company.logoUrl else ""
    }

    /**
     * order and holder are unwrapped with !!, so every bound item and holder must be non-null.
     */
    override fun convert(context: Context?, holder: BaseViewHolder?, order: OrderInfo2?, i: Int) {
        val s = order!!.expressCompanyId
        val logoUrl = findLogoUrl(s)
        val imageView = holder!!.getView(R.id.ivExpressCompanyLogo) as ImageView
        ImageLoader.loadWithLogo(context, logoUrl, imageView)
        // Missing text fields show "--"; the user name instead falls back to an empty string and
        // its tag is hidden below.
        holder.setText(R.id.tvExpressCompany, order.expressName ?: "--")
        holder.setText(R.id.tvExpressNumber, order.expressNo ?: "--")
        holder.setText(R.id.tvShelfNumber, order.huoHao ?: "--")
        holder.setText(R.id.tvPhone, order.receiverMobile ?: "--")
        holder.setText(R.id.tvUserName, order.userName ?: "")
        holder.setVisible(R.id.tvUserName, !order.userName.isNullOrEmpty())

        // The exact name 新用户 selects white text on the new-user tag and every other name blue text
        // on the old-user tag; both branches set colour and background because a recycled holder
        // keeps the previous row's style.
        if (order.userName == "新用户") {
            (holder.getView(R.id.tvUserName) as TextView).setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
            (holder.getView(R.id.tvUserName) as TextView).setBackgroundResource(R.drawable.shape_user_new_tag)
        } else {
            (holder.getView(R.id.tvUserName) as TextView).setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.blue4b
                )
            )
            (holder.getView(R.id.tvUserName) as TextView).setBackgroundResource(R.drawable.shape_user_old_tag)
        }

        // The address line appears only for type 212 orders with a non-empty address and then
        // shows deliveryAddress; otherwise it is hidden explicitly so a recycled row does not keep
        // an old address.
        if (order.type == 212 && !order.address.isNullOrEmpty()) {
            holder.setVisible(R.id.tvDeliveryAddress, true)
            holder.setText(R.id.tvDeliveryAddress, order.deliveryAddress ?: "")
        } else {
            holder.setVisible(R.id.tvDeliveryAddress, false)
        }


        //删除
        holder.getView<View>(R.id.llDelete).setOnClickListener { view -> onDeleteClick(this, i, order, view) }
    }

    /**
     * With no payload, the full two-argument bind runs after super.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, i, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, i)
        } else {
            val bundle = payloads[0] as Bundle
        }
    }

    /**
     * Compares the rows shown before an update with the rows after it.
     */
    class WarehouseDiffCallBack(
        private val oldList: List<OrderInfo2>,
        private val newList: List<OrderInfo2>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            //判断是否同一项的标准：订单的id相同
            return oldList[oldItemPosition].orderId == newList[newItemPosition].orderId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows with the same orderId are unchanged only when the fields getChangePayload
            // compares are all equal; otherwise DiffUtil rebinds the row.
            val old: OrderInfo2 = oldList[oldItemPosition]
            val new: OrderInfo2 = newList[newItemPosition]
            // For example, two rows with the same orderId that differ only in deliveryAddress
            // count as unchanged, since that field is not compared, and the row keeps its old
            // text.
            return old.codeType == new.codeType && old.statusCode == new.statusCode
                    && old.expressNo == new.expressNo && old.expressName == new.expressName
                    && old.receiverMobile == new.receiverMobile && old.huoHao == new.huoHao
                    && old.userName == new.userName
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val changes = OrderInfo2()
            val old: OrderInfo2 = oldList[oldItemPosition]
            val new: OrderInfo2 = newList[newItemPosition]
            val b = Bundle()
            if (old.codeType != new.codeType) b.putString("codeType", new.codeType)
            if (old.statusCode != new.statusCode) changes.statusCode = new.statusCode //状态
            if (old.expressNo != new.expressNo) {
                changes.expressNo = new.expressNo // 订单号
                b.putString("expressNo", new.expressNo)
            }
            if (old.expressName != new.expressName) b.putString("expressName", new.expressName) //快递公司
            if (old.receiverMobile != new.receiverMobile) b.putString("receiverMobile", new.receiverMobile) //手机
            if (old.huoHao != new.huoHao) b.putString("huoHao", new.huoHao) //货架号
            if (old.userName != new.userName) b.putString("expressNo", new.userName)
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    fun setOnItemOperateListener(onItemOperateListener: OnItemOperateListener) {

    }
}
