package com.brirafen.couriers.view.work.activity.deliver

/**
 * 投柜错误事件: mergeType 为合并投柜类型, type 为出错的步骤(init/input/reselect/confirm/cancel),
 * message 为提示文字, code 为错误码
 */
data class ErrorEvent(val mergeType: Int, val type: String, val message: String?, val code: Int)
