/*
 * Does the same binding-row job as QuickAdapter, but for Paging 3 data. PagingDataAdapter holds
 * the items and diffs them with the supplied callback. getItem can return null for placeholders,
 * so the bind and click paths take T?. The plain click reads the holder's live
 * bindingAdapterPosition. The long click uses the position recorded in the holder during bind.
 */
package com.brirafen.couriers.widget.adapter.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

abstract class QuickPagingAdapter<T : Any, V : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }
) : PagingDataAdapter<T, QuickPagingHolder<V>>(diffCallback) {

    private var onItemClick: ((Int, T?) -> Unit)? = null

    abstract fun bindItem(binding: V, position: Int, item: T?): V

    private fun handleClick(holder: QuickPagingHolder<V>) {
        try {
            val pos = holder.bindingAdapterPosition
            // The live position is NO_POSITION while the holder is being removed or has not been
            // laid out. In that case the click is ignored.
            if (pos == RecyclerView.NO_POSITION) return
            // PagingDataAdapter.getItem also reports the accessed index to paging, so a click near
            // the end can start loading the next page.
            dispatchClick(pos, getItem(pos))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleLongClick(holder: QuickPagingHolder<V>): Boolean {
        try {
            // This position is taken from the last onBindViewHolder call. It can be stale if items
            // have moved without this holder being rebound.
            val pos = holder.getItemPosition()
            onItemLongClick(pos, getItem(pos))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onBindViewHolder(holder: QuickPagingHolder<V>, position: Int) {
        // The stored position is what handleLongClick reads later.
        holder.setItemPosition(position)
        // item is null for a placeholder that has not loaded yet.
        bindItem(holder.getBinding(), position, getItem(position))
    }

    // Inflates the binding type V (second type argument of the subclass) via its static inflate method
    @Suppress("UNCHECKED_CAST")
    open fun createBinding(parent: ViewGroup, viewType: Int): V {
        // The same rule applies as in QuickAdapter: the concrete subclass must directly supply a
        // concrete binding class as its second type argument.
        val type = javaClass.genericSuperclass
        val entityClass =
            (type as ParameterizedType).actualTypeArguments[1] as Class<V>
        val method = entityClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        val sb = method.invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as V
        return sb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickPagingHolder<V> {
        return QuickPagingHolder(createBinding(parent, viewType)).apply {
            getBinding().root.setOnClickListener {
                handleClick(this)
            }
            getBinding().root.setOnLongClickListener {
                handleLongClick(this)
            }
        }
    }

    open fun dispatchClick(pos: Int, item: T?) {
        // The callback receives the position first and the item second, the reverse of
        // QuickAdapter's listener.
        onItemClick?.invoke(pos, item)
    }

    open fun onItemLongClick(pos: Int, item: T?) {

    }

    fun setOnItemClick(listener: ((Int, T?) -> Unit)?) {
        onItemClick = listener
    }
}
