package com.brirafen.courier.db.bean

/**
 * The LeChange cloud token that goes with a Dahua camera's recorded video.
 */
data class GetlechangeTokenInfo(
    var token: String?
)
