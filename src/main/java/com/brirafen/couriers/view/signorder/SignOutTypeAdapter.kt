/*
 * Shows sign-out types as text rows and highlights the row whose Value and Name both match the
 * current selection. Binding a row sets its text, its click handler and its selected state. A
 * click reports the bean to the listener, stores its Value and Name as the new selection, and
 * rebinds all rows so that only the matching row stays highlighted. The match is also checked
 * while binding, so the listener hears about the selected row each time that row is bound, not
 * only when it is clicked.
 */
package com.brirafen.couriers.view.signorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.SignOutTypeBean
import listener.OnItemResultListener

class SignOutTypeAdapter(
    private val context: Context,
    private val list: List<SignOutTypeBean>,
    private var requestType: String?,
    private var types: String?
) :
    RecyclerView.Adapter<SignOutTypeAdapter.SignOutTypeViewHolder>() {
    /**
     * Receives both click and bind-time reports; either setter at the bottom assigns it, and the
     * later call wins.
     */
    private var listener: OnItemResultListener<SignOutTypeBean>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignOutTypeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sign_out_type, parent, false)
        return SignOutTypeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SignOutTypeViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: SignOutTypeViewHolder, position: Int) {
        val bean = list[position]
        holder.textView.text = bean.Name
        holder.itemView.setOnClickListener { handleItemClick(position, bean) }
        // The currently selected type is reported again whenever it is bound
        if (requestType == bean.Value && types == bean.Name) {
            holder.textView.isSelected = true
            // Reports the row's position as well, so a host can learn the index of a preselected
            // type without the user tapping it.
            listener?.onItemResult(position, bean)
        } else {
            holder.textView.isSelected = false
        }
    }

    private fun handleItemClick(position: Int, bean: SignOutTypeBean) {
        // Called before the fields change, so during the callback requestType and types still hold
        // the previous selection.
        listener?.onItemResult(position, bean)
        requestType = bean.Value
        types = bean.Name
        // A full refresh is needed because the old highlighted row may be anywhere in the list and
        // must be rebound to clear its selected state.
        notifyDataSetChanged()
    }


    class SignOutTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvType)
    }

    fun setMOnItemResultListener(listener: OnItemResultListener<SignOutTypeBean>?) {
        this.listener = listener
    }

    fun setOnRItemClickListener(itemResultListener: OnItemResultListener<SignOutTypeBean>) {
        listener = itemResultListener
    }
}
