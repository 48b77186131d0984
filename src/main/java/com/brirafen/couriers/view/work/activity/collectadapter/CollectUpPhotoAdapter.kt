/*
 * Keeps an editable list of up to four photos for the pickup upload step and shows one grid cell
 * per photo. While there are fewer than four photos, it adds one extra "add" cell at the end. The
 * caller adds photos through addItem and reports upload progress through updateItemStatus. A
 * FAILED report removes the photo. Each add, removal or status update calls the state listener
 * with isAllUploaded. Click handlers look up the photo from the holder's current position when the
 * click happens, and the caller decides what to do through the listeners.
 */
package com.brirafen.couriers.view.work.activity.collectadapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.brirafen.courier.R
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import app.image.ImageLoader
import model.PhotoItem

/**
 * 揽件流程上传图片列表适配器：支持添加/删除/重试，最多 4 张
 * @param mContext 上下文
 * @param mDatas 数据列表
 * @param layoutId 列表项布局资源 ID
 */
class CollectUpPhotoAdapter(
    mContext: Context,
    mDatas: MutableList<PhotoItem> = mutableListOf(),
    layoutId: Int = R.layout.item_photo_grid
) : BaseRecycleAdapter<PhotoItem>(mContext, mDatas, layoutId) {

    /**
     * MAX_IMAGE_COUNT limits addItem and decides in getItemCount whether the add cell is shown.
     */
    companion object {
        /** 最大可上传图片数量 */
        private const val MAX_IMAGE_COUNT = 4
    }

    /** 列表中图片数量 */
    val dataSize: Int get() = mDatas.size

    /**
     * 已上传图片的远程地址列表
     * 仅包含已上传且成功的图片
     */
    val uploadedUrls: List<String>
        get() = mDatas.filter { it.status() == UploadStatus.SUCCESS && it.remoteUrl() != null }
            .map { it.remoteUrl()!! }

    /**
     * 是否所有图片都已上传成功
     */
    val isAllUploaded: Boolean get() = mDatas.isNotEmpty() && mDatas.all { it.status() == UploadStatus.SUCCESS }

    /** 删除图片监听器 */
    private var onDeleteListener: ((Int, PhotoItem) -> Unit)? = null

    /** 添加图片按钮点击监听器 */
    private var onAddClickListener: (() -> Unit)? = null

    /** 图片点击监听器 */
    private var onPhotoClickListener: ((Int, PhotoItem) -> Unit)? = null

    /** 重试上传监听器 */
    private var onRetryClickListener: ((Int, PhotoItem) -> Unit)? = null

    /** 上传流程状态变化监听器 */
    private var onUploadStateChangedListener: ((Boolean) -> Unit)? = null

    /**
     * 设置添加图片按钮点击监听器
     */
    fun setOnAddClickListener(listener: (() -> Unit)?) {
        onAddClickListener = listener
    }

    /**
     * 设置删除图片监听器
     */
    fun setOnDeleteListener(listener: ((Int, PhotoItem) -> Unit)?) {
        onDeleteListener = listener
    }

    /**
     * 设置图片点击监听器
     */
    fun setOnPhotoClickListener(listener: ((Int, PhotoItem) -> Unit)?) {
        onPhotoClickListener = listener
    }

    /**
     * 设置重试监听器
     */
    fun setOnRetryClickListener(listener: ((Int, PhotoItem) -> Unit)?) {
        onRetryClickListener = listener
    }

    /**
     * 设置上传状态变化监听器
     */
    fun setOnUploadStateChangedListener(listener: ((Boolean) -> Unit)?) {
        onUploadStateChangedListener = listener
    }

    /**
     * 通知上传状态变化
     */
    private fun notifyUploadStateChanged() {
        // This reports false whenever the list is empty, so removing the last photo reports false
        // even though no photo is pending.
        onUploadStateChangedListener?.invoke(isAllUploaded)
    }

    /**
     * 添加一张图片
     * 添加时会自动将“添加”按钮挤到列表最后
     * @return 新增图片的索引位置，失败返回 -1（如已达上限）
     */
    fun addItem(item: PhotoItem): Int {
        // If four photos are already held, the list is left unchanged and -1 is returned.
        if (mDatas.size >= MAX_IMAGE_COUNT) {
            return -1
        }
        mDatas.add(item)
        // The whole list is refreshed because the add cell can move or disappear. For example,
        // adding a third photo to three existing ones makes the count 4 and removes the add cell.
        notifyDataSetChanged()
        notifyUploadStateChanged()
        // This returns the new last index, for example 3 when the list now holds four photos.
        return mDatas.size - 1
    }

    /**
     * 删除指定索引的图片
     * @param index 要删除的图片索引位置
     */
    fun removeItem(index: Int) {
        // An index outside the list, such as -1 from a failed lookup, is ignored and no listener
        // is called.
        if (index in mDatas.indices) {
            mDatas.removeAt(index)
            notifyDataSetChanged()
            notifyUploadStateChanged()
        }
    }

    /**
     * 根据图片项更新上传状态
     * 上传失败会直接移除对应项
     * @param item 图片项
     * @param status 新的上传状态
     * @param remoteUrl 服务器返回的访问地址
     */
    fun updateItemStatus(item: PhotoItem, status: UploadStatus, remoteUrl: String? = null) {
        if (status == UploadStatus.FAILED) {
            // indexOf finds the first element equal to item. An item that is not in the list
            // causes no change and no callback.
            val position = mDatas.indexOf(item)
            if (position >= 0) {
                // removeItem refreshes the list and reports the upload state itself, so this
                // branch returns right away.
                removeItem(position)
            }
            return
        }

        val target = mDatas.indexOf(item)
        if (target >= 0) {
            mDatas[target].setStatus(status)
            // A null remoteUrl keeps any address already stored on the item.
            if (remoteUrl != null) {
                mDatas[target].setRemoteUrl(remoteUrl)
            }
            notifyItemChanged(target)
            notifyUploadStateChanged()
        }
    }

    /**
     * When the list is below the limit, the position equal to mDatas.size is the add cell, and
     * null is passed for its item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 末尾的“添加”位置没有对应数据项
        if (position == mDatas.size) {
            bindItem(mContext, holder, null, position)
        } else {
            bindItem(mContext, holder, mDatas[position], position)
        }
    }

    override fun bindItem(
        mContext: Context?,
        viewHolder: BaseViewHolder?,
        item: PhotoItem?,
        position: Int
    ) {
        // Each of the five views below has its visibility set on every bind, because a recycled
        // holder may last have shown a photo or the add cell.
        if (mContext == null || viewHolder == null) return

        val ivPhoto = viewHolder.getView<ImageView>(R.id.iv_photo)
        val ivDelete = viewHolder.getView<ImageView>(R.id.iv_delete)
        val llAdd = viewHolder.getView<LinearLayout>(R.id.ll_add)
        val flUploading = viewHolder.getView<FrameLayout>(R.id.fl_uploading_mask)
        val flFailMask = viewHolder.getView<FrameLayout>(R.id.fl_upload_fail_mask)

        // 最后一个位置显示“添加”按钮
        if (position == mDatas.size) {
            llAdd.visibility = View.VISIBLE
            ivPhoto.visibility = View.GONE
            ivDelete.visibility = View.GONE
            // 隐藏遮罩层
            flUploading.visibility = View.GONE
            flFailMask.visibility = View.GONE

            llAdd.setOnClickListener {
                onAddClickListener?.invoke()
            }
            return
        }

        // 普通图片项
        item ?: return
        llAdd.visibility = View.GONE
        ivPhoto.visibility = View.VISIBLE
        ivDelete.visibility = View.VISIBLE

        // The server address is preferred once it is known. Otherwise the image is loaded from the
        // local path.
        val imageUrl = item.remoteUrl() ?: item.localPath()
        ImageLoader.loadCircleImage(mContext, imageUrl, ivPhoto,8)

        // 根据上传状态显示/隐藏遮罩层
        when (item.status()) {
            UploadStatus.UPLOADING -> {
                flUploading.visibility = View.VISIBLE
                flFailMask.visibility = View.GONE
            }
            UploadStatus.FAILED -> {
                flUploading.visibility = View.GONE
                flFailMask.visibility = View.VISIBLE
            }
            UploadStatus.SUCCESS -> {
                flUploading.visibility = View.GONE
                flFailMask.visibility = View.GONE
            }
            else -> {}
        }

        // 删除按钮：按 position 获取当前数据
        ivDelete.setOnClickListener {
            // The holder's position is read when the click happens, not taken from the bind
            // position, so after a removal the click still reaches the current photo. The index
            // check excludes the add cell and holders that are no longer in the list.
            val pos = viewHolder.adapterPosition
            if (pos in mDatas.indices) {
                onDeleteListener?.invoke(pos, mDatas[pos])
            }
        }

        // 图片点击事件
        ivPhoto.setOnClickListener {
            val pos = viewHolder.adapterPosition
            if (pos in mDatas.indices) {
                onPhotoClickListener?.invoke(pos, mDatas[pos])
            }
        }

        // 重试按钮点击事件
        flFailMask.setOnClickListener {
            val pos = viewHolder.adapterPosition
            if (pos in mDatas.indices) {
                onRetryClickListener?.invoke(pos, mDatas[pos])
            }
        }
    }

    /**
     * With 2 photos this returns 3, which is two photos plus the add cell. With 4 photos it
     * returns 4, so the add cell is hidden.
     */
    override fun getItemCount(): Int {
        // 如果已达上限，不显示添加按钮
        return if (mDatas.size >= MAX_IMAGE_COUNT) mDatas.size else mDatas.size + 1
    }
}
