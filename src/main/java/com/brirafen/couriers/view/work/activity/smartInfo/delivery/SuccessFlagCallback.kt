/*
 * Both callbacks set the shared flag to true, so code polling the same BooleanRef learns only that
 * the request ended, not whether it succeeded.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import callback.ExpressCallback
import com.brirafen.courier.db.bean.ResponseBooleanBean
import kotlin.jvm.internal.Ref

/** 请求结束（成功或失败）时置位标记 */
class SuccessFlagCallback internal constructor(private val flag: Ref.BooleanRef) :
    ExpressCallback {
    override fun onSuccess(bean: Any?) {
        flag.element = true
    }

    override fun onError(code: Int, message: String?) {
        flag.element = true
    }
}
