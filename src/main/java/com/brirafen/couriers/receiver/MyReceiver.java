/*
 * Handles JPush broadcast intents by action. It logs registration ids, notification ids, rich-push
 * callbacks and connection changes, stores a custom message's extra payload in preferences, and
 * opens the system message screen when a notification is tapped. The pushExtra field is
 * overwritten by both the custom-message path and the opened-notification path. Any exception
 * inside onReceive is caught and dropped, so a malformed intent, for example one without extras,
 * ends silently instead of crashing the receiver.
 */
package com.brirafen.couriers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.SystemMessageBean;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.google.gson.Gson;

public class MyReceiver extends BroadcastReceiver {
    private String pushExtra;

    @Override
    public void onReceive(Context context, Intent intent) {
        //接收极光推送消息    消息分两种：一种是通知 一种为自定义消息
        try {
            Bundle bundle = intent.getExtras();
            // Calling equals on the literal keeps a null action from throwing and sends it to the
            // final else branch.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e("MyReceiver", "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                pushExtra = bundle.getString("cn.jpush.android.EXTRA");
                Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + pushExtra);
                // Saved under the "MyReceiver" key.
                PrefsUtils.putString(context, "MyReceiver", pushExtra);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 用户点击打开了通知");
                showSystemMessage(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e("MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e("MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the JSON extra into a SystemMessageBean with Gson and starts
     * SystemMessageInfoActivity only for account types 20, 21 or 30; other account types open no
     * screen.
     */
    private void showSystemMessage(Context context, Bundle bundle) {
        // The message shown is read from the opened notification's own extras.
        pushExtra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            Gson gson = new Gson();
            SystemMessageBean bean = gson.fromJson(pushExtra, SystemMessageBean.class);
            // Bad JSON or missing user info throws here or above and is caught below, so no screen
            // opens.
            int accountType = MyApplication.getInstance().getUserInfo().getAccountType();
            if (accountType == 20 || accountType == 21 || accountType == 30) {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
            // such as the one a receiver gets.
            Intent intent = new Intent(context, SystemMessageInfoActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("SystemMessageBean", bean);
            context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
