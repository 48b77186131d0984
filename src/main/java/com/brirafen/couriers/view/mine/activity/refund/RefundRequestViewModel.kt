/*
 * Runs the two network calls of the refund request screen: sending a check code to a phone number
 * and submitting a refund for an order. Results go out through LiveData. Each call shows the
 * loading dialog before its request. postValue is used, so results can be delivered from whatever
 * thread the subscriber calls back on.
 */
package com.brirafen.couriers.view.mine.activity.refund

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class RefundRequestViewModel : BaseViewModel() {

    val checkCodeLiveData = MutableLiveData<Boolean>()
    fun sendCheckCode(phone: String) {
        sendShowLoadingDialogMessage()

        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterJavaApi().requestCheckCode(
                phone
            )
        ).subscribe(object : BaseHttpSubscriber<Any?>() {
            override fun onSuccess(data: Any?) {
                onCodeSent(data as Boolean?)
            }

            private fun onCodeSent(data: Boolean?) {
                sendDismissDialogMessage()
                // Observers get true whenever the request succeeds, whatever boolean the response
                // body held.
                checkCodeLiveData.postValue(true)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendErrorMessage(errorMsg)
            }
        })
    }

    val refundLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    fun submitRefund(orderid: String, amount: Float, code: String) {
        // An empty code stops the submission with only a message, before any dialog is shown or
        // request is sent.
        if (code.isEmpty()) {
            sendMessage("请输入取件码")
            return
        }
        sendShowLoadingDialogMessage()

            HttpApiHelper.commitWithDataParse(
                HttpApiHelper.getInstance().getPayCenterJavaApi().requestRefund(
                    orderid,
                    code,
                    amount
                )
            ).subscribe(object : BaseHttpSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    onRefundSuccess(data as Boolean?)

                }

                private fun onRefundSuccess(data: Boolean?) {
                    sendDismissDialogMessage()
                    // As with the check code, success always posts true once the dialog is closed.
                    refundLiveData.postValue(true)
                }

                override fun onError(code: Int, errorMsg: String) {
                    // On failure the dialog closes and the server's message goes to errorLiveData
                    // for the screen to show.
                    sendDismissDialogMessage()
                    errorLiveData.postValue(errorMsg)
                }
            })
    }
}
