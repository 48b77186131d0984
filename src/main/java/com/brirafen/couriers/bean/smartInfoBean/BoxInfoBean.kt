package com.brirafen.couriers.bean.smartInfoBean

import java.util.ArrayList

class BoxInfoBean {

    var BeginTime: String? = null
    var FinishTime: String? = null
    var StatusType: Int = 0
    /**
     * Starts as an empty list, so iterating a fresh instance yields no details instead of failing
     * on null.
     */
    var PackageDetails:  List<PackageDetail> = ArrayList()

    class PackageDetail {
        var ExpressId: String? = null
        var ExpressName: String? = null
        var ReceiverPhone: String? = null
        var ExpressNumber: String? = null
        var InTime: String? = null
        var Password: String? = null
        var StayTime: String? = null
        var NoticeWay: String? = null
        var SmsSendStatus: String? = null
        var VoiceSendStatus: String? = null
        var WxMsgSendStatus: String? = null
        var MsgSendStatus: Int = 0
        var MsgSendStatusName: String? = null
        var IsRetain = false
        var SendOrderId: String? = null
    }
}
