package com.brirafen.couriers.bean.event

/**
 * 拍照前的等待
 */
data class OCRWaitEvent(var waitingTime:Long = 2500,var message:String = "请等待")
