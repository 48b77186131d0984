/*
 * Compares two lists of ExpressCompany for DiffUtil. Items count as the same when their expressId
 * matches. Contents count as the same only when expressId, expressName, sendFee and state are all
 * equal. If either list is empty, both checks return false.
 */
package com.brirafen.couriers.diffUtil

import androidx.recyclerview.widget.DiffUtil
import com.brirafen.courier.db.entity.ExpressCompany

class StationChildDiff(
    private val oldList:List<ExpressCompany>,
    private val newList:List<ExpressCompany>):DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList.isNotEmpty() && newList.isNotEmpty()){
            if (oldList[oldItemPosition].expressId != newList[newItemPosition].expressId) return false
            if (oldList[oldItemPosition].expressName != newList[newItemPosition].expressName) return false
            if (oldList[oldItemPosition].sendFee != newList[newItemPosition].sendFee) return false
            if (oldList[oldItemPosition].state != newList[newItemPosition].state) return false
        }else return false
        return true
    }

    /**
     * Identity rests on expressId alone, so a change in name, fee or state on the same id is
     * reported by areContentsTheSame as an update to that row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList.isNotEmpty() && newList.isNotEmpty()){
            if (oldList[oldItemPosition].expressId != newList[newItemPosition].expressId) return false
        }else return false
        return true
    }

}
