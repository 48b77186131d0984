/*
 * Builds a start-open-all-boxes command for a main device and its box list, then posts it on the
 * default EventBus so a subscriber can forward it to the server.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.couriers.bean.CmdBean.CmdToServerContentObj
import com.brirafen.couriers.bean.CmdBean.CmdToServerParentObj
import com.brirafen.couriers.bean.mqttbean.MQTTBaseParams
import com.brirafen.couriers.utils.RequestParams
import org.greenrobot.eventbus.EventBus

/**
 * 开全仓发送MQTT事件
 */
class OpenAllBoxSender {
    fun sendStartOpenAllBox(mainDeviceSn: String, commandId: Int, list: List<*>) {
        // The start package combines the device serial, the command id as text, the boxes and the
        // logged-in account mobile.
        val params = MQTTBaseParams.getStartPackage(mainDeviceSn, commandId.toString(), list as List<com.brirafen.couriers.bean.mqttbean.MQTTBox>, RequestParams.getAccountMobile())
        val cmd = CmdToServerContentObj(params, "StartOpenAllBox")
        val clientId = MQTTBaseParams.getSmartClientId(mainDeviceSn)
        // The client id comes from the same main device serial, so the command and its target
        // client always match.
        val startOpenAllBoxCmd = CmdToServerParentObj(cmd, clientId)
        EventBus.getDefault().post(startOpenAllBoxCmd)
    }
}
