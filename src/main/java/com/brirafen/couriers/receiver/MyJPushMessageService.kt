/*
 * Receives JPush callbacks and turns an opened notification into a screen launch. Custom messages
 * and the extras of opened notifications are both written to the "dy_jiguang" preference and to
 * lastMessage. This lets routeMessage fall back to the last stored payload when a notification
 * carries no extras. routeMessage reads the payload as JSON and picks a target activity from its
 * raw text and its MsgType. The remaining overrides only log their arguments and delegate to the
 * base class.
 */
package com.brirafen.couriers.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.SystemMessageBean
import com.brirafen.couriers.bean.PushMessageBean
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.group.InvitationMembersActivity
import com.brirafen.couriers.view.intercept.InterceptExpressListActivity
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity
import com.brirafen.entrance.login.LaunchActivity
import com.google.gson.Gson

import stack.ActivityStack

class MyJPushMessageService : JPushMessageService() {
    /**
     * Most recent raw payload. It is written by onMessage, onNotifyMessageOpened and routeMessage,
     * and routeMessage reads it back for the key check and the system-message parse.
     */
    private var lastMessage: String? = null


    private fun routeMessage(context: Context, extras: String?) {
        // extras 为空时从 SP 取上次保存的消息
        val effective = if (TextUtils.isEmpty(extras)) {
            PrefsUtils.getString(context, "dy_jiguang", "")
        } else extras
        lastMessage = effective
        try {
            val pushMessageBean = GsonUtils.fromJson(effective, PushMessageBean::class.java)
            var goSpecialPage = false
            lastMessage?.let {
                // This is a plain substring test on the raw text, not on parsed fields. For
                // example, {"TeamId":5,"MsgType":33} contains both names, so it goes to the
                // invitation page and the MsgType switch below is skipped.
                if (it.contains("TeamId") && it.contains("MsgType")) {
                    goSpecialPage = true
                    val groupPend = Intent(context, InvitationMembersActivity::class.java)
                    groupPend.putExtra("from", "message")
                    groupPend.putExtra("teamId", pushMessageBean.TeamId)
                    // Android requires NEW_TASK to start an activity from a context that is not an
                    // Activity, as a service context is.
                    groupPend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(groupPend)
                }
            }
            if (!goSpecialPage) {
                LogUtils3.debug("解析MsgType:${pushMessageBean.MsgType}")
                when (pushMessageBean.MsgType) {
                    33 -> {
                        // With the app running, the intercept list opens directly; otherwise the
                        // launch screen starts and is handed the message type.
                        if (ActivityStack.isAppRunning(context)) {
                            InterceptExpressListActivity.startWithFlags(context, pushMessageBean.MsgType)
                        } else {
                            LaunchActivity.start(context, pushMessageBean.MsgType)
                        }
                    }
                    else -> {
                        // The same raw text is parsed a second time as SystemMessageBean, so the
                        // payload must also fit that shape.
                        val bean =
                            GsonUtils.getGson().fromJson(lastMessage, SystemMessageBean::class.java)
                        val accountType = MyApplication.getInstance().getUserInfo().accountType
                        // For any other account type no screen is opened and the message is
                        // dropped silently.
                        if (accountType == 20 || accountType == 21 || accountType == 30) {
                            context.startActivity(
                                Intent(
                                    context,
                                    SystemMessageInfoActivity::class.java
                                )
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("SystemMessageBean", bean)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or routing exception ends here: it is printed, and the tap opens nothing.
            e.printStackTrace()
        }
    }

    /**
     *  点击通知后处理消息并跳转
     */
    override fun onNotifyMessageOpened(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageOpened(context, notificationMessage)
        val data: String = notificationMessage.inAppExtras
        // Only non-empty extras are stored, so an empty notification does not overwrite the
        // payload saved by onMessage; routeMessage then falls back to that saved payload.
        if (data.isNotEmpty()) {
            lastMessage = data
            LogUtils3.debugTagged("jiguang", "[MyReceiver] 收到打开通知栏事件: $data")
            PrefsUtils.putString(context, "dy_jiguang", lastMessage)
        }
        LogUtils3.debugTagged("jiguang", "onNotifyMessageOpened----->" + GsonUtils.toJson(notificationMessage))
        // This is called even when data is empty; routeMessage handles that case by reading the
        // stored payload.
        routeMessage(context, data)
    }

    /**
     * 接收自定义消息并保存到 SP
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        // Only stores the payload; nothing is shown or routed until a notification is opened.
        lastMessage = customMessage.message
        LogUtils3.debugTagged("jiguang", "[MyReceiver] 接收到推送下来的自定义消息: $lastMessage")
        PrefsUtils.putString(context, "dy_jiguang", lastMessage)
    }

    override fun onRegister(context: Context, args: String) {
        LogUtils3.debugTagged("jiguang", "收到register:$args")
        super.onRegister(context, args)
    }


    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        // Logs the registration ID, read through this service's own context, alongside the alias
        // result and error code.
        LogUtils3.debugTagged("jiguang","绑定别名结果(${jPushMessage.alias})" +
                "(${JPushInterface.getRegistrationID(this)}): ${jPushMessage.tagCheckStateResult} 错误码:${jPushMessage.errorCode}")
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        LogUtils3.debugTagged("jiguang","onCheckTagOperatorResult----->" + Gson().toJson(jPushMessage))
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        LogUtils3.debugTagged("jiguang","onMobileNumberOperatorResult----->" + Gson().toJson(jPushMessage))
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        LogUtils3.debugTagged("jiguang","onTagOperatorResult----->" + Gson().toJson(jPushMessage))
        super.onTagOperatorResult(context, jPushMessage)
    }

    companion object
}
