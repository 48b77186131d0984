package com.brirafen.couriers.view.base.mvvm

/**
 * An error a screen shows: its kind (e.g. "TYPE_NETWORK_ERROR") and the message.
 */
class ErrorData(var type: String? = null, var message: String = "")
