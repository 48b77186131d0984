package com.brirafen.dynetlib.bean.router

/**
 * The server addresses the route server offers.
 */
class ServiceModel {
    var services: List<ServiceItem>? = null
}
