/*
 * Shows a plain list of items as view-binding rows in a RecyclerView. The row binding class is
 * created by reflection from the subclass's second type argument. onCreateViewHolder attaches
 * click and long-click listeners to each row root. onBindViewHolder stores the bound position in
 * the holder, and the click handlers later read it to look up the item. setItems and removeItem
 * change the backing list under a lock and then redraw every row.
 */
package com.brirafen.couriers.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

abstract class QuickAdapter<T, V : ViewBinding> :
    RecyclerView.Adapter<QuickAdapter<T, V>.Holder>() {

    /**
     * getItems returns this same instance, so a caller that edits it directly skips the lock and
     * the redraw done by setItems and removeItem.
     */
    private val items: ArrayList<T> = ArrayList()

    private var onItemClick: ((T, Int) -> Unit)? = null

    private fun handleClick(holder: Holder) {
        try {
            // This is the position recorded at the last bind, not a live adapter position. If it
            // falls outside the list, getItem throws, the exception is printed and the click is
            // dropped.
            val pos = holder.itemPosition
            dispatchClick(pos, getItem(pos))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleLongClick(holder: Holder): Boolean {
        try {
            val pos = holder.itemPosition
            onItemLongClick(pos, getItem(pos))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning true marks the long press as consumed, so no ordinary click fires after it.
        return true
    }

    open fun getItem(pos: Int): T {
        return items[pos]
    }

    fun getItems() = items

    fun getOnItemClick() = onItemClick

    abstract fun bindItem(binding: V, position: Int, item: T): ViewBinding

    // Inflates the binding type V (second type argument of the subclass) via its static inflate method
    @Suppress("UNCHECKED_CAST")
    open fun createBinding(parent: ViewGroup, viewType: Int): V {
        // This only works when the concrete class extends QuickAdapter directly with concrete type
        // arguments. For example, class A : QuickAdapter<String, RowBinding>() yields RowBinding
        // at index 1. In other cases the casts throw ClassCastException.
        val type = javaClass.genericSuperclass
        val entityClass =
            (type as ParameterizedType).actualTypeArguments[1] as Class<V>
        val method = entityClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // inflate is static, so the receiver is null. attachToParent is false because RecyclerView
        // adds the row to the parent itself.
        val sb = method.invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as V
        return sb
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun bindHolder(holder: Holder, position: Int) {
        // The click handlers read this position later.
        holder.itemPosition = position
        bindItem(holder.binding, position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(createBinding(parent, viewType)).apply {
            binding.root.setOnClickListener {
                handleClick(this)
            }
            binding.root.setOnLongClickListener {
                handleLongClick(this)
            }
        }
    }

    open fun dispatchClick(pos: Int, item: T) {
        onItemClick?.invoke(item, pos)
    }

    open fun onItemLongClick(pos: Int, item: T) {

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindHolder(holder, position)
    }

    open fun removeItem(position: Int) {
        synchronized(items) {
            // Throws IndexOutOfBoundsException unless position is in 0 until size.
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    open fun setItems(list: List<T>?) {
        synchronized(items) {
            items.clear()
            // A null list leaves the adapter empty. The contents are copied, so later changes to
            // the caller's list are not shown.
            list?.let { items.addAll(it) }
            notifyDataSetChanged()
        }
    }

    fun setOnItemClick(listener: ((T, Int) -> Unit)?) {
        onItemClick = listener
    }

    /**
     * itemPosition stays 0 until the holder is first bound.
     */
    inner class Holder(val binding: V) : RecyclerView.ViewHolder(binding.root) {
        var itemPosition: Int = 0
    }
}
