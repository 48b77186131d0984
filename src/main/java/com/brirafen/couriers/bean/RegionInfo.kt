package com.brirafen.couriers.bean

/**
 * A province, city or area offered in the region picker: its id, the id of the region it belongs
 * to and its name (what the picker shows).
 */
class RegionInfo(val id: Int, val parentId: Int, val name: String?) {
    override fun toString(): String = name ?: ""
}
