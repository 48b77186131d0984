/*
 * Binds string items that are either local file paths or remote image URLs into image views with
 * Glide, and can cap how many items are shown. A path that exists as a file is loaded from disk,
 * and anything else is requested as a URL carrying a Referer header. Taps are forwarded with their
 * position and string to a listener, if one is set.
 */
package com.brirafen.couriers.view.work.activity.dispatchinfo

import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.brirafen.courier.databinding.ItemPhotoBinding
import com.brirafen.couriers.widget.adapter.QuickAdapter
import app.image.ImageLoader
import java.io.File

class GridPhotoAdpater : QuickAdapter<String, ItemPhotoBinding>() {

    /**
     * 构建GlideUrl（带Referer请求头，用于服务器图片）
     */
    private fun buildGlideUrl(url: String): GlideUrl {
        // Headers are built with LazyHeaders, so every remote request for this URL carries the
        // same Referer value.
        return GlideUrl(
            url,
            LazyHeaders.Builder()
                .addHeader("Referer", "https://app.example")
                .build()
        )
    }

    private var photoClickListener: OnPhotoClickListener? = null
    /**
     * Zero or less means no cap.
     */
    private var maxCount = 0;//最大数量

    override fun getItemCount(): Int {
        val dataSize = getItems().size
        // The cap only shrinks the count. With maxCount 3, five items show three and two items
        // show two.
        return if (maxCount > 0 && maxCount < dataSize) maxCount else dataSize
    }

    /**
     * 设置图片点击监听器
     */
    fun setOnPhotoClickListener(listener: OnPhotoClickListener?) {
        this.photoClickListener = listener
    }

    /**
     * 图片点击回调接口
     */
    interface OnPhotoClickListener {
        fun onPhotoClick(position: Int, imagePath: String)
    }

    public override fun bindItem(holder: ItemPhotoBinding, position: Int, data: String): ViewBinding {
        //加载图片
        val file = File(data!!)
        // A string that names an existing file is loaded from disk. Any other string, including a
        // path whose file is gone, is treated as a remote URL.
        if (file.exists()) {
            Glide.with(holder.ivContent.context).load(file).apply(ImageLoader.logoOptions).into(holder.ivContent);
        } else {
            Glide.with(holder.ivContent.context).load(buildGlideUrl(data)).apply(ImageLoader.logoOptions).into(holder.ivContent);
        }
        return holder
    }

    override fun dispatchClick(position: Int, data: String) {
        // With no listener registered, the tap is ignored.
        photoClickListener?.onPhotoClick(position,data!!)
    }
}
