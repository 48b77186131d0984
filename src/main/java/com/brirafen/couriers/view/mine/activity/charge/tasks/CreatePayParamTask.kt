/*
 * Fetches the payment parameters for an order an earlier step stored in the chain, then hands them
 * to a ChargeOrderCallback. run checks the "amount", "orderid" and "payway" entries and picks one
 * server endpoint from the payment id. It then suspends until the matching subscriber resumes it.
 * Each subscriber stores its result in the chain map under its own key, calls the callback and
 * resumes. Failed requests and unsupported payment ids resume with a tip instead of throwing.
 */
package com.brirafen.couriers.view.mine.activity.charge.tasks

import android.text.TextUtils
import com.brirafen.courier.db.bean.AliResult
import com.brirafen.courier.db.bean.ChargeWayBean
import com.brirafen.courier.db.bean.FYOrderBean
import com.brirafen.courier.db.bean.WXOrderBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.task.TaskChain
import com.brirafen.couriers.utils.task.TaskHandler2
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 获取支付参数任务
 *
 **/
class CreatePayParamTask(val payCall: ChargeOrderCallback) : TaskHandler2() {
    override suspend fun run(chain: TaskChain): TaskChain {
        val amount = chain.map["amount"].toString()
        val orderId = chain.map["orderid"].toString()
        // The cast is to a nullable type, so a missing "payway" entry reaches the null check below
        // instead of failing here.
        val payWay = chain.map["payway"] as ChargeWayBean?
        if (TextUtils.isEmpty(amount)) {
            chain.tip = "金额错误"
            chain.hasTip = true
            return chain
        } else if (TextUtils.isEmpty(orderId)) {
            chain.tip = "创建订单错误"
            chain.hasTip = true
            return chain
        } else if (payWay == null) {
            chain.tip = "未选择支付方式"
            chain.hasTip = true
            return chain
        }
        // payWay is smart-cast to non-null here because the null branch above returns.
        return suspendCoroutine { cont ->
            val payType = payWay.PaymentId
            if (payType == ChargeWayBean.TYPE_ALPAY) {
                HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().getRechargeOrderAliAppPayParameter(orderId))
                        .subscribe(AliPaySubscriber(chain, this, payWay, amount, orderId, cont))
            } else if (payType == ChargeWayBean.TYPE_WECHAR) {
                HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().getRechargeOrderWxAppPayParameter(orderId))
                        .subscribe(WeChatPaySubscriber(chain, this, payWay, amount, orderId, cont))
            } else if (payType == ChargeWayBean.TYPE_FUYOU_WECHAR
                    || payType == ChargeWayBean.TYPE_FUYOU_ALPAY
                    || payType == ChargeWayBean.TYPE_FUYOU_MULTI
            ) {
                HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().getRechargeOrderFYParameter(orderId))
                        .subscribe(FuyouPaySubscriber(chain, this, payWay, amount, orderId, cont))
            } else {
                chain.tip = "不支持的支付方式"
                chain.hasTip = true
                cont.resume(chain)
            }
        }
    }

    /**
     * 支付宝支付的回调
     */
    class AliPaySubscriber(
            private val chain: TaskChain,
            private val task: CreatePayParamTask,
            private val payWay: ChargeWayBean,
            private val amount: String,
            private val orderId: String,
            private val cont: Continuation<TaskChain>
    ) : BaseHttpSubscriber<AliResult>() {
        override fun onSuccess(data: AliResult?) {
            // apply returns its receiver, so the elvis branch runs only when data is null; the
            // callback is then skipped and onError resumes instead.
            data?.apply {
                chain.map["alparam"] = this
                LogUtils3.debugTagged("pay", "支付宝参数请求完成")
                // The callback receives the Alipay parameters before the continuation is resumed.
                task.payCall.onAliOrder(payWay, amount, orderId, this)
                cont.resume(chain)
            }
                    ?: onError(0, "无支付宝支付参数")

        }

        /**
         * A failed request and a null response both end here, and the error text is attached to
         * the chain before resuming.
         */
        override fun onError(code: Int, errorMsg: String) {
            chain.withTip("获取支付信息错误:$errorMsg")
            cont.resume(chain)
        }
    }

    /**
     * 微信支付的回调
     */
    class WeChatPaySubscriber(
            private val chain: TaskChain,
            private val task: CreatePayParamTask,
            private val payWay: ChargeWayBean,
            private val amount: String,
            private val orderId: String,
            private val cont: Continuation<TaskChain>
    ) : BaseHttpSubscriber<WXOrderBean>() {
        /**
         * Same flow as the Alipay subscriber, with the result stored under "wxparam" and sent to
         * onWxOrder.
         */
        override fun onSuccess(data: WXOrderBean?) {
            data?.apply {
                chain.map["wxparam"] = this
                task.payCall.onWxOrder(payWay, amount, orderId, this)
                cont.resume(chain)
            }
                    ?: onError(0, "无微信支付参数")

        }

        override fun onError(code: Int, errorMsg: String) {
            chain.withTip("获取支付信息错误:$errorMsg")
            cont.resume(chain)
        }
    }

    /**
     * 富友支付的回调
     */
    class FuyouPaySubscriber(
            private val chain: TaskChain,
            private val task: CreatePayParamTask,
            private val payWay: ChargeWayBean,
            private val amount: String,
            private val orderId: String,
            private val cont: Continuation<TaskChain>
    ) : BaseHttpSubscriber<FYOrderBean>() {
        /**
         * Same flow again, with the result stored under "fyparam"; onFyOrder receives the
         * parameters for any of the three Fuyou payment ids.
         */
        override fun onSuccess(data: FYOrderBean?) {
            data?.apply {
                chain.map["fyparam"] = this
                task.payCall.onFyOrder(payWay, amount, orderId, this)
                cont.resume(chain)
            }
                    ?: onError(0, "无支付参数")

        }

        /**
         * The error text is attached to the chain, and the same continuation is resumed once.
         */
        override fun onError(code: Int, errorMsg: String) {
            chain.withTip("获取支付信息错误:$errorMsg")
            cont.resume(chain)
        }
    }

}
