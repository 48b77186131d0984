/*
 * Binds each SmartBox to an item_nearby_cabinets row that shows its distance, station name and
 * detail address.
 */
package com.brirafen.entrance.regist

import android.content.Context

import com.brirafen.courier.R
import com.brirafen.couriers.bean.SmartBox
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder

import java.math.RoundingMode
import java.text.DecimalFormat

class NearbyCabinetsListAdapter(mContext: Context, list: ArrayList<SmartBox>) : BaseRecycleAdapter<SmartBox>(mContext, list, R.layout.item_nearby_cabinets) {
    /**
     * The distance is divided by 1000 and rounded up to at most two decimals, so 1234 becomes
     * "1.24km" and 2000 becomes "2km" because trailing zeros are dropped.
     */
    private val decimalFormat = DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }

    override fun convert(context: Context?, holder: BaseViewHolder?, box: SmartBox?, position: Int) {
        box?.apply {
            holder?.setText(R.id.distance, decimalFormat.format(distance.toDouble() / 1000) + "km")
            holder?.setText(R.id.stationName, stationName.toString())
            holder?.setText(R.id.stationAddress, detailAddress.toString())
        }
    }
}
