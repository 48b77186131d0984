package com.brirafen.dynetlib.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * The content ("Con") of a locker-server command; only its message id is read.
 */
class MQTTBaseBean {
    @SerializedName("Mid")
    var mid: String? = null
}
