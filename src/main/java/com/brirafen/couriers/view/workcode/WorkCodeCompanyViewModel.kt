/*
 * Loads the express company list for the picker screen. It shows a loading dialog, then sends
 * requestArrivalExpressList(1) through HttpApiHelper. On success it dismisses the dialog and posts
 * ExpressInfos to companies. On failure it sends only the error message.
 */
package com.brirafen.couriers.view.workcode

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.WorkCodeCompanyBean
import com.brirafen.couriers.bean.WorkCodeCompanyResult
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class WorkCodeCompanyViewModel : BaseViewModel() {

    val companies = MutableLiveData<List<WorkCodeCompanyBean>>()

    fun requestCompanies() {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.requestArrivalExpressList(1)).subscribe(object : BaseHttpSubscriber<WorkCodeCompanyResult?>() {
            override fun onSuccess(viewItem: WorkCodeCompanyResult?) {
                handleResult(viewItem)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendErrorMessage(errorMsg)
            }

            fun handleResult(result: WorkCodeCompanyResult?) {
                sendDismissDialogMessage()
                // A null result posts null. postValue may be called from any thread, and the
                // observers get the value on the main thread.
                companies.postValue(result?.ExpressInfos)
            }
        })
    }
}
