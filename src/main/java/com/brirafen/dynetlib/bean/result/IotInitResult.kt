package com.brirafen.dynetlib.bean.result

/**
 * Reply of the IoT-link init: the JWT used for later requests.
 */
class IotInitResult {
    var token: String? = null
}
