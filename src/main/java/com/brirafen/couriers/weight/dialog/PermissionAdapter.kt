/*
 * Fills each permission row with its icon, title and description, and returns the same binding it
 * was given; the class is open, so subclasses can override this binding.
 */
package com.brirafen.couriers.weight.dialog

import androidx.viewbinding.ViewBinding
import com.brirafen.courier.databinding.ItemPermissioninfoBinding
import com.brirafen.couriers.widget.adapter.QuickAdapter

open class PermissionAdapter : QuickAdapter<PermissionInfo, ItemPermissioninfoBinding>() {
    override fun bindItem(
        holder: ItemPermissioninfoBinding,
        position: Int,
        data: PermissionInfo
    ): ViewBinding {
        holder.ivPermissionIcon.setImageResource(data.image)
        holder.tvTitle.text = data.title
        holder.tvContent.text = data.content
        return holder
    }

}
