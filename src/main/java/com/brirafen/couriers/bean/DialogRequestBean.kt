/*
 * Pairs a dialog message with a deferred that is completed with a Boolean response.
 */
package com.brirafen.couriers.bean

import kotlinx.coroutines.CompletableDeferred

class DialogRequestBean(
    var message: String = "",
    val response: CompletableDeferred<Boolean>
)
