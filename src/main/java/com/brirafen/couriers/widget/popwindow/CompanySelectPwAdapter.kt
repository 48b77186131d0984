/*
 * Binds each ExpressCompany to a list row whose root view is cast to TextView, setting its text to
 * expressName and its selected state to isSelect, so row highlighting follows the entity flag.
 */
package com.brirafen.couriers.widget.popwindow

import android.content.Context
import android.widget.TextView

import com.brirafen.courier.db.entity.ExpressCompany
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class CompanySelectPwAdapter protected constructor() : BaseRecycleAdapter<ExpressCompany>(0) {
    override fun convert(mContext: Context, holder: BaseViewHolder, t: ExpressCompany, i: Int) {
        (holder.itemView as TextView).apply {
            text = t.expressName
            isSelected = t.isSelect
        }
    }
}
