package com.brirafen.dynetlib.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * A command from the locker server: method ("Met"), content ("Con") and creation time in ms.
 */
class ServerResultParent<T> {
    @SerializedName("Met")
    var met: String? = null

    @SerializedName("Con")
    var con: T? = null

    @SerializedName("CreateTime")
    var createTime: Long = 0
}
