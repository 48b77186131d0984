/*
 * Carries a UI status code, message, optional error and payload for StatusObserver.
 */
package com.brirafen.couriers.view.base.mvvm

data class StatusInfo(var code: String = "TYPE_ACTION_CONTENT_VIEW", var message: String = "", val exception: Throwable? = null, val data: Any? = null)
