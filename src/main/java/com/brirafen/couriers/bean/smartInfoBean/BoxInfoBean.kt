/*
 * Gson-mapped model holding a time span, a status code and a list of parcel details, with each
 * property tied to its capitalized JSON key by the annotations.
 */
package com.brirafen.couriers.bean.smartInfoBean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class BoxInfoBean {

    @SerializedName("BeginTime") var beginTime: String? = null
    @SerializedName("FinishTime") var finishTime: String? = null
    @SerializedName("StatusType") var statusType: Int = 0
    /**
     * Starts as an empty list, so an object parsed without this key iterates nothing instead of
     * failing. A JSON null would still set it to null, since Gson writes fields by reflection.
     */
    @SerializedName("PackageDetails") var packageDetails:  MutableList<PackageDetail> = ArrayList()

    class PackageDetail {
        @SerializedName("ExpressId") var expressId: String? = null
        @SerializedName("ExpressName") var expressName: String? = null
        @SerializedName("ReceiverPhone") var receiverPhone: String? = null
        @SerializedName("ExpressNumber") var expressNumber: String? = null
        @SerializedName("InTime") var inTime: String? = null
        @SerializedName("Password") var password: String? = null
        @SerializedName("StayTime") var stayTime: String? = null
        @SerializedName("NoticeWay") var noticeWay: String? = null
        @SerializedName("SmsSendStatus") var smsSendStatus: String? = null
        @SerializedName("VoiceSendStatus") var voiceSendStatus: String? = null
        @SerializedName("WxMsgSendStatus") var wxMsgSendStatus: String? = null
        // This is a numeric status beside the string send statuses above, and a missing key leaves
        // it 0.
        @SerializedName("MsgSendStatus") var msgSendStatus: Int = 0
        @SerializedName("MsgSendStatusName") var msgSendStatusName: String? = null
        @SerializedName("IsRetain") var isRetain = false
        @SerializedName("SendOrderId") var sendOrderId: String? = null
    }
}
