package com.brirafen.dynetlib.bean.router

/**
 * Reply wrapper of the route server; code 0 or 200 = ok.
 */
class RouterResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
