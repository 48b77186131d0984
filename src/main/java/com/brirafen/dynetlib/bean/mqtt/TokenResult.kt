package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of the GetToken reply.
 */
class TokenResult {
    var token: String? = null
}
