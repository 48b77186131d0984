/*
 * Passes the unbind result to a Boolean callback. Any success body, or error code 5001, closes the
 * model's loading view and gives call(true). Other codes give call(false), followed by the model's
 * error message.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class UnbindCardSubscriber(private val call: (Boolean) -> Unit, private val model: BindBankViewModel) :
    BaseHttpSubscriber<Any>() {

    override fun onSuccess(t: Any) {
        model.sendDismissDialogMessage()
        call.invoke(true)
    }

    override fun onError(code: Int, message: String) {
        when (code) {
            5001 -> {
                onSuccess(true)
            }

            else -> {
                call.invoke(false)
                model.sendErrorMessage(message)
            }
        }
    }
}
