/*
 * Runs an order code through an ordered list of interceptors before delivery and reports the
 * outcome through callbacks. The Builder collects interceptors, and build hands them to the
 * handler. preHandlerExpressOrder packs the order number and optional OCR detail and station id
 * into a Chain. On the IO dispatcher it passes that chain to each interceptor in turn, feeding
 * each one the chain the previous one returned. Finishing the list calls the success callback; a
 * null chain or a thrown exception calls the error callback instead, and both callbacks run on the
 * main dispatcher.
 */
package com.brirafen.couriers.control.presenter.deliver

import androidx.lifecycle.LifecycleCoroutineScope
import com.brirafen.couriers.control.presenter.deliver.interceptor.Chain
import com.brirafen.couriers.control.presenter.deliver.interceptor.DeliverInterceptor
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException
import com.brirafen.ocr.bean.OcrOrderDetail
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class PreDeliverOrderHandler private constructor(private val interceptors: List<DeliverInterceptor>) : DeliverInterceptor() {

    class Builder {
        /**
         * Interceptors run in the order they were added.
         */
        private val interceptors = ArrayList<DeliverInterceptor>()

        fun addInterceptor(itc: DeliverInterceptor) {
            interceptors.add(itc)
        }

        fun build() = PreDeliverOrderHandler(interceptors)
    }

    fun preHandlerExpressOrder(
        lifeScope: LifecycleCoroutineScope,
        bar: String?,
        selectStationId: String?,
        ocrOrderDetail: OcrOrderDetail?,
        successCallback: () -> Unit,
        errorCallback: ((String) -> Unit)?
    ) {
        lifeScope.launch {
            withContext(Dispatchers.IO) {
                // Both extra keys are put only when their values are non-null, so interceptors may
                // find either one absent.
                var chain: Chain? = Chain().apply {
                    this.orderNo = bar
                    ocrOrderDetail?.let {
                        this.put("ocrOrderDetail",it)
                    }
                    selectStationId?.let {
                        this.put("SelectStationId",it)
                    }
                }
                try {
                    // Each interceptor gets the chain in turn; a null result stops the order
                    interceptors.forEach { itc ->
                        LogUtils3.debugTagged("newOrder_itc","开始执行拦截器:${itc.javaClass.name}")
                        // The lazy async is started and awaited at once, so interceptors still run
                        // one at a time in list order.
                        val dm = lifeScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                            // A null chain throws before the next iteration, so this assertion
                            // only sees the initial chain or one returned by an earlier
                            // interceptor.
                            itc.intercept(chain!!) as Chain?
                        }
                        dm.start()
                        chain = dm.await()
                        LogUtils3.debugTagged("newOrder_itc","拦截器${itc.javaClass.name}处理完成")
                        // The empty message sends this case to the generic catch, which passes ""
                        // to the error callback.
                        if (null == chain) throw Exception("")
                    }
                    LogUtils3.debugTagged("newOrder_itc","通过全部拦截器")
                    withContext(Dispatchers.Main) {
                        successCallback.invoke()
                    }
                }catch (uie:OrderException){
                    LogUtils3.debugTagged("newOrder_itc","订单被拦截")
                    withContext(Dispatchers.Main) {
                        // If the error or its message is null, toString passes the text "null" to
                        // the callback.
                        errorCallback?.invoke(uie.getError()?.errorMessage.toString())
                    }
                } catch (e:Exception){
                    e.printStackTrace()
                    LogUtils3.debugTagged("newOrder_itc","订单被拦截")
                    withContext(Dispatchers.Main) {
                        e.message.let {
                            // A null or empty message is reported as an empty string.
                            if (it.isNullOrEmpty())
                                errorCallback?.invoke("")
                            else errorCallback?.invoke(e.message.toString())
                        }
                    }
                }
            }
        }
    }
}
