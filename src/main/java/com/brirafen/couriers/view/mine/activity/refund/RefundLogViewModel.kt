/*
 * Builds the paging flow of refund records for the refund log screen. For each page number the
 * paging repository asks for, it calls the refund list request with a page size of 20 and the
 * current user's accountId. suspendCoroutine turns the callback-style subscriber into a suspended
 * list result.
 */
package com.brirafen.couriers.view.mine.activity.refund

import androidx.paging.PagingData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.PageResponse
import com.brirafen.couriers.bean.RefundLogBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.adapter.paging.QuickPagingRepository
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RefundLogViewModel : BaseViewModel() {

    fun getRefundLogFlow(): Flow<PagingData<RefundLogBean>> {
        return QuickPagingRepository.run {
            // The request size of 20 matches bacthSize, so each page the server returns fills
            // exactly one batch.
            createDataFlow(bacthSize = 20, prefetchDistance = 40) { page ->
                suspendCoroutine { continuation ->
                    try {
                        HttpApiHelper.commitWithDataParse(
                            HttpApiHelper.getInstance().getPayCenterJavaApi()
                                .requestRefundLogList(
                                    20,
                                    page, MyApplication.getInstance().userInfo?.accountId
                                )
                        ).subscribe(object : BaseHttpSubscriber<Any?>() {
                            override fun onSuccess(data: Any?) {
                                // A null response or null records resume with an empty list, so
                                // that page counts as having no items.
                                handleResponse((data as PageResponse<RefundLogBean>?)?.records)
                            }

                            private fun handleResponse(records: List<RefundLogBean>?) {
                                continuation.resume(records ?: emptyList())
                            }

                            override fun onError(code: Int, errorMsg: String) {
                                // Server errors resume with an exception, so the page load fails
                                // instead of returning data.
                                continuation.resumeWithException(RuntimeException(errorMsg))
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Exceptions thrown while building or subscribing to the request are
                        // printed and resume with an empty list rather than failing the load.
                        continuation.resume(emptyList())
                    }
                }.apply {
                    // Logs the page number and how many records came back; apply keeps the list as
                    // the lambda's result. This runs only when the continuation resumed with a
                    // list.
                    LogUtils3.debugTagged("paging", "加载成功:$page, ${this.size}")
                }
            }
        }
    }
}
