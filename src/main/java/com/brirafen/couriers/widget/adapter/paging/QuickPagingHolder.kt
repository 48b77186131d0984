/*
 * Keeps a row's binding together with the position last written by onBindViewHolder.
 */
package com.brirafen.couriers.widget.adapter.paging

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class QuickPagingHolder<V : ViewBinding>(private val binding: V) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays 0 until setItemPosition is first called.
     */
    private var position: Int = 0

    fun getBinding(): V {
        return binding
    }

    fun getItemPosition(): Int {
        return position
    }

    fun setItemPosition(pos: Int) {
        position = pos
    }
}
