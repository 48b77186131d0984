package com.brirafen.dynetlib.bean.request

/**
 * Body of an IoT-link request (IotStatus); sent as JSON, no field of it is set by the app.
 */
class IotStatus
