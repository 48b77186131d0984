/*
 * Loads a user's meal packages and their counts from the API, either as one-shot requests that
 * post into LiveData or as paging Flows. Each one-shot loader wraps its request in the base
 * class's dialog messages. It shows the dialog before the call and dismisses it when the
 * subscriber fires, passing the error text on failure. The Flow builders turn each callback-based
 * request into a suspend page loader with suspendCoroutine and turn a failed request into an empty
 * page. getMealListFlow also posts every page it loads to listLiveData, so that field can be
 * filled by either path.
 */
package com.brirafen.couriers.view.work.activity.meal

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.net.HttpApiHelper
import androidx.paging.PagingData
import com.brirafen.couriers.bean.MealCountBean
import com.brirafen.couriers.bean.MealScopeBean
import com.brirafen.couriers.bean.MyMealPackageBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.adapter.paging.QuickPagingRepository
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MealPackageViewModel : BaseViewModel() {

    /**
     * Receives the latest package page from both loadMealList and getMealListFlow, widened to
     * List<*> on the way in.
     */
    val listLiveData = MutableLiveData<List<*>>()
    /**
     * Carries the effective and total package counts, which the activity writes into its tab
     * titles.
     */
    val countLiveData = MutableLiveData<MealCountBean>()
    val statusLiveData = MutableLiveData<Any>()

    fun loadMealCount() {
        // Every subscriber path below sends a dismiss message, with the error text on failure, so
        // the dialog shown here is closed on either outcome.
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.queryPackageCount())
                .subscribe(object : BaseHttpSubscriber<MealCountBean?>() {
                    override fun onSuccess(t: MealCountBean?) {
                        onDataLoaded((t as MealCountBean?)!!)
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        sendDismissDialogMessage(errorMsg.toString())
                    }

                    private fun onDataLoaded(t: MealCountBean) {
                        sendDismissDialogMessage()
                        // postValue can be called from the callback's thread, and observers still
                        // receive the value on the main thread.
                        countLiveData.postValue(t)
                    }
                })
    }

    fun loadMealList(status: Int, page: Int) {
        sendShowLoadingDialogMessage()
        // The status filter is sent as a string, so status 2 goes out as "2", together with the
        // page number.
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.queryPackage(status.toString(), page))
                .subscribe(object : BaseHttpSubscriber<List<MyMealPackageBean>?>() {
                    override fun onSuccess(t: List<MyMealPackageBean>?) {
                        onDataLoaded((t as List<*>?)!!)
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        sendDismissDialogMessage(errorMsg.toString())
                    }

                    private fun onDataLoaded(t: List<*>) {
                        sendDismissDialogMessage()
                        listLiveData.postValue(t)
                    }
                })
    }

    fun requestUseSpaceForFlow(id: String): Flow<PagingData<MealScopeBean>> {
        // The pager hands in the page number, and the loader must return a list directly, so it
        // suspends until the subscriber resumes the continuation exactly once.
        return QuickPagingRepository.createQuickDataFlow(10, 20) { page ->
            //发起网络加载
            suspendCoroutine {
                HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.getPackageScopes(id, page))
                    .subscribe(object : BaseHttpSubscriber<List<MealScopeBean>>() {
                        override fun onSuccess(t: List<MealScopeBean>) {
                            it.resume(t)
                        }

                        override fun onError(code: Int, errorMsg: String) {
                            // A failed page resumes with an empty list instead of throwing, so
                            // paging treats the error as an empty page.
                            it.resume(arrayListOf<MealScopeBean>())
                        }
                    })
            }.apply {
                // Runs after the coroutine resumes and logs the page number with how many scope
                // items came back.
                LogUtils3.debugTagged("paging", "加载成功:${page}, ${this.size}")
            }
        }
    }

    fun getMealListFlow(type: Int): Flow<PagingData<MyMealPackageBean>> {
        return QuickPagingRepository.createQuickDataFlow { page ->
            //发起网络加载
            suspendCoroutine {
                HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.queryPackage(type.toString(), page))
                    .subscribe(object : BaseHttpSubscriber<List<MyMealPackageBean>?>() {
                        override fun onSuccess(t: List<MyMealPackageBean>?) {
                            onDataLoaded((t as List<*>?)!!)
                        }

                        override fun onError(code: Int, errorMsg: String) {
                            // As with the scope flow, an error becomes an empty page rather than a
                            // failure of the paging stream.
                            it.resume(arrayListOf<MyMealPackageBean>())
                        }

                        private fun onDataLoaded(t: List<*>) {
                            // Besides resuming the pager, each page is posted to listLiveData, the
                            // same field that loadMealList fills.
                            sendDismissDialogMessage()
                            listLiveData.postValue(t)
                            @Suppress("UNCHECKED_CAST")
                            it.resume(t as List<MyMealPackageBean>)

                        }
                    })
            }.apply {
                LogUtils3.debugTagged("paging", "加载成功:${page}, ${this.size}")
            }
        }
    }

}
