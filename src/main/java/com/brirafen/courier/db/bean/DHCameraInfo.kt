/*
 * Identifies one camera channel on a device, with optional start time, send order id and station
 * id; Serializable, so instances can go through Java serialization.
 */
package com.brirafen.courier.db.bean

import java.io.Serializable

data class DHCameraInfo(
    var ChannelId: String,
    //通道名称
    var ChannelName: String,
    var DeviceId: String,
    var beginTime: String? = null,
    var SendOrderId: String? = null,
    var StationId: String? = null
) : Serializable
