package com.brirafen.couriers.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.DHCameraInfo
import com.lwb.framelibrary.adapter.BaseViewHolder

/**
 * 选择设备区域adapter
 */
class SelectDeviceAreasAdapterV2(private val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val data: ArrayList<DHCameraInfo> = ArrayList()
    /**
     * Starts at 0, so the first item counts as selected before any tap. This class never assigns
     * NO_POSITION.
     */
    private var selectedPosition = 0

    fun getSelectedCameraInfo(): DHCameraInfo? {
        // Null for NO_POSITION, which nothing shown here sets, or when the index is outside the list.
        return if (selectedPosition == RecyclerView.NO_POSITION) {
            null
        } else data.getOrNull(selectedPosition)
    }

    fun bindItem(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.setText(R.id.tvProvince, item.ChannelName)
        holder.itemView.setOnClickListener {
            // Only the index is stored, so every row is rebound to redraw both the old and the new
            // selection.
            selectedPosition = position
            notifyDataSetChanged()
        }

        if (selectedPosition == position) {
            (holder.getView(R.id.cardViewSelectArea) as CardView).setCardBackgroundColor(
                Color.parseColor(
                    "#E8EFFA"
                )
            )
            (holder.getView(R.id.tvProvince) as TextView).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.blue2d
                )
            )
        } else {
            (holder.getView(R.id.cardViewSelectArea) as CardView).setCardBackgroundColor(
                Color.parseColor(
                    "#F5F7FA"
                )
            )
            (holder.getView(R.id.tvProvince) as TextView).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.primarytext
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_select_device_area_monitor, parent, false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun setData(list: List<DHCameraInfo>) {
        // selectedPosition is kept, so the same index stays selected in the new list.
        this.data.clear()
        this.data.addAll(list)
        notifyDataSetChanged()
    }
}
