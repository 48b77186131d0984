/*
 * Groups nullable token info and local video record info with an integer video time in seconds.
 */
package com.brirafen.courier.db.bean

data class DHCameraRecordInfo(
    var GetlechangeTokenInfo: GetlechangeTokenInfo?,
    var VideoLocalRecordInfo: VideoLocalRecordInfo?,
    var DaHuaVideoTimeSecond: Int
)
