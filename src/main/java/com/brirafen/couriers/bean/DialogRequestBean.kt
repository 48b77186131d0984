package com.brirafen.couriers.bean

import kotlinx.coroutines.x_2

/**
 * message defaults to empty; response has no default and must always be passed.
 */
class DialogRequestBean(
    var message: String = "",
    val response: x_2
)
