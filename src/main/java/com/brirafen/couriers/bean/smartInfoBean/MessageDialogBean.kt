/*
 * Mutable holder of a message, an integer type defaulting to zero, and deskNoAddrss.
 */
package com.brirafen.couriers.bean.smartInfoBean

data class MessageDialogBean(var msg:String?=null, var type: Int=0, var deskNoAddrss: String?=null)
