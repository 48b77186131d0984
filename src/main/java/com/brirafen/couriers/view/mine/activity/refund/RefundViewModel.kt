/*
 * Builds a paged flow of refund records from the pay-center recharge list API, fetched with the
 * current user's account id. Each page suspends until the subscriber callback answers, so the HTTP
 * callback becomes a plain suspend result. A successful reply becomes that page's records, an API
 * error fails the page, and an exception thrown while issuing the call yields an empty page.
 */
package com.brirafen.couriers.view.mine.activity.refund

import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.RechargeLogBean
import com.brirafen.couriers.bean.PageResponse
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.adapter.paging.QuickPagingRepository
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RefundViewModel : BaseViewModel() {
    // 加载退款记录
    fun requestRefundLogWithFlow() =
        QuickPagingRepository.createDataFlow(20, 40) { page ->
            val result = suspendCoroutine { coroutine ->
                try {
                    HttpApiHelper.commitWithDataParse(HttpApiHelper.instance.getPayCenterJavaApi().requestRechargeList(
                        20,
                        page, MyApplication.getInstance().userInfo?.accountId
                    )).subscribe(object : BaseHttpSubscriber<PageResponse<RechargeLogBean>>() {

                        override fun onSuccess(t: PageResponse<RechargeLogBean>?) {
                            // A null response or null records both become an empty page.
                            coroutine.resume(t?.records ?: listOf())
                        }

                        override fun onError(code: Int, errorMsg: String) {
                            // Failures resume with an exception, so a failed page is reported
                            // as an error rather than as a page with no records.
                            coroutine.resumeWithException(RuntimeException(errorMsg))
                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // This only catches failures raised while building or subscribing the request,
                    // and answers them with an empty page rather than an error.
                    coroutine.resume(listOf())
                }
            }
            // This runs only after the callback resumes, so the logged size is 0 for empty or
            // failed-setup pages.
            LogUtils3.debugTagged("paging", "加载成功:${page}, ${result.size}")
            result
        }
}
