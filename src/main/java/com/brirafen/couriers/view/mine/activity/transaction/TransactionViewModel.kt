/*
 * Loads one page at a time of the wallet trade history, and the list of trade types, for a screen
 * that observes the LiveData fields. Each page load wraps a callback-based HTTP subscription in
 * suspendCoroutine so that the paging flow receives a plain list of records. A successful
 * non-empty page also posts income and outcome totals. A failed page shows the error message and
 * returns an empty list instead of throwing.
 */
package com.brirafen.couriers.view.mine.activity.transaction

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.HistoryRecord
import com.brirafen.courier.db.bean.WalletTradeHistoryBean
import com.brirafen.courier.db.bean.WalletTradeHistoryNewBean
import com.brirafen.courier.db.bean.WalletTradeMoneyBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.NewIconBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.adapter.paging.QuickPagingRepository
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransactionViewModel : BaseViewModel() {
    val eventWalletTradeMoneyBean by lazy { MutableLiveData<WalletTradeMoneyBean>() }
    val eventIconList by lazy { MutableLiveData<List<NewIconBean>>() }
    private val eventHistory by lazy { MutableLiveData<List<WalletTradeHistoryBean>>() }

    /**
     * The paging repository supplies the page index, and each request asks for 20 records of that
     * page within the given time range and type.
     */
    fun getHistoryDataForFlow(startTime: String, endTime: String, typeName: String) = QuickPagingRepository.createQuickDataFlow { page ->
        // Turns the callback-based request into a suspending page load
        suspendCoroutine<List<HistoryRecord>> {
            HttpApiHelper.commitWithDataParse(HttpApiHelper.instance.getPayCenterJavaApi().requestWalletTradeHistory(startTime, endTime, typeName, 20, page))
                    .subscribe(object : BaseHttpSubscriber<WalletTradeHistoryNewBean>() {
                        override fun onSuccess(t: WalletTradeHistoryNewBean) {
                            // Totals are posted only when records exist, so an empty page leaves
                            // the previous totals showing.
                            if (!t.records.isNullOrEmpty()) {
                                // The first record carries the income/outcome totals
                                val bean = WalletTradeMoneyBean()
                                try {
                                    // A null income counts as "0", and toFloat turns "12" into
                                    // "12.0". A non-numeric value throws here, which leaves that
                                    // field unset, but the bean is still posted.
                                    bean.getMoney = (t.records!![0].income ?: "0").toFloat().toString()
                                    bean.outMoney = (t.records!![0].outcome ?: "0").toFloat().toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                eventWalletTradeMoneyBean.postValue(bean)
                            }
                            // Each callback resumes exactly once, because a continuation that is
                            // never resumed leaves the page load suspended forever.
                            it.resume(t.records ?: emptyList())
                        }

                        override fun onError(code: Int, errorMsg: String) {
                            LogUtils3.debugTagged("paging", "加载错误: $errorMsg")
                            sendMessage(errorMsg)
                            // Ending the page with an empty list lets paging carry on without an
                            // error.
                            it.resume(mutableListOf())
                        }
                    })
        }.also {
            LogUtils3.debugTagged("paging", "加载成功:$page, ${it.size}")
        }
    }

    fun loadWalletTradeTypes() {
        // Success hides the loader. Failure only passes the message to sendDismissDialogMessage.
        showLoading()
        HttpApiHelper.commitWithDataParse(HttpApiHelper.instance.getPayCenterJavaApi().requestWalletTradeType())
                .subscribe(object : BaseHttpSubscriber<List<NewIconBean>>() {
                    override fun onSuccess(t: List<NewIconBean>) {
                        hideLoading()
                        eventIconList.postValue(t)
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        sendDismissDialogMessage(errorMsg)
                    }
                })
    }

}
