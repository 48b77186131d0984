/*
 * Passes the check-code result to a Boolean callback and closes the owning BindBankViewModel's
 * loading view on success. The server's Boolean is ignored: success and error code 5001 both give
 * call(true). Any other code gives call(false), followed by the model's error message.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class CheckCodeSubscriber(private val call: (Boolean) -> Unit, private val model: BindBankViewModel) :
    BaseHttpSubscriber<Boolean>() {

    override fun onSuccess(data: Boolean) {
        onCheckCodeSuccess(data)
    }

    private fun onCheckCodeSuccess(data: Boolean) {
        model.sendDismissDialogMessage()
        call.invoke(true)
    }

    override fun onError(code: Int, message: String) {
        when (code) {
            5001 -> {
                onCheckCodeSuccess(true)
            }

            else -> {
                call.invoke(false)
                model.sendErrorMessage(message)
            }
        }
    }
}
