package com.brirafen.couriers.bean.event

//拒绝寄件
class CourierRefuseEvent(var postOrderId:String)
