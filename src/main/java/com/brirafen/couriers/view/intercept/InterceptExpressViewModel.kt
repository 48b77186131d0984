/*
 * Sends two signed requests for intercept records and reports their results through LiveData and
 * the base view model's dialog and message helpers. Each request copies the login headers into a
 * new mutable map, adds its own fields, signs that map with the app channel, and subscribes to the
 * call made through HttpApiHelper. editIntercept hands its outcome to a callback. searchIntercept
 * pushes each page into interceptListLiveData and sets refreshCompleteLiveData on both success and
 * error, so a refresh indicator can stop either way.
 */
package com.brirafen.couriers.view.intercept

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.InterceptExpressItem
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import java.util.HashMap
import request.ParamSigner

class InterceptExpressViewModel : BaseViewModel() {

    val tag: String = "InterceptExpressVM"
    val loadingLiveData = MutableLiveData<List<ExpressCompany>>()
    val interceptListLiveData by lazy { MutableLiveData<List<InterceptExpressItem>>() }
    val refreshCompleteLiveData by lazy { MutableLiveData<Boolean>() }


    /**
     * Shows a loading dialog, then asks the server to edit the intercept for item.sendOrderId with
     * IsRemoveBlack set to true. On success it dismisses the dialog, shows the server's message
     * and passes the result flag to callback. The callback runs only on success; on error only the
     * error message is shown.
     */
    fun editIntercept(item: InterceptExpressItem,callback:(Boolean) -> Unit) {
        sendShowLoadingDialogMessage("处理中...")
        val headers = RequestParams.getLoginHeaders(MyApplication.getInstance()) as HashMap<String, String>
        // The request fields go into this copy, so the headers map itself is left unchanged.
        val params: MutableMap<String, Any> = HashMap(headers)
        params["OrderId"] =item.sendOrderId
        params["IsRemoveBlack"] =true
        // Signing comes after every field is set, and the signed map, not params, is what gets
        // sent.
        val mapSign = ParamSigner.sign(params, RequestParams.getAppChannel()) as HashMap<String, Any>

        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().editInterceptType(mapSign)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(result: ResponseBooleanBean) {
                LogUtils3.debugTagged(tag, "editInterceptType success")
                sendDismissDialogMessage("")
                sendMessage(result.excuteMsg)
                callback(result.isExcuteResult)
            }

            override fun onError(code: Int, errorMsg: String) {
                LogUtils3.debugTagged(tag, "editInterceptType error: $code, $errorMsg")
                sendDismissDialogMessage("")
                sendMessage(errorMsg)
            }
        })
    }

    /**
     * Loads one page of 20 intercept records for expressId, filtered by keyword. Only page 1 shows
     * the loading dialog, so later pages (2, 3, …) load without it, while the dismiss call runs
     * for every page.
     */
    fun searchIntercept(keyword: String,page:Int,expressId:Int) {
        if(page == 1){
            sendShowLoadingDialogMessage("查询中...")
        }
        val headers = RequestParams.getLoginHeaders(MyApplication.getInstance()) as HashMap<String, String>
        val params: MutableMap<String, Any> = HashMap(headers)
        // An empty keyword leaves the Keyword field out of the request instead of sending it
        // blank.
        if (keyword.isNotEmpty()) {
            params["Keyword"] = keyword
        }
        params["Page"] = page
        params["ExpressId"] = expressId
        params["PageSize"] = 20
        val mapSign = ParamSigner.sign(params, RequestParams.getAppChannel()) as HashMap<String, Any>
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().interceptSearch(mapSign)
        ).subscribe(object : BaseHttpSubscriber<List<InterceptExpressItem>>() {
            override fun onSuccess(list: List<InterceptExpressItem>) {
                sendDismissDialogMessage("")
                // Each page replaces the LiveData value. If page 2 arrives, observers receive only
                // those 20 items, so any appending has to happen on their side.
                interceptListLiveData.value = list
                refreshCompleteLiveData.value = true
                LogUtils3.debugTagged(tag, "interceptSearch success, size: ${list.size}")
            }

            override fun onError(code: Int, errorMsg: String) {
                LogUtils3.debugTagged(tag, "interceptSearch error: $code, $errorMsg")
                sendDismissDialogMessage("")
                sendMessage(errorMsg)
                // Set on error too, so anything waiting for the end of a refresh is released in
                // both outcomes.
                refreshCompleteLiveData.value = true
            }
        })
    }

}
