/*
 * Binds each ExpressCompany to a row that shows its expressName, and reports taps on the row's
 * close icon to the caller through the constructor callback, passing the company and its position.
 */
package com.brirafen.couriers.view.group

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.courier.db.entity.ExpressCompany
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class TeamSelectCompanyAdapter(
    context: Context?,
    mData: List<ExpressCompany>,
    private val itemClickCallback: (obj: ExpressCompany, pos: Int) -> Unit
) : BaseRecycleAdapter<ExpressCompany>(context, mData, R.layout.item_team_select_company) {

    override fun bindData(context: Context?, holder: BaseViewHolder, obj: ExpressCompany, pos: Int) {
        val tvCompanyName: TextView = holder.getView(R.id.tvCompanyName) as TextView
        val ivCloseCompany: ImageView = holder.getView(R.id.ivCloseCompany) as ImageView

        tvCompanyName.text = obj.expressName

        // The listener is replaced on every bind and captures obj and pos as they were at that
        // bind, so a recycled row reports the item it currently shows.
        ivCloseCompany.setOnClickListener {
            itemClickCallback(obj, pos)
        }
    }

}
