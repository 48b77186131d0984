/*
 * Turns a callback-style express lookup into a coroutine result. When invoked with a bean or an
 * error message, it hands the UI cleanup to the activity's lifecycle scope and resumes the waiting
 * continuation with the bean.
 */
package com.brirafen.couriers.view.work.activity.deliver

import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInLifeScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 预处理查询快递信息完成：
 * 隐藏加载框，查询失败时提示错误信息并清空输入框，再把结果交回等待的协程
 */
class ExpressInfoResultCallback(private val activity: CourierHttpDeliverPhoneActivityV2, private val continuation: Continuation<ExpressAndPhoneBean?>) : (ExpressAndPhoneBean?, String?) -> Unit {
    override fun invoke(bean: ExpressAndPhoneBean?, msg: String?) {
        LogUtils3.debugTagged("newOrder", "预处理结果:$bean, $msg")
        // Hiding the loader and clearing the input run in the lifecycle scope, separately from
        // resuming the caller below.
        activity.lifecycleScope.launchInLifeScope{
            activity.hideLoading()
            // A null bean means the lookup failed. The toast appears only if a message came back,
            // but the input is cleared in either case.
            if (null == bean){
                if (null != msg){
                    ToastUtils.displayToast(activity,msg)
                }
                activity.getOrderEditInfo().clear()
            }
        }
        // On failure the caller gets null. Each instance may be invoked only once, since a
        // continuation can be resumed only once.
        continuation.resume(bean)
    }
}
