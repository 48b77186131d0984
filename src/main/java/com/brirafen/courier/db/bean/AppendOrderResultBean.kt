/*
 * Holds the JSON result of appending an order, with Gson mapping the capitalized Excute keys.
 */
package com.brirafen.courier.db.bean

data class AppendOrderResultBean(
    //执行消息
    @com.google.gson.annotations.SerializedName("ExcuteMsg") var excuteMsg: String?,
    //执行结果
    @com.google.gson.annotations.SerializedName("ExcuteResult") var excuteResult: Boolean?
)
