package com.brirafen.couriers.bean.multidivider

class BagInformationBean {

    var BagExpressNo: String = ""// 寄件包裹
    var Price: String = ""// 寄件价格
    var Type: Int = 0// 0:呼叫1执行2异常
    var LastType: Int = 0 // 上次执行Type
    var Msg: String? = null // 说明
    var AllbagQuatity: Int = 0 // 总数
    /**
     * Counts bags entered so far, abnormal ones included, against the AllbagQuatity total.
     */
    var EnteredBagQuatity: Int = 0 // 已经录入的数量（包含异常）
    var IsBagInput: Boolean = false // true为装袋录入页面；false为到站入柜页面
    var IsChange: Boolean = false // 是否切换页面
    var IsArriveAll: Boolean = false // 是否全部到站
    var AllowPut: Boolean = true // 是否允许录入包裹
}
