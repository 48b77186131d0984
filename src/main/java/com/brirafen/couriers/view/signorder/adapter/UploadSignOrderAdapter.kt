/*
 * Shows sign order images grouped under title rows and lets the user tick entries by userNo. Rows
 * with a non-empty titleViewType become headers, and all other rows lay out their image paths as
 * thumbnails in a FlowLayout. selectedUserNos is shared by the per-row check toggle and by
 * selectAll. Each toggle reports the selection to the listener along with whether its size equals
 * selectCount, and updateData refreshes that count together with the rows. Tapping the rest of an
 * image row asks the listener to delete that userNo.
 */
package com.brirafen.couriers.view.signorder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.brirafen.courier.R
import com.brirafen.couriers.bean.SignOrderImageBean
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.weight.FlowLayout

/**
 * selectCount is the size the selection is compared against to decide whether everything is
 * selected.
 */
class UploadSignOrderAdapter(
    private val context: Context,
    private val data: List<SignOrderImageBean>,
    private var selectCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSelectResultListener {
        fun onSelectChanged(selectedUserNoList: List<String?>, isAllSelected: Boolean)
        fun onDeleteRequested(deleteUserNo: String?)
    }

    private var onSelectResultListener: OnSelectResultListener? = null
    /**
     * Working copy of the constructor list; updateData and removeLocalPath change this copy, and
     * data is not read again.
     */
    private val adapterData = ArrayList(data)
    /**
     * Holds the userNo of each ticked row and is read on every bind to set the check state.
     */
    val selectedUserNos = ArrayList<String?>()

    private val titleViewType = 0
    private val itemViewType = 1

    override fun getItemCount(): Int = adapterData.size

    /**
     * Any bean with a non-empty titleViewType is a header; a null or "" value makes an image row.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = adapterData[position]
        return if (!TextUtils.isEmpty(bean.titleViewType)) titleViewType else itemViewType
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tvSignOrderImageTitle)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkImageView: ImageView = itemView.findViewById(R.id.mCheckImageView)
        val flowLayout: FlowLayout = itemView.findViewById(R.id.flowLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == titleViewType) {
            TitleViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_sign_order_image_title, parent, false)
            )
        } else {
            ImageViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_sign_order_image, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = adapterData[position]

        if (holder is TitleViewHolder) {
            holder.titleView.text = TimeUtils.formatEpochMinute(bean.titleViewType)
        } else if (holder is ImageViewHolder) {
            // Holders are recycled, so thumbnails added for an earlier row are cleared first;
            // otherwise they would pile up.
            holder.flowLayout.removeAllViews()

            for (localPath in bean.imageLocalPaths) {
                // Each thumbnail is 80dp square, with 2dp left and top margins and 4dp right and
                // bottom margins.
                val childParams = ViewGroup.MarginLayoutParams(
                    toPx(80), toPx(80)
                )

                childParams.setMargins(
                    toPx(2), toPx(2), toPx(4), toPx(4)
                )

                val img = ImageView(context)
                img.layoutParams = childParams
                ImageLoader.loadCircleImage(context, localPath, img, toPx(4))

                holder.flowLayout.addView(img)
            }

            holder.checkImageView.isSelected = selectedUserNos.contains(bean.userNo)

            // Toggles this row's userNo. Example: with selectCount 3 and two rows ticked, ticking
            // a third sends a list of size 3 with true. The row is then rebound to show its new
            // check state.
            holder.checkImageView.setOnClickListener { v ->
                if (selectedUserNos.contains(bean.userNo)) {
                    selectedUserNos.remove(bean.userNo)
                } else {
                    selectedUserNos.add(bean.userNo)
                }
                onSelectResultListener?.onSelectChanged(selectedUserNos, selectedUserNos.size == selectCount)
                notifyItemChanged(position)
            }

            // Deletion itself is left to the listener; the adapter only passes along the userNo.
            holder.itemView.setOnClickListener { v ->
                onSelectResultListener?.onDeleteRequested(bean.userNo)
            }
        }
    }

    fun setOnSelectResultListener(listener: OnSelectResultListener) {
        this.onSelectResultListener = listener
    }

    /**
     * Selecting adds each non-null userNo not already present, so no duplicates arise, and
     * deselecting clears all of them. Unlike a single toggle, this does not notify the listener.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            for (bean in adapterData) {
                if (bean.userNo != null && !selectedUserNos.contains(bean.userNo)) {
                    selectedUserNos.add(bean.userNo)
                }
            }
        } else {
            selectedUserNos.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Each bean holding the path loses its first match. The break leaves the inner loop right
     * after the removal, so iteration does not go on over the list it just modified.
     */
    fun removeLocalPath(localPath: String) {
        for (bean in adapterData) {
            if (bean.imageLocalPaths != null) {
                for (path in bean.imageLocalPaths) {
                    if (path == localPath) {
                        bean.imageLocalPaths!!.remove(localPath)
                        notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    /**
     * Replaces the rows and the target count but keeps selectedUserNos, so ticks stay in place for
     * userNos that are still present.
     */
    fun updateData(newData: List<SignOrderImageBean>, selectSignOrderNum: Int) {
        this.selectCount = selectSignOrderNum
        adapterData.clear()
        adapterData.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Converts dp to pixels and truncates the result. At density 2.75, 80dp gives 220px and 2dp
     * gives 5px, since 5.5 is truncated.
     */
    private fun toPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Does the same as setOnSelectResultListener but also accepts null to detach the listener.
     */
    fun setMOnSelectSignOrderResultListener(listener: OnSelectResultListener?) {
        this.onSelectResultListener = listener
    }
}
