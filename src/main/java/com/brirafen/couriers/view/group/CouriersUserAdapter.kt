/*
 * Renders invited couriers as rows with an icon and a status line, both chosen from the record's
 * numeric status. Only status 1 shows a name, masked or not depending on the constructor flags.
 * Statuses 0 and 2 to 5 show fixed labels. Any other status sets only the icon and does not set
 * the text at all.
 */
package com.brirafen.couriers.view.group

import android.content.Context
import android.widget.ImageView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.CouriersInfoBean
import com.brirafen.couriers.utils.InputValidator
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class CouriersUserAdapter(
    context: Context?,
    mData: MutableList<CouriersInfoBean>,
    private val maskName: Boolean,
    private val accountId: String
) :
    BaseRecycleAdapter<CouriersInfoBean>(context, mData, R.layout.item_invitation_user_status) {


    override fun convert(
        context: Context?,
        holder: BaseViewHolder,
        item: CouriersInfoBean,
        position: Int
    ) {
        val ivUserIcon = holder.getView<ImageView>(R.id.ivUserIcon)
        // Statuses 0 and 2 use the add-courier mipmap icon. Statuses 1, 3, 4 and 5 and any
        // unlisted value use the real-name head drawable.
        when (item.status) {
            0 -> {
                ivUserIcon.setBackgroundResource(R.mipmap.ic_dy_group_add_courier)
                holder.setText(R.id.tvUserNameStatus, "等待加入")
            }

            1 -> {
                ivUserIcon.setBackgroundResource(R.drawable.ic_realname_head)
                // With masking on, only the row whose courierId equals accountId shows the name in
                // full, and every other name goes through InputValidator.maskName. With masking
                // off, every name shows in full.
                if(maskName){
                    if(accountId == item.courierId){
                        holder.setText(R.id.tvUserNameStatus, item.courierName)
                    }else{
                        holder.setText(R.id.tvUserNameStatus, InputValidator.maskName(item.courierName))
                    }
                }else{
                    holder.setText(R.id.tvUserNameStatus, item.courierName)
                }
            }

            2 -> {
                ivUserIcon.setBackgroundResource(R.mipmap.ic_dy_group_add_courier)
                holder.setText(R.id.tvUserNameStatus, "已拒绝")
            }

            3 -> {
                ivUserIcon.setBackgroundResource(R.drawable.ic_realname_head)
                holder.setText(R.id.tvUserNameStatus, "${"已退出"}")
            }
            4 -> {
                ivUserIcon.setBackgroundResource(R.drawable.ic_realname_head)
                holder.setText(R.id.tvUserNameStatus, "${"团队解散"}")
            }
            5 -> {
                ivUserIcon.setBackgroundResource(R.drawable.ic_realname_head)
                holder.setText(R.id.tvUserNameStatus, "${"已移除"}")
            }
            else -> {
                ivUserIcon.setBackgroundResource(R.drawable.ic_realname_head)
            }
        }

    }
}
