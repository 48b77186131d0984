/*
 * Keeps two LiveData values that a station screen observes: the smart boxes near a coordinate and
 * the meal package of one station. Each loader posts its network result, or null when the request
 * fails, so observers can treat null as nothing to show. The station id given to loadStationMeal
 * is stored and reused when that method is later called with no argument.
 */
package com.brirafen.couriers.view.work.activity.meal.station

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.SmartBox
import com.brirafen.couriers.bean.StationMealPackageBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import request.RequestBodyBuilder

class StationMealViewModel : BaseViewModel() {

    val nearbyBoxes = MutableLiveData<List<SmartBox>?>()
    val mealPackage = MutableLiveData<StationMealPackageBean?>()

    private var stationId: String = ""
    fun getStationId() = stationId

    fun loadNearbyBoxes(longitude: Double, latitude: Double) {
        sendShowLoadingDialogMessage("正在查询附近柜机")
        val params = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
        params["Longitude"] = longitude.toString()
        params["Latitude"] = latitude.toString()
        // Only the first page of nearby boxes is requested.
        params["Page"] = "1"
        val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().openApiService.getOftenSmartBox(body))
            .subscribe(object : BaseHttpSubscriber<List<SmartBox>>() {
                override fun onSuccess(t: List<SmartBox>?) {
                    hideLoadingDialog()
                    nearbyBoxes.postValue(t)
                }

                // A failed request posts null, the same value a successful call with no body would
                // post.
                override fun onError(code: Int, errorMsg: String) {
                    hideLoadingDialog()
                    nearbyBoxes.postValue(null)
                }
            })
    }

    /**
     * The default argument is the stored id, so a bare call reloads the last station; the new id
     * is stored before the emptiness check, so an empty id also replaces the stored one.
     */
    fun loadStationMeal(stationId: String = this.stationId) {
        this.stationId = stationId
        // An empty id posts null to clear the package and sends no request.
        if (TextUtils.isEmpty(stationId)) {
            mealPackage.postValue(null)
            sendMessage("还未设置站点")
            return
        }
        showLoadingDialog()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.getStationPackage(this.stationId))
            .subscribe(object : BaseHttpSubscriber<StationMealPackageBean>() {
                override fun onSuccess(t: StationMealPackageBean?) {
                    mealPackage.postValue(t)
                    hideLoadingDialog()
                }

                // A failure clears the package and passes the server message both to the dialog
                // and as a plain message.
                override fun onError(code: Int, errorMsg: String) {
                    LogUtils3.debugTagged("test", "请求失败:$errorMsg")
                    mealPackage.postValue(null)
                    sendDismissDialogMessage(errorMsg)
                    sendMessage(errorMsg)
                }
            })
    }
}
