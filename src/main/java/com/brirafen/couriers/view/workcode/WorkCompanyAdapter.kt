/*
 * Binds each WorkCodeCompanyBean into a company row, setting the name text and loading the logo
 * from its URL with commonlogo as the placeholder.
 */
package com.brirafen.couriers.view.workcode

import androidx.viewbinding.ViewBinding
import app.image.ImageLoader
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ItemWorkcodeCompanyBinding
import com.brirafen.couriers.bean.WorkCodeCompanyBean
import com.brirafen.couriers.widget.adapter.QuickAdapter

class WorkCompanyAdapter : QuickAdapter<WorkCodeCompanyBean, ItemWorkcodeCompanyBinding>() {

    override fun bindItem(
        holder: ItemWorkcodeCompanyBinding,
        position: Int,
        data: WorkCodeCompanyBean,
    ): ViewBinding {
       // A null name would show as the text null, because the template renders null that way.
       holder.tvCompanyName.text="${data.ExpressNameExt}"
        ImageLoader.loadWithPlaceholder(holder.root.context, "${data.LogoURL}", holder.ivExpressIcon, R.drawable.commonlogo)
        // Returns the same binding it was given.
        return holder
    }
}
