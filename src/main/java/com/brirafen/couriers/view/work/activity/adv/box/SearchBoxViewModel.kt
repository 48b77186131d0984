/*
 * Fetches smart boxes that match a search key near given coordinates and publishes each response
 * through searchResults. It asks for a loading dialog before the request and dismisses it on
 * success, and failures are sent on as error messages.
 */
package com.brirafen.couriers.view.work.activity.adv.box

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.SmartBox
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import request.RequestBodyBuilder

class SearchBoxViewModel : BaseViewModel() {

    /**
     * Holds the latest result page, which the search fragment observes.
     */
    val searchResults = MutableLiveData<List<SmartBox>>()

    fun searchSmartBoxes(stationName: String, lat: Double, lng: Double, page: Int) {
        sendShowLoadingDialogMessage()
        // The cast requires the base params to be a HashMap, otherwise it throws
        // ClassCastException; every added value is sent as a string.
        val requestMap: MutableMap<String, String> = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication()) as HashMap<String, String>
        requestMap["SearchKey"] = stationName
        requestMap["Longitude"] = lng.toString()
        requestMap["Latitude"] = lat.toString()
        requestMap["Page"] = page.toString()
        val body = RequestBodyBuilder.createRequestBody(requestMap, RequestParams.getAppChannel())
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.instance.getOpenApiService().searchSmartBoxList(body)).subscribe(object : BaseHttpSubscriber<List<SmartBox>>(){
            override fun onSuccess(list: List<SmartBox>) {
                sendDismissDialogMessage()
                // postValue lets the subscriber deliver from any thread; observers receive the
                // value on the main thread.
                searchResults.postValue(list)
            }

            override fun onError(what: Int, errorMsg: String) {
                sendErrorMessage("$errorMsg")

            }

        })
    }
}
