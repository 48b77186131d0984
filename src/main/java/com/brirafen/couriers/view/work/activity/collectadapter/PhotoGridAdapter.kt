/*
 * Shows a read-only grid of image addresses, one cell per entry in photoList, and passes clicks to
 * an optional listener. Each cell inflates a simple layout, loads its address into the cached
 * ImageView, and attaches a throttled click handler.
 */
package com.brirafen.couriers.view.work.activity.collectadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.utils.setOnThrottledClickListener
import app.image.ImageLoader

/**
 * 图片网格适配器
 * 用于展示图片网格列表
 */
class PhotoGridAdapter(
    private val photoList: List<String>
) : RecyclerView.Adapter<PhotoGridAdapter.ViewHolder>() {

    /**
     * The holder looks up the ImageView once when the cell is inflated, so binding does not search
     * the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val photoView: ImageView = itemView.findViewById(R.id.iv_photo)

        fun getPhotoView(): ImageView = photoView
    }

    /** 图片项点击监听器，回调 position 与当前图片地址 */
    private var onItemClickListener: ((Int, String) -> Unit)? = null

    /**
     * 设置图片点击监听器
     * @param listener 点击回调，(position, photoUrl)
     */
    fun setOnItemClickListener(listener: ((Int, String) -> Unit)?) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_photo_grid_simple, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val photoUrl = photoList[position]
        ImageLoader.loadCircleImage(holder.itemView.context,photoUrl,holder.getPhotoView(),8)

        // 设置点击事件
        holder.itemView.setOnThrottledClickListener {
            // The listener is read when the click happens, so it can be set after cells are bound.
            // The index is the bind-time position.
            onItemClickListener?.invoke(position, photoList[position])
        }
    }

    override fun getItemCount(): Int = photoList.size
}
