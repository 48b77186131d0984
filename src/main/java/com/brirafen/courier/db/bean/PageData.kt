/*
 * Holds one list entry's fields as strings; only offsetTime may be null, so all others must be
 * supplied.
 */
package com.brirafen.courier.db.bean

data class PageData(
    var beginTime: String,
    var channelID: String,
    var encryptMode: String,
    var endTime: String,
    var fileLength: String,
    var offsetTime: String?,
    var recordId: String,
    var type: String
)
