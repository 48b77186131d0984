/*
 * Creates a recharge order on the server for the chain's "amount" entry and suspends until the
 * HTTP subscriber answers. On success the order id is stored under "orderid" and the same chain is
 * resumed. Failures also resume the chain, with hasTip set, rather than throwing.
 */
package com.brirafen.couriers.view.mine.activity.charge.tasks

import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.task.TaskChain
import com.brirafen.couriers.utils.task.TaskHandler2
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 创建订单请求任务
 *
 **/
class CreateOrderTask : TaskHandler2() {
    override suspend fun run(chain: TaskChain): TaskChain {
        val amount = chain.map["amount"].toString()
        // Either onSuccess or onError resumes the continuation, once for each response.
        return suspendCoroutine { cont ->
            HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().createRechargeOrder(amount))
                .subscribe(CreateOrderSubscriber(chain, cont))
        }
    }

    /**
     * 创建订单的请求访问回调
     */
    class CreateOrderSubscriber(private val chain: TaskChain, private val cont: Continuation<TaskChain>) : BaseHttpSubscriber<ResponseBooleanBean>() {
        override fun onSuccess(bean: ResponseBooleanBean?) {
            if (bean!!.isExcuteResult) {
                chain.map["orderid"] = bean.excuteMsg
                LogUtils3.debugTagged("pay", "创建订单成功:" + chain.map["orderid"])
                cont.resume(chain)
            } else {
                // A false execute result goes through onError, so both failure paths mark the
                // chain the same way.
                onError(0, "创建订单失败")
            }
        }

        override fun onError(code: Int, errorMsg: String) {
            chain.hasTip = true
            cont.resume(chain)
        }
    }

}
