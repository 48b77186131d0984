/*
 * Fills each express-company row with its name, its logo and a toggle image that shows whether the
 * company's id is in the shared selection set. A throttled tap on the toggle passes the id, the
 * selection state at bind time and the row position to the callback. The adapter only reads the
 * set; the callback's owner must update it and redraw the rows.
 */
package com.brirafen.couriers.view.group

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import com.brirafen.courier.R
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.utils.ClickUtils
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

class GroupCompanyAdapter(mContext: Context, data: MutableList<ExpressCompany>, private var selectCompanyIds: HashSet<String>, private var call: (String, Boolean, Int) -> Unit) : BaseRecycleAdapter<ExpressCompany>(mContext, data, R.layout.item_group_company) {


    override fun convert(context: Context?, holder: BaseViewHolder, expressCompany: ExpressCompany, position: Int) {

        holder.setText(R.id.tvName, expressCompany.expressName)
        val tvLogo = holder.getView(R.id.tvLogo) as ImageView
        ImageLoader.loadWithLogo(context, expressCompany.logoUrl, tvLogo)
        val ivToggle = holder.getView(R.id.packageToggle) as ImageView
        // The state is read once per bind and captured by the click lambda, so it stays correct
        // only if the row is rebound after the set changes.
        val select = selectCompanyIds.contains(expressCompany.expressId)
        if (select) {
            ivToggle.setImageResource(R.drawable.ic_toggle_on)
        } else {
            ivToggle.setImageResource(R.drawable.ic_toggle_off)
        }
        ClickUtils.setThrottledClickListener(ivToggle) { view -> onToggleClick(expressCompany, select, position, view) }

    }

    private fun onToggleClick(expressCompany: ExpressCompany, select: Boolean, position: Int, view: View) {
        call(expressCompany.expressId, select, position)

    }


}
