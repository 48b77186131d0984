/*
 * Runs the added order interceptors on one background thread for the string passed in as bar, and
 * reports the outcome on the main thread. startProcessing submits runChain to a single-thread
 * executor. runChain stores the bar and the extras in the shared chain and lets each interceptor,
 * in insertion order, read or replace it. It then posts a message to a main-looper handler, which
 * calls onOrderPrepared for what 200 and onOrderIntercepted otherwise, then clears the processing
 * flag.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.expand.isFileExists
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.Chain
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.OrderInterceptor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 智能模式执行订单处理拦截链
 *
 */
class CommonOrderHandler {

    /**
     * 处理监听
     */
    interface OrderResultListener {

        /**
         * 准备下一步
         */
        fun onOrderPrepared(result: PreHandlerExpressOrderResult?)

        /**
         * 被拦截
         */
        fun onOrderIntercepted(result: PreHandlerExpressOrderResult)
    }

    //处理监听
    private var listener: OrderResultListener? = null

    //是否执行中
    private var processing: Boolean = false

    //当前处理节点
    private var chain: Chain = Chain()

    //传进来的额外数据
    private var extras: HashMap<String, Any?> = HashMap()

    //拦截器集合
    private val interceptors: MutableList<OrderInterceptor> by lazy {
        ArrayList()
    }

    //执行线程池
    private val executor: ThreadPoolExecutor by lazy {
        // One core and one maximum thread with an unbounded queue: chains run one at a time, and
        // extra submissions wait their turn.
        ThreadPoolExecutor(
            1,
            1,
            1,
            TimeUnit.SECONDS,
            LinkedBlockingQueue()
        )
    }

    //回调handler
    private val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            // 200: 拦截链执行完成，其他: 订单被拦截
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // runChain sends -1 for an OrderException, and that object is cast to
                // PreHandlerExpressOrderResult here.
                if (msg.what == 200) {
                    LogUtils3.logDebugTagged("multi_expressin","订单预处理拦截器执行完成: ${LogUtils3.format(msg.obj)}")
                    listener?.onOrderPrepared(msg.obj as PreHandlerExpressOrderResult?)
                } else {
                    LogUtils3.logDebugTagged("multi_expressin","订单被拦截:${LogUtils3.format(msg.obj)}")
                    listener?.onOrderIntercepted(msg.obj as PreHandlerExpressOrderResult)
                }
                // Cleared on the main thread only after the listener returns, so isProcessing
                // stays true while the result is being handled.
                processing = false
            }
        }
    }

    /**
     *
     * 它是一个状态标志，用于检查CommonOrderHandler类是否正在处理订单。
     */
    val isProcessing: Boolean
        get() = processing

    /**
     * 添加回调监听
     */
    fun setOnPreHandlerExpressOrderListener(onPreHandlerExpressOrderListener: OrderResultListener) {
        this.listener = onPreHandlerExpressOrderListener
    }

    //开启执行链条
    fun startProcessing(s: String?) {
        // processing becomes true only once runChain starts on the worker, so a second call made
        // before that still submits and then runs after the first.
        if (isProcessing) {
            return
        }
        executor.submit {
            runChain(s)
        }
    }

    /**
     * 进入执行链条
     */
    private fun runChain(s: String?) {
        processing = true
        try {
            // The chain persists between runs, so keys from an earlier run stay in its map unless
            // overwritten, reset, or the chain is replaced.
            chain.bar = s
            chain.map.putAll(extras)
            for (interceptor in interceptors) {
                LogUtils3.logDebugTagged("multi_expressin_photo","订单处理拦截器:${interceptor.javaClass.name}\n${chain.map["photoFilePath"]?.toString()?.isFileExists()}")

                // A null return keeps the current chain; a non-null one replaces it for the next
                // interceptor and for the final result.
                interceptor.intercept(chain)?.let { chain = it }
            }

            handler.obtainMessage(
                200,
                PreHandlerExpressOrderResult(data = chain.data)
            ).apply {
                handler.sendMessage(this)
            }
        } catch (e: OrderException) {
            // An OrderException skips the remaining interceptors and reports the order as
            // intercepted.
            handler.obtainMessage(-1, e.getError()).apply {
                handler.sendMessage(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils3.logDebugTagged("multi_expresserror","订单处理拦截器报错: ${e.stackTraceToString()}")
            // Any other exception is reported as prepared, not intercepted, with a new empty
            // ExpressAndPhoneBean.
            handler.obtainMessage(
                200,
                PreHandlerExpressOrderResult(data = ExpressAndPhoneBean())
            ).apply {
                handler.sendMessage(this)
            }
        }
    }

    /**
     * 添加其他数据
     */
    fun putExtra(key: String, o: Any?) {
        // Extras are copied into the chain only when the next run starts.
        extras[key] = o
    }

    /**
     * 设置参数: putExtra 的别名, 供 OrderViewModel 子类使用
     */
    fun setParam(key: String, o: Any?) = putExtra(key, o)

    fun updateParam(key: String, o: Any?) = putExtra(key, o)

    fun putParam(key: String, o: Any?) = putExtra(key, o)

    fun clearParams() = extras.clear()

    fun isRunning(): Boolean = isProcessing

    fun process(s: String?) = startProcessing(s)

    /**
     * 添加拦截器
     */
    fun addInterceptor(interceptor: OrderInterceptor) {
        interceptors.add(interceptor)
    }

    /**
     * 添加链条数据
     */
    fun putChainValue(key: String, o: Any?) {
        // Writes into the chain object itself, unlike putExtra; an interceptor may replace that
        // object during a run.
        chain.putValue(key, o)
    }

    /**
     * 清除link
     */
    fun resetChain() {
        chain.clear()
    }
}
