/*
 * RecyclerView adapter over a passed-in list of SignOrderImageBean. Any item with a non-null
 * titleViewType is drawn as a section title and the rest as image tiles. Tiles show the local
 * image, an express name and barcode header for type 1 items, an optional error line, and a close
 * button that is hidden when hideCloseForSingle is set and the item is the only type 2 image. Taps
 * are forwarded to one OnImagePathListener. The removal helpers change the same list object the
 * caller passed in and then call notifyDataSetChanged to rebind every row.
 */
package com.brirafen.couriers.view.signorder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.SignOrderImageBean
import com.brirafen.couriers.utils.ClipboardUtils as ClipboardHelper
import app.image.ImageLoader

class ImagePathAdapter(
    private val context: Context,
    private val images: ArrayList<SignOrderImageBean>,
    private val hideCloseForSingle: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnImagePathListener? = null
    private val viewTypeTitle = 0
    private val viewTypeNormal = 1
    /**
     * Exposes the title view-type value 0 so callers can compare it with getItemViewType.
     */
    val titleViewType: Int
        get() = viewTypeTitle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeTitle) {
            val titleView = LayoutInflater.from(context).inflate(R.layout.item_image_title, parent, false)
            TitleViewHolder(titleView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_image_path, parent, false)
            MyViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            // Title rows show the same titleViewType field that getItemViewType tests.
            holder.titleTextView.setText(images[position].titleViewType)
        } else if (holder is MyViewHolder) {
            val item = images[position]
            ImageLoader.loadCircleImage(context, item.imageLocalPath, holder.imageView, 10)
            // countType2Images rescans the whole list on each bind. For example, with
            // hideCloseForSingle true and one type 2 item, that item's close button is INVISIBLE
            // and keeps its space; with two type 2 items, both buttons are visible.
            if (item.type == 2 && hideCloseForSingle && countType2Images() == 1){
                holder.closeButton.visibility = View.INVISIBLE
            }else{
                holder.closeButton.visibility = View.VISIBLE
            }
            if (item.type == 1) {
                holder.titleRoot.visibility = View.VISIBLE
                holder.titleText.text = "${item.expressName}\n${item.barNo}"
                // The copy listener is set only for type 1 items; for other types the header
                // holding the copy button is hidden.
                holder.copyCodeView.setOnClickListener { view -> this.onCopyCodeClick(item, view) }
            } else holder.titleRoot.visibility = View.GONE
            // Both branches set visibility and text, so a recycled holder never keeps the previous
            // item's error.
            if (TextUtils.isEmpty(item.errorMessage)) {
                holder.errorMessageView.visibility = View.GONE
                holder.errorMessageView.text = ""
            } else {
                holder.errorMessageView.visibility = View.VISIBLE
                holder.errorMessageView.text = item.errorMessage
            }
            // The close button forwards to onItemClick, which reports a barcode or URL click,
            // while tapping the image forwards to onCloseClick, which reports onImageRemove. The
            // captured position is refreshed because every removal helper rebinds all rows.
            holder.closeButton.setOnClickListener { view -> onItemClick(item, position, view) }
            holder.imageView.setOnClickListener { view -> onCloseClick(item, position, view) }
        }
    }

    private fun onCopyCodeClick(item: SignOrderImageBean, view: View) {
        // Copies barNo as text through the shared ClipboardUtils instance.
        ClipboardHelper.getInstance().copyText(context, item.barNo.toString())
    }

    private fun onItemClick(item: SignOrderImageBean, position: Int, view: View) {
        // A non-null barNo selects the barcode callback with barNo and the local path. Otherwise
        // the URL callback gets the local path and urlPath.
        if (item.barNo != null) {
            listener?.onBarcodeImageClick(position, item.barNo, item.imageLocalPath)
        } else listener?.onUrlImageClick(position, item.imageLocalPath, item.urlPath)
    }

    private fun onCloseClick(item: SignOrderImageBean, position: Int, view: View) {
        listener?.onImageRemove(item.imageLocalPath, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-null titleViewType makes the row a title, whatever its type value.
        return if (images[position].titleViewType != null) viewTypeTitle else viewTypeNormal
    }

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * Sets the same listener field as setOnImagePathListener, but accepts null so callers can
     * clear it.
     */
    fun setMOnImagePathListener(listener: OnImagePathListener?) {
        this.listener = listener
    }

    fun setOnImagePathListener(listener: OnImagePathListener) {
        this.listener = listener
    }

    // 移除所有type=2的图片
    fun removeImagesOfType() {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each loop would raise.
        val iterator = images.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().type == 2) iterator.remove()
        }
        notifyDataSetChanged()
    }

    // 统计type=1的图片数量
    fun countType1Images(): Int {
        var count = 0
        for (image in images) {
            if (image.type == 1) count++
        }
        return count
    }

    // 收集全部本地路径
    fun collectLocalPaths(): ArrayList<String> {
        // Null paths are skipped, so the result can be shorter than the item count.
        val localPaths: java.util.ArrayList<String> = java.util.ArrayList<String>()
        for (image in images) {
            if (image.imageLocalPath != null) localPaths.add(image.imageLocalPath)
        }
        return localPaths
    }

    // 按索引移除图片
    fun removeImageAt(position: Int) {
        // An out-of-range index is ignored, but the full refresh still runs.
        if (position >= 0 && position < images.size) {
            images.removeAt(position)
        }
        notifyDataSetChanged()
    }

    // 统计type=2的图片数量
    fun countType2Images(): Int {
        var count = 0
        for (image in images) {
            if (image.type == 2) count++
        }
        return count
    }

    /**
     * Callbacks from the host; each gets the adapter position captured at bind time.
     */
    interface OnImagePathListener {
        fun onBarcodeImageClick(position: Int, bigImagePath: String, imagePath: String)
        fun onUrlImageClick(position: Int, bigImagePath: String, imagePath: String)
        fun onImageRemove(imagePath: String, position: Int)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.mImageView)
        val closeButton: ImageView = itemView.findViewById(R.id.mCloseButton)
        val titleRoot: FrameLayout = itemView.findViewById(R.id.flTitleRoot)
        val titleText: TextView = itemView.findViewById(R.id.tvTitle)
        val copyCodeView: ImageView = itemView.findViewById(R.id.ivCopyCode)
        val errorMessageView: TextView = itemView.findViewById(R.id.tvErrorMessage)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.tvImageTitle)
    }
}
