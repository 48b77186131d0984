/*
 * Backs a RecyclerView list of sign types whose rows can be edited, deleted or moved to the top.
 * Edit and delete taps hand the item and its bound position to the registered listener, and that
 * listener decides what happens next. The move control reorders the list inside the adapter and
 * then calls onMove. Each update, removal or move sets isChanged, and replaceItems leaves that
 * flag as it is.
 */
package com.brirafen.couriers.view.signorder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.SignOutTypeBean
import com.lwb.framelibrary.adapter.BaseViewHolder

class SettingSignTypeAdapter(private val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Backing list for the rows; replaceItems swaps its contents but keeps the same list object.
     */
    val items = mutableListOf<SignOutTypeBean>()

    private var onOcrKeyItemClickListener: OnOcrKeyItemClickListener? = null

    /**
     * Set by updateItem, removeItem and moveToTop and never cleared inside the adapter, so it
     * reports whether the user has altered the list since the adapter was created.
     */
    var isChanged = false
        private set

    override fun getItemCount(): Int = items.size

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them.
     */
    fun replaceItems(newItems: List<SignOutTypeBean>?) {
        if (newItems != null) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike removeItem, this has no range check, so position must already be a valid index into
     * items.
     */
    fun updateItem(item: SignOutTypeBean, position: Int) {
        isChanged = true
        items[position] = item
        notifyItemChanged(position)
    }

    /**
     * Out-of-range positions are ignored and do not mark the list changed; a full refresh follows
     * because every later position shifts down.
     */
    fun removeItem(position: Int) {
        if (position in items.indices) {
            isChanged = true
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Position 0 or below returns early, as the row is already first. Example: [A, B, C] with
     * moveToTop(2) becomes [C, A, B], so every row up to the old position needs rebinding.
     */
    fun moveToTop(position: Int) {
        if (position <= 0) return
        isChanged = true
        val item = items.removeAt(position)
        items.add(0, item)
        notifyDataSetChanged()
        onOcrKeyItemClickListener?.onMove()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_settting_sign_type, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        holder.setText(R.id.tvValue, item.Name)

        val ivEdit = holder.getView(R.id.ivEdit) as ImageView
        val ivDelete = holder.getView(R.id.ivDelete) as ImageView

        // Entries without a real id ("" or "0") cannot be edited or deleted
        val id = item.Id
        if (id == "" || id == "0") {
            holder.setVisible(R.id.ivEdit, false)
            holder.setVisible(R.id.ivDelete, false)
        } else {
            holder.setVisible(R.id.ivEdit, true)
            holder.setVisible(R.id.ivDelete, true)
        }

        ivEdit.setOnClickListener { v ->
            onOcrKeyItemClickListener?.onEdit(item, position)
        }

        ivDelete.setOnClickListener { v ->
            onOcrKeyItemClickListener?.onDelete(item, position)
        }

        val tvSetTop = holder.getView(R.id.tvMove) as TextView

        // The first row hides its move control because it is already at the top.
        if (position == 0) {
            tvSetTop.visibility = View.GONE
        } else {
            tvSetTop.visibility = View.VISIBLE
        }

        tvSetTop.setOnClickListener { v ->
            moveToTop(position)
        }
    }

    /**
     * Sets the same listener as setOnOcrKeyItemClickListener but also accepts null to detach it.
     */
    fun setMOnOcrKeyItemClickListener(l: OnOcrKeyItemClickListener?) {
        onOcrKeyItemClickListener = l
    }

    interface OnOcrKeyItemClickListener {
        fun onEdit(item: SignOutTypeBean, position: Int)
        fun onDelete(item: SignOutTypeBean, position: Int)

        fun onMove()

    }

    fun setOnOcrKeyItemClickListener(l: OnOcrKeyItemClickListener) {
        onOcrKeyItemClickListener = l
    }

}
