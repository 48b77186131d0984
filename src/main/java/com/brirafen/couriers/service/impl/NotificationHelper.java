/*
 * Creates an Android Notification.Builder tied to the given context and notification channel id.
 */
package com.brirafen.couriers.service.impl;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationHelper {
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
