package com.brirafen.dynetlib.bean.router

/**
 * Body asking the route server for addresses: the app, the client, the channel and the platform.
 */
class ServiceRequest(
    var appName: String?,
    var appId: String?,
    var clientId: String?,
    var channel: String?,
    var platform: String?
)
