/*
 * Fetches followed and nearby smart boxes for a position and page, and publishes each result on
 * its own LiveData. Both request methods follow the same steps: raise the loading dialog, build a
 * body from the user-info base params plus the coordinates and page, submit it, then hide the
 * loading. Only on success is the list posted, along with the page it was requested for.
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

class NomalBoxViewModel : BaseViewModel() {
    /**
     * Each stream carries the page together with the list, so the observer can tell a fresh first
     * page from one to append.
     */
    val nearbyBoxes: MutableLiveData<EventSmartBox> = MutableLiveData()

    val followBoxes: MutableLiveData<EventSmartBox> = MutableLiveData()

    fun requestFollowBoxes(
        longitude: String,
        latitude: String,
        page: Int,
    ) {
        sendShowLoadingDialogMessage()
        val paramsMap = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
        // Coordinates and page go out as strings under these exact keys. The caller already
        // converts the coordinates with toString.
        paramsMap["Longitude"] = "$longitude"
        paramsMap["Latitude"] = "$latitude"
        paramsMap["Page"] = "$page"
        val requestBody = RequestBodyBuilder.buildRequestBody(paramsMap, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().openApiService.getFollowSmartBox(
                requestBody
            )
        ).subscribe(object : BaseHttpSubscriber<List<SmartBox>>() {
            override fun onSuccess(list: List<SmartBox>) {
                sendHideLoadingDialogMessage()
                // Echoes the requested page rather than reading one from the response. Assigning
                // value is a setValue call, which LiveData allows only on the main thread.
                followBoxes.value = EventSmartBox(page = page, boxs = list)
            }

            // A failure only hides the loading. followBoxes is left unchanged, so the list keeps
            // what it showed before.
            override fun onError(code: Int, errorMsg: String) {
                sendHideLoadingDialogMessage()
            }
        })
    }

    fun requestNearbyBoxes(
        longitude: String,
        latitude: String,
        page: Int,
    ) {
        sendShowLoadingDialogMessage()
        val paramsMap = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
        paramsMap["Longitude"] = "$longitude"
        paramsMap["Latitude"] = "$latitude"
        paramsMap["Page"] = "$page"
        val requestBody = RequestBodyBuilder.buildRequestBody(paramsMap, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().openApiService.getOftenSmartBox(
                requestBody
            )
        ).subscribe(object : BaseHttpSubscriber<List<SmartBox>>() {
            override fun onSuccess(list: List<SmartBox>) {
                sendHideLoadingDialogMessage()
                // Same page echo as the followed request, posted to nearbyBoxes.
                nearbyBoxes.value = EventSmartBox(page = page, boxs = list)
            }

            // As with followed boxes, a failure leaves nearbyBoxes untouched.
            override fun onError(code: Int, errorMsg: String) {
                sendHideLoadingDialogMessage()
            }
        })
    }

    /**
     * Both fields are var, so anyone holding a posted instance can still change page or boxs.
     */
    data class EventSmartBox(var page: Int, var boxs: List<SmartBox>)
}
