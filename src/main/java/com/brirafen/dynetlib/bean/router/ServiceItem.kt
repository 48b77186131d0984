package com.brirafen.dynetlib.bean.router

/**
 * One server address offered by the route server.
 */
class ServiceItem {
    var name: String? = null
    var address: String? = null
}
