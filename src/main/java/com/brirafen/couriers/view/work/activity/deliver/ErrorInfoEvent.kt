/*
 * Carries a failure's type, method name, message and code for handleDeliverError.
 */
package com.brirafen.couriers.view.work.activity.deliver

/**
 * 错误信息回调
 * */
data class ErrorInfoEvent(val type:Int,val method:String?,val msg:String?,val code:Int) {
    override fun toString(): String {
        return "EventErrorInfo(type=$type, method=$method, msg=$msg, code=$code)"
    }
}
