/*
 * Backs the meal purchase screen by sending a verification code, paying for a package and paging
 * through the stations a meal covers. The two request methods show a loading dialog first, then
 * either post true to a LiveData the screen observes or show the server's message as a toast.
 * requestUseSpaceForFlow needs mealInfo assigned before its flow loads a page, because each page
 * request reads mealInfo.Id.
 */
package com.brirafen.couriers.view.work.activity.meal.buy

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.MealScopeBean
import com.brirafen.couriers.bean.StationMealBean
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.adapter.paging.QuickPagingRepository
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BuyMealViewModel : BaseViewModel() {

    /**
     * Both lateinit fields must be assigned by the caller, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mealStationId: String
    lateinit var mealInfo: StationMealBean
    val codeResult = MutableLiveData<Boolean>()
    val pendingResult = MutableLiveData<Boolean>()
    /**
     * Each result LiveData is only ever posted true, and failures reach the user as toasts
     * instead.
     */
    val payResult = MutableLiveData<Boolean>()

    fun payForPackage(packageStationId: String, packageId: String, verificationCode: String) {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getApiV2()
                .payForPackage(packageStationId, packageId, verificationCode)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                // A reply that arrives but has isExcuteResult false leaves payResult untouched and
                // shows excuteMsg.
                if (t.isExcuteResult) {
                    payResult.postValue(true)
                } else {
                    sendToastMessage(t.excuteMsg)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissAndToastMessage(errorMsg.toString())
            }
        })
    }

    fun sendCheckCode(phone: String) {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getApiV2().requestCheckCode(phone, 6)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                if (t.isExcuteResult) {
                    codeResult.postValue(true)
                } else {
                    sendToastMessage(t.excuteMsg)
                }
            }

            // Transport or HTTP failures both close the dialog and toast errorMsg in one message.
            override fun onError(code: Int, errorMsg: String) {
                sendDismissAndToastMessage(errorMsg.toString())
            }
        })
    }

    /**
     * Each page bridges the callback-based request into the suspending loader with
     * suspendCoroutine, and both callbacks resume the continuation, so the page always completes.
     */
    fun requestUseSpaceForFlow() =
        QuickPagingRepository.createDataFlow(20, 40) { pageIndex ->
            val rep = suspendCoroutine<List<MealScopeBean>> { continuation ->
                HttpApiHelper.commitHttpRequest(
                    HttpApiHelper.getInstance().getApiV2()
                        .getPackageScopes(mealInfo.Id.toString(), pageIndex)
                ).subscribe(object : BaseHttpSubscriber<List<MealScopeBean>>() {
                    override fun onSuccess(t: List<MealScopeBean>) {
                        continuation.resume(t)
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        // on failure the page is treated as empty
                        continuation.resume(ArrayList<MealScopeBean>())
                    }
                })
            }
            // After a failed page this logs a size of 0, for example "3, 0" for page 3.
            LogUtils2.debug("paging", "加载成功:$pageIndex, ${rep.size}")
            return@createDataFlow rep
        }
}
