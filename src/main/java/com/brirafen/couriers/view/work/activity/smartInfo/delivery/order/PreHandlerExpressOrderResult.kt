/*
 * Result of a check: a success flag, an error code, message and sub-code, and optional data; the
 * defaults mean success.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

data class PreHandlerExpressOrderResult(
    val isSuccess: Boolean=true,
    val errorCode: CheckAccessEnum= CheckAccessEnum.EXPRESS_NUMBER,
    val errorMessage:String="",
    val subErrorCode:Int=0,
    val data:Any?=null
)
