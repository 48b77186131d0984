package com.brirafen.courier.db.bean

/**
 * Both fields are nullable and stay null when absent.
 */
data class AppendOrderResultBean(
    //执行消息
    var ExcuteMsg: String?,
    //执行结果
    var ExcuteResult: Boolean?
)
