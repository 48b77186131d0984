/*
 * Shows package storage details as full-height pages, one package per item. Tapping the pickup
 * code or the tracking number copies that text to the clipboard. The change-phone and
 * change-courier buttons pass the item and its position to the caller through two nullable
 * callbacks. The caller then writes the new value back with updateExpressName or
 * updateReceiverPhone, which change that bean in the list and rebind only that position.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.databinding.ItemPackageDetailBinding
import com.brirafen.couriers.bean.PackageCellStorageDetailBean
import com.brirafen.couriers.utils.ClipboardUtils as ClipboardHelper
import com.brirafen.couriers.utils.setThrottledClickListener

/**
 * The adapter keeps the list reference it is given, so the update methods change the same bean
 * objects the caller holds.
 */
class MultipleOrderPagerAdapter(
    val data: List<PackageCellStorageDetailBean>
) : RecyclerView.Adapter<MultipleOrderPagerAdapter.PackageViewHolder>() {

    /**
     * 修改快递名 点击回调
     */
    var expressClickListener: ((PackageCellStorageDetailBean, Int) -> Unit)? = null

    /**
     * 修改手机号码 点击回调
     */
    var phoneClickListener: ((PackageCellStorageDetailBean, Int) -> Unit)? = null

    override fun onBindViewHolder(viewHolder: PackageViewHolder, position: Int) {
        // Position is used directly as the index into data and is also captured for the click
        // callbacks.
        viewHolder.bindDetail(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val binding = ItemPackageDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // 让 item 高度撑满页面
        binding.root.layoutParams = (binding.root.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).apply {
            // Existing params from inflation keep their width. Only the height is forced to
            // MATCH_PARENT, so each item fills the page.
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return PackageViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    /**
     * 修改快递名
     */
    fun updateExpressName(expressCompany: String, idCompany: Int, position: Int) {
        // An out-of-range position, such as -1 or data.size, is ignored instead of throwing.
        if (position !in data.indices) return
        data[position].expressName = expressCompany
        data[position].expressId = idCompany

        // Rebinds only this item, so the new courier name shows without refreshing the other
        // pages.
        notifyItemChanged(position)
    }
    /**
     * 修改手机号
     */
    fun updateReceiverPhone(phone: String, position: Int) {
        if (position !in data.indices) return
        data[position].receiverPhone = phone

        notifyItemChanged(position)
    }




    /**
     * Inner, so bindDetail can read the adapter's data size and its click listeners.
     */
    inner class PackageViewHolder(
        private val binding: ItemPackageDetailBinding

    ) : RecyclerView.ViewHolder(binding.root) {

        private fun copyPassword(detail: PackageCellStorageDetailBean, view: View) {
            // A null password is copied as an empty string. copyExpressNumber treats a null number
            // the same way.
            ClipboardHelper.getInstance()
                .copyText(view.context, detail.password ?: "")
        }

        private fun copyExpressNumber(detail: PackageCellStorageDetailBean, view: View) {
            ClipboardHelper.getInstance()
                .copyText(view.context, detail.expressNumber ?: "")
        }

        private fun dispatchPhoneClick(
            adapter: MultipleOrderPagerAdapter,
            detail: PackageCellStorageDetailBean,
            position: Int,
            view: View
        ) {
            // The view argument is not used. Only the listener is called, if one is set.
            adapter.phoneClickListener?.invoke(detail, position)
        }

        private fun dispatchExpressClick(
            adapter: MultipleOrderPagerAdapter,
            detail: PackageCellStorageDetailBean,
            position: Int,
            view: View
        ) {
            adapter.expressClickListener?.invoke(detail, position)
        }

        fun bindDetail(detail: PackageCellStorageDetailBean, position: Int) {
            // The label is 1-based, so position 0 reads 包裹 1.
            binding.tvPackageIndex.text = "包裹 ${position + 1}"

            // The tag shows only when there are two or more packages. INVISIBLE keeps its layout
            // space when there is a single package.
            if (data.size > 1 ){
                binding.tvTagMulti.visibility = View.VISIBLE
            } else{
                binding.tvTagMulti.visibility = View.INVISIBLE
            }

            // A null storageDays leaves a blank where the number would be.
            binding.tvSaveTime.text = "已存放 ${detail.storageDays ?: ""} 天"
            binding.tvPackageNo.text = detail.expressNumber ?: ""
            binding.tvReceiverPhone.text = detail.receiverPhone ?: ""
            binding.tvExpressCompany.text = detail.expressName ?: ""
            binding.tvPickupCode.text = detail.password ?: ""
            binding.tvSmsStatus.text = detail.msgStatusCn ?: ""
            binding.tvOrderStatus.text = detail.expressOutTypeCn ?: ""
            binding.tvCabinetTime.text = detail.startTime ?: ""

            // Listeners are set again on each bind, so they capture this item's detail and
            // position and replace those left by a recycled item.
            binding.tvPickupCode.setThrottledClickListener {
                copyPassword(detail, it)
            }
            binding.tvPackageNo.setThrottledClickListener {
                copyExpressNumber(detail, it)
            }

            // 更换手机号点击事件
            binding.btnChangePhone.setThrottledClickListener { view ->
                dispatchPhoneClick(this@MultipleOrderPagerAdapter, detail, position, view)
            }

            binding.btnChangeExpressName.setThrottledClickListener { view ->
                dispatchExpressClick(this@MultipleOrderPagerAdapter, detail, position, view)
            }
        }
    }
}
