package com.brirafen.couriers.bean

/**
 * 推送消息实体类
 */
class PushMessageBean {
    //消息类型
    var MsgType = 0

    //推送模式
    var PushMode = 0

    //团队Id
    var TeamId: String = ""

    //是否开启
    var MsgStatus = false
}
