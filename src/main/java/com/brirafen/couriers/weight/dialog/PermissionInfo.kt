/*
 * Holds one permission's display title, description and icon. Equality and hashing use the title
 * alone, so two entries with the same title but a different permission or content count as
 * duplicates in sets and as the same map key.
 */
package com.brirafen.couriers.weight.dialog

import com.brirafen.courier.R

class PermissionInfo(
    private val permission: String = "",
    var title: String = "",
    var content: String = "",
    var image: Int = R.drawable.icon_permission_info,
) {

    override fun equals(o: Any?): Boolean {
        return if (o is PermissionInfo) {
            title == o.title
        } else {
            super.equals(o)
        }
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "PermissionInfo(permission=$permission, title=$title, content=$content, image=$image)"
    }
}
