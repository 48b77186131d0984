/*
 * Keeps each list item as a raw Gson JsonObject, plus a service phone string.
 */
package com.brirafen.couriers.bean

import com.google.gson.JsonObject

data class WorkCodeListBean(
    var Data: List<JsonObject>?,
    var ServicePhone: String?
)
